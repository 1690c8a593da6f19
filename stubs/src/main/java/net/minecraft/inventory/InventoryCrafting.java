// Stand-in for Minecraft 1.12.2: net.minecraft.inventory.InventoryCrafting (plain working replacement, see README).
package net.minecraft.inventory;

import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;

/** A width x height crafting grid (slot = column + row * width) owned by a container. */
public class InventoryCrafting implements IInventory {
    private final NonNullList<ItemStack> stackList;
    private final int inventoryWidth;
    private final int inventoryHeight;
    private final Container field_70465_c;

    public InventoryCrafting(Container eventHandler, int width, int height) {
        this.stackList = NonNullList.func_191197_a(width * height, ItemStack.field_190927_a);
        this.field_70465_c = eventHandler;
        this.inventoryWidth = width;
        this.inventoryHeight = height;
    }

    public int func_174922_i() { return inventoryWidth; }

    public int func_174923_h() { return inventoryHeight; }

    @Override public int func_70302_i_() { return stackList.size(); }

    @Override public boolean func_191420_l() {
        for (ItemStack stack : stackList) if (!stack.func_190926_b()) return false;
        return true;
    }

    @Override public ItemStack func_70301_a(int index) {
        // Negative indices also give the empty stack here, whereas the game checks only the upper
        // bound.
        return index >= 0 && index < stackList.size() ? stackList.get(index) : ItemStack.field_190927_a;
    }

    @Override public ItemStack func_70298_a(int index, int count) {
        ItemStack split = func_70301_a(index).func_77979_a(count);
        if (func_70301_a(index).func_190926_b()) stackList.set(index, ItemStack.field_190927_a);
        return split;
    }

    @Override public ItemStack func_70304_b(int index) {
        ItemStack stack = func_70301_a(index);
        stackList.set(index, ItemStack.field_190927_a);
        return stack;
    }

    /**
     * Unlike the game, neither this nor func_70298_a notifies the container
     * (onCraftMatrixChanged), so crafting output is not recomputed on change.
     */
    @Override public void func_70299_a(int index, ItemStack stack) { stackList.set(index, stack); }

    @Override public void func_70296_d() {}

    @Override public void func_174888_l() { stackList.clear(); }

    @Override public String func_70005_c_() { return "container.crafting"; }
}
