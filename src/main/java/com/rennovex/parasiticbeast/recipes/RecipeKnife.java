/*
 * Matches a grid whose only two filled slots hold one Items.field_151055_y stack, tracked as the
 * stick, and one Items.field_151042_j stack, tracked as the ingot, in diagonal neighbours, and
 * yields one KNIFE. Positions are kept as row and column so the relative placement can be tested
 * anywhere in the grid.
 */
package com.rennovex.parasiticbeast.recipes;

import com.rennovex.parasiticbeast.items.ModItems;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.init.Items;
import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.util.NonNullList;
import net.minecraft.world.World;
import net.minecraftforge.registries.IForgeRegistryEntry;

public class RecipeKnife
extends IForgeRegistryEntry.Impl<IRecipe>
implements IRecipe {
    public RecipeKnife() {
        this.setRegistryName("parasiticbeast", "knife");
    }

    public boolean func_77569_a(InventoryCrafting inv, World worldIn) {
        int width = inv.func_174922_i();
        int height = inv.func_174923_h();
        List<int[]> stickPositions = new ArrayList<int[]>();
        List<int[]> ingotPositions = new ArrayList<int[]>();
        int filledSlots = 0;
        for (int row = 0; row < height; ++row) {
            for (int col = 0; col < width; ++col) {
                ItemStack stack = inv.func_70301_a(row * width + col);
                if (stack.func_190926_b()) continue;
                ++filledSlots;
                if (stack.func_77973_b() == Items.field_151055_y) {
                    stickPositions.add(new int[]{row, col});
                    continue;
                }
                // Any other item adds to filledSlots but to neither list, so it fails the count
                // check below.
                if (stack.func_77973_b() != Items.field_151042_j) continue;
                ingotPositions.add(new int[]{row, col});
            }
        }
        // Requiring exactly one entry in each list rules out two sticks or two ingots, even though
        // filledSlots is 2 in those cases.
        if (filledSlots != 2 || stickPositions.size() != 1 || ingotPositions.size() != 1) {
            return false;
        }
        // Example: a stick at row 2, column 0 and an ingot at row 1, column 1 match. Only the
        // offset between them is compared, so the same pair shifted elsewhere matches as well.
        int stickRow = stickPositions.get(0)[0];
        int stickCol = stickPositions.get(0)[1];
        int ingotRow = ingotPositions.get(0)[0];
        int ingotCol = ingotPositions.get(0)[1];
        // Ingot sits diagonally up-right of the stick
        return ingotRow == stickRow - 1 && ingotCol == stickCol + 1;
    }

    public ItemStack func_77572_b(InventoryCrafting inv) {
        return new ItemStack(ModItems.KNIFE, 1);
    }

    public boolean func_194133_a(int width, int height) {
        // The diagonal placement needs at least two rows and two columns.
        return width >= 2 && height >= 2;
    }

    public ItemStack func_77571_b() {
        return new ItemStack(ModItems.KNIFE, 1);
    }

    public NonNullList<ItemStack> func_179532_b(InventoryCrafting inv) {
        // No item is left in the grid after crafting.
        return NonNullList.func_191197_a(inv.func_70302_i_(), ItemStack.field_190927_a);
    }
}
