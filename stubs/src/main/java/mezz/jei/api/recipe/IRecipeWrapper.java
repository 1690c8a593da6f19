// Stand-in for JEI 4 API: mezz.jei.api.recipe.IRecipeWrapper (plain working replacement, see README).
package mezz.jei.api.recipe;

import mezz.jei.api.ingredients.IIngredients;

public interface IRecipeWrapper {
    void getIngredients(IIngredients ingredients);
}
