// Stand-in for JEI 4 API: mezz.jei.api.ingredients.IIngredients (plain working replacement, see README).
package mezz.jei.api.ingredients;

import java.util.List;

import mezz.jei.api.recipe.IIngredientType;

/** What a recipe wrapper fills in: its inputs (one list of alternatives per slot) and outputs. */
public interface IIngredients {
    <T> void setInputs(IIngredientType<T> type, List<T> inputs);

    <T> void setInputLists(IIngredientType<T> type, List<List<T>> inputs);

    <T> void setOutput(IIngredientType<T> type, T output);

    <T> void setOutputLists(IIngredientType<T> type, List<List<T>> outputs);
}
