/*
 * Feeds JEI: hides eleven icon items from its ingredient list, and adds six crafting recipes and
 * one anvil recipe for display. JEI calls register, which does all of the registration. Each
 * private wrapper only reports input and output stacks for JEI to lay out. The wrappers hold no
 * state and build fresh stacks on every call.
 */
package com.rennovex.parasiticbeast.compat;

import com.rennovex.parasiticbeast.items.ModItems;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import mezz.jei.api.IJeiHelpers;
import mezz.jei.api.IModPlugin;
import mezz.jei.api.IModRegistry;
import mezz.jei.api.JEIPlugin;
import mezz.jei.api.ingredients.IIngredients;
import mezz.jei.api.ingredients.VanillaTypes;
import mezz.jei.api.recipe.IRecipeWrapper;
import mezz.jei.api.recipe.IVanillaRecipeFactory;
import mezz.jei.api.recipe.VanillaRecipeCategoryUid;

import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.common.Optional;

/**
 * Forge's Optional.Interface strips IModPlugin from this class when the jei mod is absent, so the
 * class can load without JEI present.
 */
@Optional.Interface(iface = "mezz.jei.api.IModPlugin", modid = "jei")
@JEIPlugin
public class ParasiticBeastJEIPlugin implements IModPlugin {

    @Override
    public void register(IModRegistry registry) {
        // Each icon is blacklisted through a new stack with default count and metadata, which
        // removes it from JEI's ingredient list.
        registry.getJeiHelpers().getIngredientBlacklist().addIngredientToBlacklist(new ItemStack(ModItems.SOMETHING_STIRS_ICON));
        registry.getJeiHelpers().getIngredientBlacklist().addIngredientToBlacklist(new ItemStack(ModItems.TWISTED_BEYOND_RECOGNITION_ICON));
        registry.getJeiHelpers().getIngredientBlacklist().addIngredientToBlacklist(new ItemStack(ModItems.A_FATE_WORSE_THAN_DEATH_ICON));
        registry.getJeiHelpers().getIngredientBlacklist().addIngredientToBlacklist(new ItemStack(ModItems.A_NEW_FORM_ICON));
        registry.getJeiHelpers().getIngredientBlacklist().addIngredientToBlacklist(new ItemStack(ModItems.NAH_ID_ADAPT_ICON));
        registry.getJeiHelpers().getIngredientBlacklist().addIngredientToBlacklist(new ItemStack(ModItems.SPECIAL_CORPSES_ICON));
        registry.getJeiHelpers().getIngredientBlacklist().addIngredientToBlacklist(new ItemStack(ModItems.DEATH_TO_ALL_WHO_OPPOSE_THE_HIVE_ICON));
        registry.getJeiHelpers().getIngredientBlacklist().addIngredientToBlacklist(new ItemStack(ModItems.DISTURBANCE_IN_THE_SYSTEM_ICON));
        registry.getJeiHelpers().getIngredientBlacklist().addIngredientToBlacklist(new ItemStack(ModItems.BIRTH_OF_AN_INFECTED_PHOENIX_ICON));
        registry.getJeiHelpers().getIngredientBlacklist().addIngredientToBlacklist(new ItemStack(ModItems.FIGHT_FIRE_WITH_FIRE_ICON));
        registry.getJeiHelpers().getIngredientBlacklist().addIngredientToBlacklist(new ItemStack(ModItems.IN_DEVELOPMENT_ICON));

        // Each wrapper goes into a singleton list under the vanilla crafting category, so JEI
        // draws it in the standard crafting grid.
        registry.addRecipes(Collections.singletonList(new KnifeRecipeWrapper()), VanillaRecipeCategoryUid.CRAFTING);
        registry.addRecipes(Collections.singletonList(new BunRecipeWrapper()), VanillaRecipeCategoryUid.CRAFTING);
        registry.addRecipes(Collections.singletonList(new SliderRecipeWrapper()), VanillaRecipeCategoryUid.CRAFTING);
        registry.addRecipes(Collections.singletonList(new PaxelRecipeWrapper()), VanillaRecipeCategoryUid.CRAFTING);
        registry.addRecipes(Collections.singletonList(new PhaxelRecipeWrapper()), VanillaRecipeCategoryUid.CRAFTING);
        registry.addRecipes(Collections.singletonList(new PhaxelFromPaxelRecipeWrapper()), VanillaRecipeCategoryUid.CRAFTING);

        IJeiHelpers jeiHelpers = registry.getJeiHelpers();
        IVanillaRecipeFactory vanillaRecipeFactory = jeiHelpers.getVanillaRecipeFactory();
        // The three arguments are the left input, the list of right inputs and the list of
        // outputs. A flaming tentacle plus one burning core yields a stack of the same tentacle
        // item, so the page shows the core being applied without any change of item.
        IRecipeWrapper anvilCoreInfusion = vanillaRecipeFactory.createAnvilRecipe(
        		new ItemStack(ModItems.MORPHED_FLAMING_TENTACLE),
                Collections.singletonList(new ItemStack(ModItems.BURNING_CORE)),
                Collections.singletonList(new ItemStack(ModItems.MORPHED_FLAMING_TENTACLE))
        );
        registry.addRecipes(Collections.singletonList(anvilCoreInfusion), VanillaRecipeCategoryUid.ANVIL);
    }

