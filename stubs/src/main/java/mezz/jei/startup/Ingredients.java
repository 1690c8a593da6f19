// Stand-in for JEI 4: mezz.jei.startup.Ingredients, what JEI passes to IRecipeWrapper.getIngredients (plain working replacement, see README).
package mezz.jei.startup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mezz.jei.api.ingredients.IIngredients;
import mezz.jei.api.recipe.IIngredientType;

/** Collects a recipe's inputs and outputs by ingredient type: one list of alternatives per slot. */
public class Ingredients implements IIngredients {
    private final Map<IIngredientType<?>, List<? extends List<?>>> inputs = new HashMap<>();
    private final Map<IIngredientType<?>, List<? extends List<?>>> outputs = new HashMap<>();

    @Override
    public <T> void setInputs(IIngredientType<T> type, List<T> in) {
        List<List<T>> slots = new ArrayList<>();
        for (T t : in) slots.add(Collections.singletonList(t));
        inputs.put(type, slots);
    }

    @Override
    public <T> void setInputLists(IIngredientType<T> type, List<List<T>> in) {
        inputs.put(type, new ArrayList<>(in));
    }

    @Override
    public <T> void setOutput(IIngredientType<T> type, T output) {
        outputs.put(type, Collections.singletonList(Collections.singletonList(output)));
    }

    @Override
    public <T> void setOutputLists(IIngredientType<T> type, List<List<T>> out) {
        outputs.put(type, new ArrayList<>(out));
    }

    /** Driver: the input slots of that type (each a list of alternatives). */
    @SuppressWarnings("unchecked")
    public <T> List<List<T>> getInputs(IIngredientType<T> type) {
        List<? extends List<?>> l = inputs.get(type);
        return l == null ? Collections.emptyList() : (List<List<T>>) l;
    }

    /** Driver: the outputs of that type (each a list of alternatives). */
    @SuppressWarnings("unchecked")
    public <T> List<List<T>> getOutputs(IIngredientType<T> type) {
        List<? extends List<?>> l = outputs.get(type);
        return l == null ? Collections.emptyList() : (List<List<T>>) l;
    }
}
