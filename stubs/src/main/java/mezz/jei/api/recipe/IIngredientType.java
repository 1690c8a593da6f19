// Stand-in for JEI 4 API: mezz.jei.api.recipe.IIngredientType (plain working replacement, see README).
package mezz.jei.api.recipe;

public interface IIngredientType<T> {
}
