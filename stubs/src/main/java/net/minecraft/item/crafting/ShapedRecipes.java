// Stand-in for Minecraft 1.12.2: net.minecraft.item.crafting.ShapedRecipes (plain working replacement, see README).
package net.minecraft.item.crafting;

import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;
import net.minecraft.world.World;
import net.minecraftforge.registries.IForgeRegistryEntry;

/** A pattern of width x height ingredients (row by row) matching anywhere in the grid, also mirrored left-right. */
public class ShapedRecipes extends IForgeRegistryEntry.Impl<IRecipe> implements IRecipe {
    private final int width, height;
    private final NonNullList<Ingredient> ingredients;
    private final ItemStack output;

    /**
     * The group argument is dropped, whereas the real ShapedRecipes keeps it and returns it as the
     * recipe's group.
     */
    public ShapedRecipes(String group, int width, int height, NonNullList<Ingredient> ingredients, ItemStack output) {
        this.width = width; this.height = height; this.ingredients = ingredients; this.output = output;
    }

    @Override public boolean func_77569_a(InventoryCrafting inv, World world) {
        for (int dx = 0; dx <= inv.func_174922_i() - width; dx++) {
            for (int dy = 0; dy <= inv.func_174923_h() - height; dy++) {
                if (matchesAt(inv, dx, dy, false) || matchesAt(inv, dx, dy, true)) return true;
            }
        }
        return false;
    }

    private boolean matchesAt(InventoryCrafting inv, int dx, int dy, boolean mirrored) {
        for (int x = 0; x < inv.func_174922_i(); x++) {
            for (int y = 0; y < inv.func_174923_h(); y++) {
                int px = x - dx, py = y - dy;
                Ingredient wanted = Ingredient.field_193370_a;
                if (px >= 0 && py >= 0 && px < width && py < height) {
                    wanted = ingredients.get((mirrored ? width - 1 - px : px) + py * width);
                }
                if (!wanted.apply(inv.func_70301_a(x + y * inv.func_174922_i()))) return false;
            }
        }
        return true;
    }

    @Override public ItemStack func_77572_b(InventoryCrafting inv) { return output.func_77946_l(); }

    @Override public boolean func_194133_a(int w, int h) { return w >= width && h >= height; }

    @Override public ItemStack func_77571_b() { return output; }
}
