// Stand-in for Minecraft 1.12.2: net.minecraft.entity.player.InventoryPlayer (plain working replacement, see README).
package net.minecraft.entity.player;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;

/** Slots 0-35 main (0-8 hotbar), 36-39 armour (feet, legs, chest, head), 40 off hand; plus the stack on the cursor. */
public class InventoryPlayer implements IInventory {
    public final NonNullList<ItemStack> field_70462_a = NonNullList.func_191197_a(36, ItemStack.field_190927_a);
    public final NonNullList<ItemStack> field_70460_b = NonNullList.func_191197_a(4, ItemStack.field_190927_a);
    public final NonNullList<ItemStack> field_184439_c = NonNullList.func_191197_a(1, ItemStack.field_190927_a);
    private final List<NonNullList<ItemStack>> allInventories = Arrays.asList(field_70462_a, field_70460_b, field_184439_c);
    public int currentItem;
    public EntityPlayer player;
    private ItemStack itemStack = ItemStack.field_190927_a;

    public InventoryPlayer(EntityPlayer player) {
        this.player = player;
    }

    /**
     * Unlike the game's class, which gives an empty stack when currentItem is outside 0-8, any
     * main index is returned here.
     */
    public ItemStack getCurrentItem() { return field_70462_a.get(currentItem); }

    public ItemStack func_70445_o() { return itemStack; }

    public void func_70437_b(ItemStack stack) { itemStack = stack; }

    /** Merges into matching stacks, then fills empty main slots; true when all of it was stored (the rest stays in the stack). */
    public boolean func_70441_a(ItemStack stack) {
        if (stack.func_190926_b()) return false;
        int limit = Math.min(func_70297_j_(), stack.func_77976_d());
        // Unlike the game's class, merging gives no priority to the selected slot or the off hand;
        // only main slots are used.
        for (int pass = 0; pass < 2; pass++) {
            for (int i = 0; i < field_70462_a.size() && !stack.func_190926_b(); i++) {
                ItemStack slot = field_70462_a.get(i);
                if (pass == 0 && !slot.func_190926_b() && slot.func_77973_b() == stack.func_77973_b()
                        && slot.func_77952_i() == stack.func_77952_i() && Objects.equals(slot.func_77978_p(), stack.func_77978_p())) {
                    int move = Math.min(stack.func_190916_E(), limit - slot.func_190916_E());
                    if (move <= 0) continue;
                    slot.grow(move);
                    stack.func_190918_g(move);
                } else if (pass == 1 && slot.func_190926_b()) {
                    field_70462_a.set(i, stack.func_77979_a(Math.min(stack.func_190916_E(), limit)));
                }
            }
        }
        return stack.func_190926_b();
    }

    public int func_70302_i_() { return 41; }

    public ItemStack func_70301_a(int index) {
        for (NonNullList<ItemStack> list : allInventories) {
            if (index < list.size()) return list.get(index);
            index -= list.size();
        }
        return ItemStack.field_190927_a;
    }

    public void func_70299_a(int index, ItemStack stack) {
        for (NonNullList<ItemStack> list : allInventories) {
            if (index < list.size()) {
                list.set(index, stack);
                return;
            }
            index -= list.size();
        }
    }

    public ItemStack func_70298_a(int index, int count) {
        ItemStack stack = func_70301_a(index);
        if (stack.func_190926_b()) return ItemStack.field_190927_a;
        ItemStack taken = stack.func_77979_a(count);
        if (stack.func_190926_b()) func_70299_a(index, ItemStack.field_190927_a);
        return taken;
    }

    public ItemStack func_70304_b(int index) {
        ItemStack stack = func_70301_a(index);
        func_70299_a(index, ItemStack.field_190927_a);
        return stack;
    }

    /**
     * Empty here; the game's class counts changes in this call.
     */
    public void func_70296_d() {}

    public void func_174888_l() {
        for (NonNullList<ItemStack> list : allInventories) for (int i = 0; i < list.size(); i++) list.set(i, ItemStack.field_190927_a);
    }

    public boolean func_191420_l() {
        for (NonNullList<ItemStack> list : allInventories) for (ItemStack stack : list) if (!stack.func_190926_b()) return false;
        return true;
    }

    public String func_70005_c_() { return "container.inventory"; }
}
