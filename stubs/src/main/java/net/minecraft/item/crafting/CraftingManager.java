// Stand-in for Minecraft 1.12.2: net.minecraft.item.crafting.CraftingManager (plain working replacement, see README: drivers for crafting with the registered recipes).
package net.minecraft.item.crafting;

import javax.annotation.Nullable;
import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

public class CraftingManager {
    /** Driver: the first registered recipe that matches the grid, or null. */
    @Nullable
    public static IRecipe findMatchingRecipe(InventoryCrafting grid, World world) {
        for (IRecipe recipe : ForgeRegistries.RECIPES.getValuesCollection()) if (recipe.func_77569_a(grid, world)) return recipe;
        return null;
    }

    /** Driver: taking the result slot's stack (empty if no recipe matches); then every filled slot loses one item
     *  and gets what the recipe leaves behind in it (added to the slot's stack when it is the same item). */
    public static ItemStack craft(InventoryCrafting grid, World world) {
        IRecipe recipe = findMatchingRecipe(grid, world);
        if (recipe == null) return ItemStack.field_190927_a;
        ItemStack result = recipe.func_77572_b(grid);
        NonNullList<ItemStack> remaining = recipe.func_179532_b(grid);
        for (int i = 0; i < grid.func_70302_i_(); i++) {
            if (!grid.func_70301_a(i).func_190926_b()) grid.func_70298_a(i, 1);
            ItemStack left = remaining.get(i), there = grid.func_70301_a(i);
            if (left.func_190926_b()) continue;
            if (there.func_190926_b()) grid.func_70299_a(i, left);
            else if (there.func_77973_b() == left.func_77973_b()) there.grow(left.func_190916_E());
        }
        return result;
    }
}
