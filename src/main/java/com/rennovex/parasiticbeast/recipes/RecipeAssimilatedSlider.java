/*
 * Matches a vertical stack of a bun, the flesh item and a bun in adjacent rows of one column, and
 * yields one ASSIMILATED_SLIDER. func_77569_a first classifies each filled slot, then checks the
 * counts, the shared column, row adjacency and top-to-bottom order.
 */
package com.rennovex.parasiticbeast.recipes;

import com.rennovex.parasiticbeast.items.ModItems;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.util.NonNullList;
import net.minecraft.world.World;
import net.minecraftforge.registries.IForgeRegistryEntry;

public class RecipeAssimilatedSlider
extends IForgeRegistryEntry.Impl<IRecipe>
implements IRecipe {
    /**
     * The flesh item is compared by its registry name string, so no item class from that namespace
     * is referenced. If no registered item has this name, isFlesh is never true and the recipe
     * never matches.
     */
    private static final String FLESH_ITEM = "srparasites:assimilated_flesh";

    public RecipeAssimilatedSlider() {
        this.setRegistryName("parasiticbeast", "assimilated_slider");
    }

    private boolean isFlesh(ItemStack stack) {
        if (stack.func_190926_b()) {
            return false;
        }
        return stack.func_77973_b().getRegistryName() != null && FLESH_ITEM.equals(stack.func_77973_b().getRegistryName().toString());
    }

    private boolean isBun(ItemStack stack) {
        return !stack.func_190926_b() && stack.func_77973_b() == ModItems.BUN;
    }

    public boolean func_77569_a(InventoryCrafting inv, World worldIn) {
        int width = inv.func_174922_i();
        int height = inv.func_174923_h();
        List<int[]> filledSlots = new ArrayList<int[]>();
        for (int row = 0; row < height; ++row) {
            for (int col = 0; col < width; ++col) {
                int type;
                // The grid is stored row by row, which makes the slot index row * width + col.
                ItemStack stack = inv.func_70301_a(row * width + col);
                if (stack.func_190926_b()) continue;
                if (this.isBun(stack)) {
                    type = 0;
                } else if (this.isFlesh(stack)) {
                    type = 1;
                } else {
                    type = 2;
                }
                // Each entry holds {row, col, type}, with type 0 for bun, 1 for flesh and 2 for
                // anything else; a type 2 entry makes the match fail below.
                filledSlots.add(new int[]{row, col, type});
            }
        }
        if (filledSlots.size() != 3) {
            return false;
        }
        int bunCount = 0;
        int fleshCount = 0;
        for (int[] s : filledSlots) {
            if (s[2] == 0) {
                ++bunCount;
                continue;
            }
            if (s[2] == 1) {
                ++fleshCount;
                continue;
            }
            return false;
        }
        if (bunCount != 2 || fleshCount != 1) {
            return false;
        }
        int col0 = filledSlots.get(0)[1];
        for (int[] s : filledSlots) {
            if (s[1] == col0) continue;
            return false;
        }
        // The sort puts rows in ascending order for the adjacency test. Example: rows 1, 2, 3
        // pass, while rows 0, 1, 3 fail because 3 is not 1 + 1.
        filledSlots.sort((first, second) -> Integer.compare(first[0], second[0]));
        int row0 = filledSlots.get(0)[0];
        int row1 = filledSlots.get(1)[0];
        int row2 = filledSlots.get(2)[0];
        if (row1 != row0 + 1 || row2 != row1 + 1) {
            return false;
        }
        // The top and bottom slots must hold buns, with the flesh in between.
        return filledSlots.get(0)[2] == 0 && filledSlots.get(1)[2] == 1 && filledSlots.get(2)[2] == 0;
    }

    public ItemStack func_77572_b(InventoryCrafting inv) {
        return new ItemStack(ModItems.ASSIMILATED_SLIDER, 1);
    }

    public boolean func_194133_a(int width, int height) {
        // Only the height is checked, because the three items sit in consecutive rows of a single
        // column.
        return height >= 3;
    }

    public ItemStack func_77571_b() {
        return new ItemStack(ModItems.ASSIMILATED_SLIDER, 1);
    }

    public NonNullList<ItemStack> func_179532_b(InventoryCrafting inv) {
        return NonNullList.func_191197_a(inv.func_70302_i_(), ItemStack.field_190927_a);
    }
}
