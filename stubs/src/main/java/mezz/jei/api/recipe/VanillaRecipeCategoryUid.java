// Stand-in for JEI 4 API: mezz.jei.api.recipe.VanillaRecipeCategoryUid (plain working replacement, see README).
package mezz.jei.api.recipe;

public final class VanillaRecipeCategoryUid {
    public static final String CRAFTING = "minecraft.crafting";
    public static final String ANVIL = "minecraft.anvil";

    private VanillaRecipeCategoryUid() {}
}