    /**
     * Uses four input positions, with items in only the middle two. The empty lists in the first
     * and last positions keep those slots blank instead of moving the two items to the front.
     */
    private static class KnifeRecipeWrapper implements IRecipeWrapper {
        @Override
        public void getIngredients(IIngredients ingredients) {
            List<List<ItemStack>> inputs = Arrays.asList(
                    Collections.<ItemStack>emptyList(),
                    Collections.singletonList(new ItemStack(Items.field_151042_j)),
                    Collections.singletonList(new ItemStack(Items.field_151055_y)),
                    Collections.<ItemStack>emptyList()
            );
            ingredients.setInputLists(VanillaTypes.ITEM, inputs);
            ingredients.setOutput(VanillaTypes.ITEM, new ItemStack(ModItems.KNIFE));
        }
    }

    /**
     * Two inputs produce a stack with a count of 4, so the displayed output shows four buns.
     */
    private static class BunRecipeWrapper implements IRecipeWrapper {
        @Override
        public void getIngredients(IIngredients ingredients) {
            ingredients.setInputs(VanillaTypes.ITEM, Arrays.asList(
                    new ItemStack(Items.field_151025_P),
                    new ItemStack(ModItems.KNIFE)
            ));
            ingredients.setOutput(VanillaTypes.ITEM, new ItemStack(ModItems.BUN, 4));
        }
    }

    /**
     * The flesh is looked up by another mod's registry name. When that lookup returns null, the
     * middle slot falls back to ItemStack.field_190927_a, so no null item ever reaches the
     * ItemStack constructor and both buns are still listed.
     */
    private static class SliderRecipeWrapper implements IRecipeWrapper {
        @Override
        public void getIngredients(IIngredients ingredients) {
            Item fleshItem = Item.func_111206_d("srparasites:assimilated_flesh");
            ItemStack flesh = fleshItem != null ? new ItemStack(fleshItem) : ItemStack.field_190927_a;
            ingredients.setInputs(VanillaTypes.ITEM, Arrays.asList(
                    new ItemStack(ModItems.BUN),
                    flesh,
                    new ItemStack(ModItems.BUN)
            ));
            ingredients.setOutput(VanillaTypes.ITEM, new ItemStack(ModItems.ASSIMILATED_SLIDER));
        }
    }

    /**
     * Combines three tool parts into the paxel. PhaxelFromPaxelRecipeWrapper takes that paxel as
     * an input, so the two wrappers chain together.
     */
    private static class PaxelRecipeWrapper implements IRecipeWrapper {
        @Override
        public void getIngredients(IIngredients ingredients) {
            ingredients.setInputs(VanillaTypes.ITEM, Arrays.asList(
                    new ItemStack(ModItems.PHAXEL_PICKAXE),
                    new ItemStack(ModItems.PHAXEL_AXE),
                    new ItemStack(ModItems.PHAXEL_SHOVEL)
            ));
            ingredients.setOutput(VanillaTypes.ITEM, new ItemStack(ModItems.PAXEL));
        }
    }

    /**
     * Adds the hoe as a fourth part, giving the direct route from the separate parts to the
     * phaxel.
     */
    private static class PhaxelRecipeWrapper implements IRecipeWrapper {
        @Override
        public void getIngredients(IIngredients ingredients) {
            ingredients.setInputs(VanillaTypes.ITEM, Arrays.asList(
                    new ItemStack(ModItems.PHAXEL_PICKAXE),
                    new ItemStack(ModItems.PHAXEL_AXE),
                    new ItemStack(ModItems.PHAXEL_SHOVEL),
                    new ItemStack(ModItems.PHAXEL_HOE)
            ));
            ingredients.setOutput(VanillaTypes.ITEM, new ItemStack(ModItems.PHAXEL));
        }
    }

    /**
     * The paxel takes the place of the three parts used by PaxelRecipeWrapper, and the hoe
     * completes the same output as PhaxelRecipeWrapper, so JEI lists two routes to the phaxel.
     */
    private static class PhaxelFromPaxelRecipeWrapper implements IRecipeWrapper {
        @Override
        public void getIngredients(IIngredients ingredients) {
            ingredients.setInputs(VanillaTypes.ITEM, Arrays.asList(
                    new ItemStack(ModItems.PAXEL),
                    new ItemStack(ModItems.PHAXEL_HOE)
            ));
            ingredients.setOutput(VanillaTypes.ITEM, new ItemStack(ModItems.PHAXEL));
        }
    }
}
