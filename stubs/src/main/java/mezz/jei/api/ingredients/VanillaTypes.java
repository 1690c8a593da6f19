// Stand-in for JEI 4 API: mezz.jei.api.ingredients.VanillaTypes (plain working replacement, see README).
package mezz.jei.api.ingredients;

import mezz.jei.api.recipe.IIngredientType;

import net.minecraft.item.ItemStack;

public final class VanillaTypes {
    public static final IIngredientType<ItemStack> ITEM = new IIngredientType<ItemStack>() {};

    private VanillaTypes() {}
}
