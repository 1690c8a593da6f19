/*
 * Checks, after the game has loaded, how the mod feeds its armour settings and content into other
 * mods. This covers SRP's config file, SRP's in-memory config and armour material, the combat
 * mod's weapon class whitelist, HBM radiation resistance, a shared ore dictionary name for the
 * lure components, and JEI recipes and blacklist. Most tests only read state the load already
 * produced. The JEI test instead registers the plugin into a fresh registry.
 */
package com.rennovex.parasiticbeast.progression;

import static com.rennovex.parasiticbeast.config.ParasiticBeastArmorConfig.*;
import static net.minecraft.inventory.EntityEquipmentSlot.CHEST;
import static org.junit.jupiter.api.Assertions.*;

import bettercombat.mod.util.ConfigurationHandler;
import com.dhanantry.scapeandrunparasites.init.SRPItems;
import com.dhanantry.scapeandrunparasites.util.config.SRPConfig;
import com.hbm.capability.HbmLivingProps;
import com.hbm.handler.HazmatRegistry;
import com.rennovex.parasiticbeast.compat.ParasiticBeastJEIPlugin;
import com.rennovex.parasiticbeast.items.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mezz.jei.api.ingredients.VanillaTypes;
import mezz.jei.api.recipe.IRecipeWrapper;
import mezz.jei.api.recipe.VanillaRecipeCategoryUid;
import mezz.jei.startup.Ingredients;
import mezz.jei.startup.ModRegistry;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.Item;
import net.minecraft.item.ItemArmor;
import net.minecraft.item.ItemStack;
import net.minecraftforge.common.config.Configuration;
import net.minecraftforge.oredict.OreDictionary;

import org.junit.jupiter.api.Test;

/** J44 SRParasites.cfg pre-seeding, J45 SRP in-memory patches, J46 Immersive Combat, J47 HBM, J48 ore dictionary, J49 JEI. */
class OtherModsTest extends Scene {

    /** SRP's damage-cap blacklist after the load: its own entry, then the five tentacles. */
    private static final List<String> BLACKLIST = Arrays.asList("minecraft:stick", "parasiticbeast:morphed_seeking_tentacle",
            "parasiticbeast:morphed_slashing_tentacle", "parasiticbeast:morphed_stabbing_tentacle", "parasiticbeast:morphed_tearing_tentacle",
            "parasiticbeast:morphed_flaming_tentacle");

    @Test
    void srpConfigFileIsRewrittenWithTheArmorStatsValues() {
        Configuration back = new Configuration(SRP_CONFIG); // as SRP's preInit read it, after the mod's preInit
        // The file stores the chance as text, so it is parsed as a float and compared with the
        // config value cast to float.
        assertEquals((float) livingArmorPointChanceToLearn, Float.parseFloat(back.get("tools", "Living Armor Point Chance to Learn", "").getString()));
        assertEquals(sentientArmorPointCap, back.get("tools", "Sentient Armor Point Cap", 0).getInt());
        assertEquals(livingArmorDamageTypeCap, back.get("tools", "Living Armor Damage Type Cap", 0).getInt());
        assertEquals(livingArmorDamageEvolve, back.get("tools", "Living Armor DAMAGE Evolve", 0).getInt(), "a missing key is added");
        assertTrue(back.get("tools", "Living Armor Evolves", false).getBoolean(), "SRP's other keys stay");
        // Compared as an ordered list: SRP's own entry first, then the five tentacles, in
        // BLACKLIST's order.
        assertEquals(BLACKLIST, Arrays.asList(back.get("parasite_properties", "Damage Cap BlackList Items", new String[0]).getStringList()));
    }

    @Test
    void srpConfigAndArmourTakeTheArmorStatsValues() {
        ItemArmor chest = (ItemArmor) item("srparasites:armor_chest_sentient");
        assertEquals(BLACKLIST, Arrays.asList(SRPConfig.damageCapBlackListItem), "all five tentacles, though SRP read its file");
        assertEquals(livingArmorHelm, SRPConfig.livingHelm);
        assertEquals(sentientArmorDurability, SRPConfig.sentienDura);
        // The sentient damage cap is expected as a fixed 1024, not as a config value.
        assertEquals(1024, SRPConfig.sentientDamageCap);
        // The sentient chest item and SRP's sentient material must both report the configured
        // chest armour, durability and toughness, so the item and its material agree.
        assertEquals(sentientArmorChest, chest.field_77879_b);
        assertEquals(sentientArmorDurability, chest.func_77612_l());
        assertEquals((float) sentientArmorToughness, chest.field_189415_e);
        assertEquals(sentientArmorChest, SRPItems.SENTIENT_MATERIAL.func_78044_b(CHEST));
    }

    @Test
    void immersiveCombatTreatsTheTentaclesAndKnifeAsWeapons() {
        // List equality is checked element by element, so the four tentacle classes and the knife
        // must appear in this exact order.
        assertEquals(Arrays.asList(ItemMorphedSlashingTentacle.class, ItemMorphedStabbingTentacle.class, ItemMorphedTearingTentacle.class,
                ItemMorphedSeekingTentacle.class, ItemKnife.class), ConfigurationHandler.itemClassWhiteArray, "patched in postInit");
    }

