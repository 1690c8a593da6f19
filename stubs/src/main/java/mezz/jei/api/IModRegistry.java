// Stand-in for JEI 4 API: mezz.jei.api.IModRegistry (plain working replacement, see README).
package mezz.jei.api;

import java.util.Collection;

public interface IModRegistry {
    IJeiHelpers getJeiHelpers();

    void addRecipes(Collection<?> recipes, String recipeCategoryUid);
}
