// Stand-in for JEI 4 API: mezz.jei.api.recipe.IVanillaRecipeFactory (plain working replacement, see README).
package mezz.jei.api.recipe;

import java.util.List;

import net.minecraft.item.ItemStack;

public interface IVanillaRecipeFactory {
    /** An anvil recipe: {@code leftInput} combined with each of {@code rightInputs} gives the matching output. */
    IRecipeWrapper createAnvilRecipe(ItemStack leftInput, List<ItemStack> rightInputs, List<ItemStack> outputs);
}
