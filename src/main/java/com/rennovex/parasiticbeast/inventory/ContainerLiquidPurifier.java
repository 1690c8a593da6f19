/*
 * Builds the slot layout for the liquid purifier screen: two machine slots backed by the tile
 * entity, then the player's 27 main inventory slots and 9 hotbar slots, in that order. That order
 * fixes the container indices the shift-click code relies on: 0 is the blood input, 1 is the
 * bottle output, and 2 onward are the player's slots. Two numeric fields of the tile entity, dose
 * progress and process ticks, are pushed to listeners when they change and are written back into
 * the tile entity when an update arrives. Machine slots read and write stacks through a small
 * adapter that forwards each call to the tile entity.
 */
package com.rennovex.parasiticbeast.inventory;

import com.rennovex.parasiticbeast.tileentities.TileEntityLiquidPurifier;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.IContainerListener;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextComponentTranslation;

public class ContainerLiquidPurifier extends Container {

    /**
     * Used by both machine slots' adapters, the field sync and the reach check; items and field
     * values live here, not in the container.
     */
    private final TileEntityLiquidPurifier tileEntity;

    /**
     * Last values sent to listeners; starting at -1 makes the first sync send the current value
     * unless the field itself is -1.
     */
    private int lastDoseProgress = -1;
    private int lastProcessTicks = -1;