    @Test
    void parasiteArmourShieldsItsWearerFromRadiation() {
        // All eight living and beast pieces, looked up by registry name, must have a hazmat
        // resistance of exactly 25.
        for (String piece : new String[] { "helm", "chest", "pants", "boots", "helm_sentient", "chest_sentient", "pants_sentient", "boots_sentient" }) {
            assertEquals(25.0, HazmatRegistry.getResistance(item("srparasites:armor_" + piece)), piece);
        }
        EntityPlayerMP wearer = lonePlayer(), bare = lonePlayer();
        wearer.func_184201_a(CHEST, stack("srparasites:armor_chest_sentient"));
        // Both players start with radiation 50, environment 2 and buffer 3. After one tick the
        // wearer of a single beast chest has all three at 0, while the bare player keeps 50.
        for (EntityPlayerMP p : new EntityPlayerMP[] { wearer, bare }) {
            HbmLivingProps.setRadiation(p, 50);
            HbmLivingProps.setRadEnv(p, 2);
            HbmLivingProps.setRadBuf(p, 3);
            tick(p);
        }
        assertEquals(0, HbmLivingProps.getRadiation(wearer));
        assertEquals(0, HbmLivingProps.getRadEnv(wearer));
        assertEquals(0, HbmLivingProps.getRadBuf(wearer));
        assertEquals(50, HbmLivingProps.getRadiation(bare), "no armour, no immunity");
    }

    @Test
    void lureComponentsShareAnOreName() {
        List<Item> ores = new ArrayList<>();
        // Items are compared in order, so the ore name must list lurecomponent1 to lurecomponent6
        // in sequence and nothing else.
        for (ItemStack s : OreDictionary.getOres("srpLureComponentAny")) ores.add(s.func_77973_b());
        List<Item> lures = new ArrayList<>();
        for (int i = 1; i <= 6; i++) lures.add(item("srparasites:lurecomponent" + i));
        assertEquals(lures, ores);
    }

    /**
     * Fills a new Ingredients from a recipe. The cast requires every registered recipe to be an
     * IRecipeWrapper.
     */
    private static Ingredients ingredients(Object recipe) {
        Ingredients ingredients = new Ingredients();
        ((IRecipeWrapper) recipe).getIngredients(ingredients);
        return ingredients;
    }

    @Test
    void jeiPluginShowsTheRecipesAndHidesTheIcons() {
        ModRegistry registry = new ModRegistry();
        // Registering into a new ModRegistry checks exactly what the plugin adds, with nothing
        // from JEI's own startup.
        new ParasiticBeastJEIPlugin().register(registry);

        List<Item> outputs = new ArrayList<>();
        // Takes the first output of each crafting recipe in registration order. The phaxel appears
        // twice because it has two crafting recipes.
        for (Object recipe : registry.getRecipes(VanillaRecipeCategoryUid.CRAFTING)) {
            outputs.add(ingredients(recipe).getOutputs(VanillaTypes.ITEM).get(0).get(0).func_77973_b());
        }
        assertEquals(Arrays.asList(ModItems.KNIFE, ModItems.BUN, ModItems.ASSIMILATED_SLIDER, ModItems.PAXEL, ModItems.PHAXEL, ModItems.PHAXEL), outputs);
        // Recipe index 2 is the slider's, and its second input must accept assimilated flesh.
        Ingredients slider = ingredients(registry.getRecipes(VanillaRecipeCategoryUid.CRAFTING).get(2));
        assertSame(item("srparasites:assimilated_flesh"), slider.getInputs(VanillaTypes.ITEM).get(1).get(0).func_77973_b());

        // There must be exactly one anvil recipe: the flaming tentacle as the first input and the
        // burning core as the second.
        List<Object> anvil = registry.getRecipes(VanillaRecipeCategoryUid.ANVIL);
        assertEquals(1, anvil.size());
        List<List<ItemStack>> in = ingredients(anvil.get(0)).getInputs(VanillaTypes.ITEM);
        assertSame(ModItems.MORPHED_FLAMING_TENTACLE, in.get(0).get(0).func_77973_b());
        assertSame(ModItems.BURNING_CORE, in.get(1).get(0).func_77973_b());

        // Eleven ingredients are hidden, both icon items among them, while an ordinary item such
        // as the knife stays visible.
        assertEquals(11, registry.getBlacklist().size());
        assertTrue(registry.isIngredientBlacklisted(new ItemStack(ModItems.IN_DEVELOPMENT_ICON)));
        assertTrue(registry.isIngredientBlacklisted(new ItemStack(ModItems.DEATH_TO_ALL_WHO_OPPOSE_THE_HIVE_ICON)));
        assertFalse(registry.isIngredientBlacklisted(new ItemStack(ModItems.KNIFE)));
    }
}
