// Stand-in for Minecraft 1.12.2: net.minecraft.inventory.Container (plain working replacement, see README).
package net.minecraft.inventory;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

/** Slots a player works with in a screen; listeners hear about each changed slot. */
public abstract class Container {
    public List<Slot> field_75151_b = new ArrayList<>();
    /** Which window this is, the same on the server and its client (0: the player's own inventory). */
    public int windowId;
    protected List<IContainerListener> field_75149_d = new ArrayList<>();
    private final List<ItemStack> lastSent = new ArrayList<>();

    protected Slot func_75146_a(Slot slot) {
        slot.field_75222_d = field_75151_b.size();
        field_75151_b.add(slot);
        lastSent.add(ItemStack.field_190927_a);
        return slot;
    }

    public void addListener(IContainerListener listener) {
        // A duplicate listener is ignored here; Minecraft throws IllegalArgumentException.
        // Minecraft also sends a new listener all contents through sendAllContents.
        if (!field_75149_d.contains(listener)) {
            field_75149_d.add(listener);
            func_75142_b();
        }
    }

    /** Sends every slot that changed since the last call to the listeners. */
    public void func_75142_b() {
        for (int i = 0; i < field_75151_b.size(); i++) {
            ItemStack now = field_75151_b.get(i).func_75211_c();
            ItemStack last = lastSent.get(i);
            if (!sameStack(now, last)) {
                ItemStack copy = now.func_77946_l();
                lastSent.set(i, copy);
                for (IContainerListener listener : field_75149_d) listener.sendSlotContents(this, i, copy);
            }
        }
    }

    public void func_75137_b(int id, int data) {}

    public abstract boolean func_75145_c(EntityPlayer player);

    /** Shift-click on a slot; moves nothing unless a container says how. */
    public ItemStack func_82846_b(EntityPlayer player, int index) { return ItemStack.field_190927_a; }

    /**
     * Moves the stack into the slots start..end-1 (backwards if reverse): first onto stacks of the same kind, then
     * into empty slots that accept it. Returns whether anything moved.
     */
    protected boolean func_75135_a(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        for (int pass = 0; pass < 2; pass++) {
            for (int k = 0; k < end - start && !stack.func_190926_b(); k++) {
                Slot slot = field_75151_b.get(reverse ? end - 1 - k : start + k);
                ItemStack there = slot.func_75211_c();
                int limit = Math.min(slot.func_75219_a(), stack.func_77976_d());
                if (pass == 0 && !there.func_190926_b() && sameKind(there, stack)) {
                    int n = Math.min(stack.func_190916_E(), limit - there.func_190916_E());
                    if (n > 0) {
                        there.grow(n);
                        stack.func_190918_g(n);
                        slot.func_75218_e();
                        moved = true;
                    }
                } else if (pass == 1 && there.func_190926_b() && slot.func_75214_a(stack)) {
                    // Minecraft stops at the first empty slot it fills; here the second pass may
                    // fill several empty slots.
                    slot.func_75215_d(stack.func_77979_a(limit));
                    moved = true;
                }
            }
        }
        return moved;
    }

    /** Same item, damage, tag and count. */
    public static boolean sameStack(ItemStack a, ItemStack b) { return sameKind(a, b) && a.func_190916_E() == b.func_190916_E(); }

    /** Same item, damage and tag. */
    static boolean sameKind(ItemStack a, ItemStack b) {
        return a.func_77973_b() == b.func_77973_b() && a.func_77952_i() == b.func_77952_i() && Objects.equals(a.func_77978_p(), b.func_77978_p());
    }
}