    public ContainerLiquidPurifier(InventoryPlayer playerInventory, TileEntityLiquidPurifier tileEntity) {
        this.tileEntity = tileEntity;

        // Each machine slot gets its own adapter, but both forward to the same tile entity, so the
        // adapters hold no state of their own; placement is filtered through isValidForSlot.
        func_75146_a(new Slot(new TileEntityInventoryAdapter(tileEntity), TileEntityLiquidPurifier.SLOT_BLOOD_INPUT, 44, 36) {
            @Override
            public boolean func_75214_a(ItemStack stack) {
                return TileEntityLiquidPurifier.isValidForSlot(TileEntityLiquidPurifier.SLOT_BLOOD_INPUT, stack);
            }
        });
        func_75146_a(new Slot(new TileEntityInventoryAdapter(tileEntity), TileEntityLiquidPurifier.SLOT_BOTTLE_OUTPUT, 134, 36) {
            @Override
            public boolean func_75214_a(ItemStack stack) {
                return TileEntityLiquidPurifier.isValidForSlot(TileEntityLiquidPurifier.SLOT_BOTTLE_OUTPUT, stack);
            }

            @Override
            public int func_75219_a() {
                // Holds at most one item at a time.
                return 1;
            }
        });

        // Player main inventory (3 rows x 9 columns)
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                // Main inventory uses player inventory indices 9 to 35; e.g. row 2, col 8 gives 8
                // + 18 + 9 = 35 at x 8 + 144 = 152, y 84 + 36 = 120.
                this.func_75146_a(new Slot(playerInventory, col + row * 9 + 9,
                        8 + col * 18, 84 + row * 18));
            }
        }

        // Player hotbar
        for (int col = 0; col < 9; col++) {
            // Hotbar uses indices 0 to 8 on a single row at y 142, below the main grid.
            this.func_75146_a(new Slot(playerInventory, col, 8 + col * 18, 142));
        }
    }

    public TileEntityLiquidPurifier getTileEntity() {
        return tileEntity;
    }

    @Override
    public void func_75142_b() {
        super.func_75142_b();
        // A field goes to a listener only when it differs from the last value sent; the cached
        // values are updated once, after the loop, so every listener is compared against the same
        // old value.
        for (IContainerListener listener : this.field_75149_d) {
            if (lastDoseProgress != tileEntity.getField(TileEntityLiquidPurifier.FIELD_DOSE_PROGRESS)) {
                listener.func_71112_a(this, TileEntityLiquidPurifier.FIELD_DOSE_PROGRESS, tileEntity.getField(TileEntityLiquidPurifier.FIELD_DOSE_PROGRESS));
            }
            if (lastProcessTicks != tileEntity.getField(TileEntityLiquidPurifier.FIELD_PROCESS_TICKS)) {
                listener.func_71112_a(this, TileEntityLiquidPurifier.FIELD_PROCESS_TICKS, tileEntity.getField(TileEntityLiquidPurifier.FIELD_PROCESS_TICKS));
            }
        }
        lastDoseProgress = tileEntity.getField(TileEntityLiquidPurifier.FIELD_DOSE_PROGRESS);
        lastProcessTicks = tileEntity.getField(TileEntityLiquidPurifier.FIELD_PROCESS_TICKS);
    }

    @Override
    public void func_75137_b(int id, int data) {
        // Stores a field value sent by the sync method above on this side's tile entity, passing
        // the id through unchanged.
        tileEntity.setField(id, data);
    }

    @Override
    public boolean func_75145_c(EntityPlayer playerIn) {
        // The screen stays usable only while the tile entity is still the one at its position and
        // the player is within squared distance 64 of the block centre, that is 8 blocks.
        return tileEntity.func_145831_w().func_175625_s(tileEntity.func_174877_v()) == tileEntity
                && playerIn.func_70092_e(tileEntity.func_174877_v().func_177958_n() + 0.5, tileEntity.func_174877_v().func_177956_o() + 0.5, tileEntity.func_174877_v().func_177952_p() + 0.5) <= 64;
    }

    /**
     * Shift-click handler: returns a copy of the original stack when something moved, or empty to
     * stop further moves; the merge shrinks the source stack in place.
     */
    @Override
    public ItemStack func_82846_b(EntityPlayer playerIn, int index) {
        ItemStack result = ItemStack.field_190927_a;
        Slot slot = this.field_75151_b.get(index);

        if (slot != null && slot.func_75216_d()) {
            ItemStack stackInSlot = slot.func_75211_c();
            result = stackInSlot.func_77946_l();

            // Indices below SLOT_COUNT are machine slots; the merge into the player range runs in
            // reverse, so the last-added slots, the hotbar, fill first.
            if (index < TileEntityLiquidPurifier.SLOT_COUNT) {
                // From machine to player
                if (!this.func_75135_a(stackInSlot, TileEntityLiquidPurifier.SLOT_COUNT, this.field_75151_b.size(), true)) {
                    return ItemStack.field_190927_a;
                }
            } else {
                // From player to the machine slots
                if (TileEntityLiquidPurifier.isValidForSlot(TileEntityLiquidPurifier.SLOT_BLOOD_INPUT, stackInSlot)) {
                    if (!this.func_75135_a(stackInSlot, 0, 1, false)) {
                        return ItemStack.field_190927_a;
                    }
                } else if (TileEntityLiquidPurifier.isValidForSlot(TileEntityLiquidPurifier.SLOT_BOTTLE_OUTPUT, stackInSlot)) {
                    if (!this.func_75135_a(stackInSlot, 1, 2, false)) {
                        return ItemStack.field_190927_a;
                    }
                } else {
                    return ItemStack.field_190927_a;
                }
            }

            // Empties the slot when the merge used the whole stack, otherwise flags it as changed
            // so the partial move is saved.
            if (stackInSlot.func_190926_b()) {
                slot.func_75215_d(ItemStack.field_190927_a);
            } else {
                slot.func_75218_e();
            }
        }

        return result;
    }

    /** Thin IInventory view over a TileEntity's slot storage. */
    private static class TileEntityInventoryAdapter implements IInventory {
        private final TileEntityLiquidPurifier te;

        TileEntityInventoryAdapter(TileEntityLiquidPurifier te) { this.te = te; }

        /**
         * Reports SLOT_COUNT slots; indices are passed unchanged to the tile entity.
         */
        @Override public int func_70302_i_() { return TileEntityLiquidPurifier.SLOT_COUNT; }
        @Override public boolean func_191420_l() {
            for (int i = 0; i < func_70302_i_(); i++) if (!te.getSlot(i).func_190926_b()) return false;
            return true;
        }
        @Override public ItemStack func_70301_a(int index) { return te.getSlot(index); }
        /**
         * Splits off at most the stack's size, e.g. asking for 64 from a stack of 10 takes all 10,
         * then writes the shrunk, possibly empty, stack back to the tile entity.
         */
        @Override public ItemStack func_70298_a(int index, int count) {
            ItemStack stack = te.getSlot(index);
            if (stack.func_190926_b()) return ItemStack.field_190927_a;
            ItemStack split = stack.func_77979_a(Math.min(count, stack.func_190916_E()));
            te.setSlot(index, stack);
            return split;
        }
        /**
         * Returns the stack and leaves the slot empty.
         */
        @Override public ItemStack func_70304_b(int index) {
            ItemStack stack = te.getSlot(index);
            te.setSlot(index, ItemStack.field_190927_a);
            return stack;
        }
        @Override public void func_70299_a(int index, ItemStack stack) { te.setSlot(index, stack); }
        @Override public int func_70297_j_() { return 64; }
        @Override public void func_70296_d() { te.func_70296_d(); }
        /**
         * Always reports usable; the container's own check does the presence and range test.
         */
        @Override public boolean func_70300_a(EntityPlayer player) { return true; }
        @Override public void func_174889_b(EntityPlayer player) { }
        @Override public void func_174886_c(EntityPlayer player) { }
        @Override public boolean func_94041_b(int index, ItemStack stack) {
            return TileEntityLiquidPurifier.isValidForSlot(index, stack);
        }
        @Override public int func_174887_a_(int id) { return te.getField(id); }
        @Override public void func_174885_b(int id, int value) { te.setField(id, value); }
        @Override public int func_174890_g() { return te.getFieldCount(); }
        @Override public void func_174888_l() { for (int i = 0; i < func_70302_i_(); i++) te.setSlot(i, ItemStack.field_190927_a); }
        /**
         * The name is a translation key; the display name wraps it for localisation and no custom
         * name is reported.
         */
        @Override public String func_70005_c_() { return "container.parasiticbeast.liquid_purifier"; }
        @Override public boolean func_145818_k_() { return false; }
        @Override public ITextComponent func_145748_c_() { return new TextComponentTranslation(func_70005_c_()); }
    }
}
