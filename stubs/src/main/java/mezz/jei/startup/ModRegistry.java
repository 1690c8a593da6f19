// Stand-in for JEI 4: mezz.jei.startup.ModRegistry, the registry JEI hands to each plugin (plain working replacement, see README).
package mezz.jei.startup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import mezz.jei.api.IJeiHelpers;
import mezz.jei.api.IModRegistry;
import mezz.jei.api.ingredients.IIngredientBlacklist;
import mezz.jei.api.ingredients.IIngredients;
import mezz.jei.api.ingredients.VanillaTypes;
import mezz.jei.api.recipe.IRecipeWrapper;
import mezz.jei.api.recipe.IVanillaRecipeFactory;

import net.minecraft.item.ItemStack;

/** Keeps what plugins register: recipes by category uid and blacklisted ingredients. Also the helpers it hands out. */
public class ModRegistry implements IModRegistry, IJeiHelpers, IIngredientBlacklist, IVanillaRecipeFactory {
    private final Map<String, List<Object>> recipes = new LinkedHashMap<>();
    private final List<Object> blacklist = new ArrayList<>();

    @Override
    public IJeiHelpers getJeiHelpers() { return this; }

    @Override
    public void addRecipes(Collection<?> recipes, String recipeCategoryUid) {
        this.recipes.computeIfAbsent(recipeCategoryUid, k -> new ArrayList<>()).addAll(recipes);
    }

    @Override
    public IIngredientBlacklist getIngredientBlacklist() { return this; }

    @Override
    public IVanillaRecipeFactory getVanillaRecipeFactory() { return this; }

    @Override
    public <V> void addIngredientToBlacklist(V ingredient) {
        blacklist.add(ingredient);
    }

    @Override
    public IRecipeWrapper createAnvilRecipe(ItemStack leftInput, List<ItemStack> rightInputs, List<ItemStack> outputs) {
        return new AnvilRecipeWrapper(leftInput, rightInputs, outputs);
    }

    /** Driver: the recipes registered under a category uid, in order. */
    public List<Object> getRecipes(String recipeCategoryUid) {
        List<Object> list = recipes.get(recipeCategoryUid);
        return list == null ? Collections.emptyList() : Collections.unmodifiableList(list);
    }

    /** Driver: every blacklisted ingredient, in order. */
    public List<Object> getBlacklist() { return Collections.unmodifiableList(blacklist); }

    /** Driver: true if a blacklisted item stack has the same item and damage. */
    public boolean isIngredientBlacklisted(ItemStack stack) {
        for (Object o : blacklist) {
            if (o instanceof ItemStack && ((ItemStack) o).func_77973_b() == stack.func_77973_b()
                    && ((ItemStack) o).func_77952_i() == stack.func_77952_i()) return true;
        }
        return false;
    }

    /** Anvil recipe: slot 1 the left input, slot 2 the alternatives for the right input; outputs match the right inputs. */
    private static final class AnvilRecipeWrapper implements IRecipeWrapper {
        private final ItemStack left;
        private final List<ItemStack> rights;
        private final List<ItemStack> outputs;

        AnvilRecipeWrapper(ItemStack left, List<ItemStack> rights, List<ItemStack> outputs) {
            this.left = left;
            this.rights = rights;
            this.outputs = outputs;
        }

        @Override
        public void getIngredients(IIngredients ingredients) {
            List<List<ItemStack>> inputs = new ArrayList<>();
            inputs.add(Collections.singletonList(left));
            inputs.add(rights);
            ingredients.setInputLists(VanillaTypes.ITEM, inputs);
            ingredients.setOutputLists(VanillaTypes.ITEM, Collections.singletonList(outputs));
        }
    }
}
