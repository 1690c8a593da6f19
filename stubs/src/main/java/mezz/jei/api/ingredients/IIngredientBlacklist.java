// Stand-in for JEI 4 API: mezz.jei.api.ingredients.IIngredientBlacklist (plain working replacement, see README).
package mezz.jei.api.ingredients;

public interface IIngredientBlacklist {
    <V> void addIngredientToBlacklist(V ingredient);
}
