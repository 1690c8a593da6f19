// Stand-in for JEI 4 API: mezz.jei.api.IJeiHelpers (plain working replacement, see README).
package mezz.jei.api;

import mezz.jei.api.ingredients.IIngredientBlacklist;
import mezz.jei.api.recipe.IVanillaRecipeFactory;

public interface IJeiHelpers {
    IIngredientBlacklist getIngredientBlacklist();

    IVanillaRecipeFactory getVanillaRecipeFactory();
}
