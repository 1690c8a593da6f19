/*
 * Declares each item of the parasiticbeast mod as a static final constant and hands those same
 * instances to Forge through three static event handlers. When the item registry event fires,
 * registerItems passes each constant to the registry. The recipe handler builds eight recipe
 * objects and registers them. On the client only, registerModels binds each item at metadata 0 to
 * an inventory model whose path repeats its registry name. The constants are created once, when
 * the class initializes, so they already exist by the time any handler here runs, and the registry
 * and the model loader receive the very same objects.
 */
package com.rennovex.parasiticbeast.items;

import com.rennovex.parasiticbeast.recipes.RecipeAssimilatedSlider;
import com.rennovex.parasiticbeast.recipes.RecipeBun;
import com.rennovex.parasiticbeast.recipes.RecipeKnife;
import com.rennovex.parasiticbeast.recipes.RecipeMorphedFlamingTentacleGated;
import com.rennovex.parasiticbeast.recipes.RecipePaxel;
import com.rennovex.parasiticbeast.recipes.RecipePhaxel;
import com.rennovex.parasiticbeast.recipes.RecipePhaxelFromPaxel;
import com.rennovex.parasiticbeast.recipes.RecipeRestoreFlamingTentacle;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.client.resources.I18n;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.World;
import net.minecraftforge.client.event.ModelRegistryEvent;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * The annotation makes Forge subscribe every static method marked SubscribeEvent in this class to
 * its event bus, so nothing here registers the handlers by hand. The same namespace string
 * reappears in every registry name and model location below.
 */
@Mod.EventBusSubscriber(modid = "parasiticbeast")
public class ModItems {
	/**
	 * This is the only item built as an anonymous subclass, so that it can append flavour text to
	 * its tooltip. The chain after the closing brace configures it like the plain items below,
	 * except that it ends with 100 instead of 64.
	 */
	public static final Item PARASITE_BRAIN = new Item() {
		// Client-only override: the annotation strips it from the dedicated server. That matters
		// because the body reaches into the Minecraft client singleton and its font renderer,
		// neither of which exists there.
		@Override
		@SideOnly(Side.CLIENT)
		public void func_77624_a(ItemStack stack, @Nullable World worldIn, List<String> tooltip, ITooltipFlag flagIn) {
			// Calling super first keeps whatever lines the base item adds, so the flavour text
			// always comes after them.
			super.func_77624_a(stack, worldIn, tooltip, flagIn);
			// The renderer is fetched from the running client each time the tooltip is built, so
			// the item caches no client object of its own.
			FontRenderer font = Minecraft.func_71410_x().field_71466_p;
			// The key repeats the mod id and this item's registry path with a tooltip suffix, so
			// renaming the item also means renaming this key in the language files.
			String flavor = I18n.func_135052_a("item.parasiticbeast.parasite_brain.tooltip");
			// The gray and italic codes are prefixed once to the whole text, which is then passed
			// to the font renderer together with 200. Each string it returns is appended in order
			// as its own tooltip line, so one translated string can become several lines.
			for (String line : font.func_78271_c(TextFormatting.GRAY + "" + TextFormatting.ITALIC + flavor, 200))
	    	      tooltip.add(line); 
		}
	}.setRegistryName("parasiticbeast","parasite_brain").func_77655_b("parasiticbeast.parasite_brain").func_77637_a(CreativeTabs.field_78035_l).func_77625_d(100);
			
	/**
	 * Plain items need no behaviour of their own, so each one is a bare Item configured by a
	 * chained call sequence. The two-argument registry name puts the path under the parasiticbeast
	 * namespace, a dotted key follows, and then come the creative tab and 64 as the final number.
	 */
	public static final Item PARASITE_GUTS = new Item()
            .setRegistryName("parasiticbeast","parasite_guts")
            .func_77655_b("parasiticbeast.parasite_guts")
            .func_77637_a(CreativeTabs.field_78035_l)
            .func_77625_d(64);
	
	public static final Item DORMANT_PARASITIC_BLOOD = new Item()
            .setRegistryName("parasiticbeast","dormant_parasitic_blood")
            .func_77655_b("parasiticbeast.dormant_parasitic_blood")
            .func_77637_a(CreativeTabs.field_78035_l)
            .func_77625_d(64);
	
	public static final Item PARASITIC_BLOOD = new Item()
            .setRegistryName("parasiticbeast","parasitic_blood")
            .func_77655_b("parasiticbeast.parasitic_blood")
            .func_77637_a(CreativeTabs.field_78035_l)
            .func_77625_d(64);
	
	public static final Item PARASITE_SCALE = new Item()
            .setRegistryName("parasiticbeast","parasite_scale")
            .func_77655_b("parasiticbeast.parasite_scale")
            .func_77637_a(CreativeTabs.field_78035_l)
            .func_77625_d(64);
	
	public static final Item PARASITE_TISSUE = new Item()
            .setRegistryName("parasiticbeast","parasite_tissue")
            .func_77655_b("parasiticbeast.parasite_tissue")
            .func_77637_a(CreativeTabs.field_78035_l)
            .func_77625_d(64);
	
	/**
	 * The field is named BLOOD, but its registry path is blood_bottle, and registerModels uses
	 * that path rather than the field name. This item and PURIFIED_BLOOD end the chain with 16
	 * instead of 64.
	 */
	public static final Item BLOOD = new Item()
            .setRegistryName("parasiticbeast","blood_bottle")
            .func_77655_b("parasiticbeast.blood_bottle")
            .func_77637_a(CreativeTabs.field_78035_l)
            .func_77625_d(16);
	
	public static final Item PURIFIED_BLOOD = new Item()
            .setRegistryName("parasiticbeast","purified_blood")
            .func_77655_b("parasiticbeast.purified_blood")
            .func_77637_a(CreativeTabs.field_78035_l)
            .func_77625_d(16);

	/**
	 * The four tissue items share one pattern, and their prefixes (virulent, breaching, berserk,
	 * enflamed) reappear in the skin items below.
	 */
	public static final Item VIRULENT_TISSUE = new Item()
            .setRegistryName("parasiticbeast","virulent_tissue")
            .func_77655_b("parasiticbeast.virulent_tissue")
            .func_77637_a(CreativeTabs.field_78035_l)
            .func_77625_d(64);
	
	public static final Item BREACHING_TISSUE = new Item()
            .setRegistryName("parasiticbeast","breaching_tissue")
            .func_77655_b("parasiticbeast.breaching_tissue")
            .func_77637_a(CreativeTabs.field_78035_l)
            .func_77625_d(64);
	
	public static final Item BERSERK_TISSUE = new Item()
            .setRegistryName("parasiticbeast","berserk_tissue")
            .func_77655_b("parasiticbeast.berserk_tissue")
            .func_77637_a(CreativeTabs.field_78035_l)
            .func_77625_d(64);
	
	public static final Item ENFLAMED_TISSUE = new Item()
            .setRegistryName("parasiticbeast","enflamed_tissue")
            .func_77655_b("parasiticbeast.enflamed_tissue")
            .func_77637_a(CreativeTabs.field_78035_l)
            .func_77625_d(64);
	
	/**
	 * Skins come from a dedicated class that takes the registry path, a lower-case id, a
	 * capitalised label and a text colour. Each of the four direct constructions is given its own
	 * colour.
	 */
	public static final ItemBeastSkin VIRULENT_SKIN = new ItemBeastSkin("virulent_skin", "virulent", "Virulent", TextFormatting.GREEN);
	public static final ItemBeastSkin BREACHING_SKIN = new ItemBeastSkin("breaching_skin", "breaching", "Breaching", TextFormatting.DARK_BLUE);
	public static final ItemBeastSkin BERSERK_SKIN = new ItemBeastSkin("berserk_skin", "berserk", "Berserk", TextFormatting.RED);
	/**
	 * The default skin alone comes from a static factory that takes just the path, so no label or
	 * colour is passed here. It sits between the berserk and enflamed skins, and both the
	 * registration and the model binding follow that same position.
	 */
	public static final ItemBeastSkin DEFAULT_SKIN = ItemBeastSkin.createDefaultSkin("default_skin");
	public static final ItemBeastSkin ENFLAMED_SKIN = new ItemBeastSkin("enflamed_skin", "enflamed", "Enflamed", TextFormatting.GOLD);
	
	/**
	 * The coating names do not copy the tissue prefixes exactly (viral, berserker, breacher,
	 * enflamed). The field name, registry path and model path are each spelled out separately, so
	 * all three must change together.
	 */
	public static final Item VIRAL_COATING = new Item()
            .setRegistryName("parasiticbeast","viral_coating")
            .func_77655_b("parasiticbeast.viral_coating")
            .func_77637_a(CreativeTabs.field_78035_l)
            .func_77625_d(64);
	
	public static final Item BERSERKER_COATING = new Item()
            .setRegistryName("parasiticbeast","berserker_coating")
            .func_77655_b("parasiticbeast.berserker_coating")
            .func_77637_a(CreativeTabs.field_78035_l)
            .func_77625_d(64);
	
	public static final Item BREACHER_COATING = new Item()
            .setRegistryName("parasiticbeast","breacher_coating")
            .func_77655_b("parasiticbeast.breacher_coating")
            .func_77637_a(CreativeTabs.field_78035_l)
            .func_77625_d(64);
	
	public static final Item ENFLAMED_COATING = new Item()
            .setRegistryName("parasiticbeast","enflamed_coating")
            .func_77655_b("parasiticbeast.enflamed_coating")
            .func_77637_a(CreativeTabs.field_78035_l)
            .func_77625_d(64);
	
	/**
	 * The four phaxel part tools are built without arguments, while PHAXEL and PAXEL below are
	 * both given the vanilla DIAMOND tool material.
	 */
	public static final ItemPhaxelPickaxe PHAXEL_PICKAXE = new ItemPhaxelPickaxe();
	public static final ItemPhaxelShovel PHAXEL_SHOVEL = new ItemPhaxelShovel();
	public static final ItemPhaxelAxe PHAXEL_AXE = new ItemPhaxelAxe();
	public static final ItemPhaxelHoe PHAXEL_HOE = new ItemPhaxelHoe();
	public static final ItemPhaxel PHAXEL = new ItemPhaxel(Item.ToolMaterial.DIAMOND);
	public static final ItemPaxel PAXEL = new ItemPaxel(Item.ToolMaterial.DIAMOND);
	/**
	 * The knife, bun and slider each have a recipe class of the same name, registered in
	 * registerRecipes.
	 */
	public static final ItemKnife KNIFE = new ItemKnife();
	public static final ItemBun BUN = new ItemBun();
	public static final ItemAssimilatedSlider ASSIMILATED_SLIDER = new ItemAssimilatedSlider();
	
	/**
	 * These are five tentacle items, each its own class with a no-argument constructor. Only the
	 * flaming tentacle has recipe classes named after it in registerRecipes.
	 */
	public static final ItemMorphedSlashingTentacle MORPHED_SLASHING_TENTACLE = new ItemMorphedSlashingTentacle();
	public static final ItemMorphedSeekingTentacle MORPHED_SEEKING_TENTACLE = new ItemMorphedSeekingTentacle();
	public static final ItemMorphedStabbingTentacle MORPHED_STABBING_TENTACLE = new ItemMorphedStabbingTentacle();
	public static final ItemMorphedTearingTentacle MORPHED_TEARING_TENTACLE = new ItemMorphedTearingTentacle();
	public static final ItemMorphedFlamingTentacle MORPHED_FLAMING_TENTACLE = new ItemMorphedFlamingTentacle();
	
	public static final ItemAdaptationCodex ADAPTATION_CODEX = new ItemAdaptationCodex();
	
	/**
	 * The icon items pass null where the others pass a creative tab, and they end with 1. They are
	 * still registered and given models below, because registerItems and registerModels list them
	 * explicitly.
	 */
	public static final Item SOMETHING_STIRS_ICON = new Item()
            .setRegistryName("parasiticbeast","something_stirs_icon")
            .func_77655_b("parasiticbeast.something_stirs_icon")
            .func_77637_a(null)
            .func_77625_d(1);
	
	public static final Item DISTURBANCE_IN_THE_SYSTEM_ICON = new Item()
            .setRegistryName("parasiticbeast","disturbance_in_the_system_icon")
            .func_77655_b("parasiticbeast.disturbance_in_the_system_icon")
            .func_77637_a(null)
            .func_77625_d(1);
	
	public static final Item TWISTED_BEYOND_RECOGNITION_ICON = new Item()
            .setRegistryName("parasiticbeast","twisted_beyond_recognition_icon")
            .func_77655_b("parasiticbeast.twisted_beyond_recognition_icon")
            .func_77637_a(null)
            .func_77625_d(1);
	
	public static final Item A_FATE_WORSE_THAN_DEATH_ICON = new Item()
            .setRegistryName("parasiticbeast","a_fate_worse_than_death_icon")
            .func_77655_b("parasiticbeast.a_fate_worse_than_death_icon")
            .func_77637_a(null)
            .func_77625_d(1);
	
	public static final Item A_NEW_FORM_ICON = new Item()
            .setRegistryName("parasiticbeast","a_new_form_icon")
            .func_77655_b("parasiticbeast.a_new_form_icon")
            .func_77637_a(null)
            .func_77625_d(1);
	
	public static final Item NAH_ID_ADAPT_ICON = new Item()
            .setRegistryName("parasiticbeast","nah_id_adapt_icon")
            .func_77655_b("parasiticbeast.nah_id_adapt_icon")
            .func_77637_a(null)
            .func_77625_d(1);
	
	public static final Item SPECIAL_CORPSES_ICON = new Item()
            .setRegistryName("parasiticbeast","special_corpses_icon")
            .func_77655_b("parasiticbeast.special_corpses_icon")
            .func_77637_a(null)
            .func_77625_d(1);
	
	public static final Item DEATH_TO_ALL_WHO_OPPOSE_THE_HIVE_ICON = new Item()
            .setRegistryName("parasiticbeast","death_to_all_who_oppose_the_hive_icon")
            .func_77655_b("parasiticbeast.death_to_all_who_oppose_the_hive_icon")
            .func_77637_a(null)
            .func_77625_d(1);
	
	public static final Item BIRTH_OF_AN_INFECTED_PHOENIX_ICON = new Item()
            .setRegistryName("parasiticbeast","birth_of_an_infected_phoenix_icon")
            .func_77655_b("parasiticbeast.birth_of_an_infected_phoenix_icon")
            .func_77637_a(null)
            .func_77625_d(1);
	
	public static final Item FIGHT_FIRE_WITH_FIRE_ICON = new Item()
            .setRegistryName("parasiticbeast","fight_fire_with_fire_icon")
            .func_77655_b("parasiticbeast.fight_fire_with_fire_icon")
            .func_77637_a(null)
            .func_77625_d(1);
	
	public static final Item IN_DEVELOPMENT_ICON = new Item()
            .setRegistryName("parasiticbeast","in_development_icon")
            .func_77655_b("parasiticbeast.in_development_icon")
            .func_77637_a(null)
            .func_77625_d(1);
	
	/**
	 * The last two items are classes of their own, built with no arguments and declared after the
	 * icons.
	 */
	public static final ItemCoreOfABurningAnomaly CORE_OF_A_BURNING_ANOMALY = new ItemCoreOfABurningAnomaly();
	public static final ItemBurningCore BURNING_CORE = new ItemBurningCore();

    
    /**
     * Forge fires this with the item registry, and each constant is passed exactly once. Each call
     * relies on the registry name already set in that constant's initializer, since nothing is
     * named here. A new item needs a line here and a matching line in registerModels, or it either
     * never enters the registry or gets no inventory model from this class.
     */
    @SubscribeEvent
    public static void registerItems(RegistryEvent.Register<Item> event) {
    	// Entries follow the field declaration order, and registerModels follows almost the same
    	// order (only the stabbing and tearing tentacles swap places), which makes a missing entry
    	// easy to spot by comparing the two lists.
    	event.getRegistry().register(PARASITE_BRAIN);
        event.getRegistry().register(PARASITE_GUTS);
        event.getRegistry().register(DORMANT_PARASITIC_BLOOD);
        event.getRegistry().register(PARASITIC_BLOOD);
        event.getRegistry().register(PARASITE_SCALE);
        event.getRegistry().register(PARASITE_TISSUE);
        event.getRegistry().register(BLOOD);
        event.getRegistry().register(PURIFIED_BLOOD);
        event.getRegistry().register(VIRULENT_TISSUE);
        event.getRegistry().register(BREACHING_TISSUE);
        event.getRegistry().register(BERSERK_TISSUE);
        event.getRegistry().register(ENFLAMED_TISSUE);
        // All five skins, including the factory-built default, go through the same register call
        // as the plain items.
        event.getRegistry().register(VIRULENT_SKIN);
        event.getRegistry().register(BREACHING_SKIN);
        event.getRegistry().register(BERSERK_SKIN);
        event.getRegistry().register(DEFAULT_SKIN);
        event.getRegistry().register(ENFLAMED_SKIN);
        event.getRegistry().register(VIRAL_COATING);
        event.getRegistry().register(BERSERKER_COATING);
        event.getRegistry().register(BREACHER_COATING);
        event.getRegistry().register(ENFLAMED_COATING);
        event.getRegistry().register(PHAXEL_PICKAXE);
        event.getRegistry().register(PHAXEL_SHOVEL);
        event.getRegistry().register(PHAXEL_AXE);
        event.getRegistry().register(PHAXEL_HOE);
        event.getRegistry().register(PHAXEL);
        event.getRegistry().register(PAXEL);
        event.getRegistry().register(KNIFE);
        event.getRegistry().register(BUN);
        event.getRegistry().register(ASSIMILATED_SLIDER);
        event.getRegistry().register(MORPHED_SLASHING_TENTACLE);
        event.getRegistry().register(MORPHED_SEEKING_TENTACLE);
        event.getRegistry().register(MORPHED_STABBING_TENTACLE);
        event.getRegistry().register(MORPHED_TEARING_TENTACLE);
        event.getRegistry().register(MORPHED_FLAMING_TENTACLE);
        event.getRegistry().register(ADAPTATION_CODEX);
        // The icons are registered here even though no creative tab lists them.
        event.getRegistry().register(SOMETHING_STIRS_ICON);
        event.getRegistry().register(DISTURBANCE_IN_THE_SYSTEM_ICON);
        event.getRegistry().register(TWISTED_BEYOND_RECOGNITION_ICON);
        event.getRegistry().register(A_FATE_WORSE_THAN_DEATH_ICON);
        event.getRegistry().register(A_NEW_FORM_ICON);
        event.getRegistry().register(NAH_ID_ADAPT_ICON);
        event.getRegistry().register(SPECIAL_CORPSES_ICON);
        event.getRegistry().register(DEATH_TO_ALL_WHO_OPPOSE_THE_HIVE_ICON);
        event.getRegistry().register(BIRTH_OF_AN_INFECTED_PHOENIX_ICON);
        event.getRegistry().register(FIGHT_FIRE_WITH_FIRE_ICON);
        event.getRegistry().register(IN_DEVELOPMENT_ICON);
        // These last two registrations match the last two model bindings in registerModels.
        event.getRegistry().register(CORE_OF_A_BURNING_ANOMALY);
        event.getRegistry().register(BURNING_CORE);
    }
    
    /**
     * Each call constructs a fresh recipe object and sets no registry name, so each recipe class
     * has to supply its own name before registration. All matching and output logic lives in those
     * classes, not in ingredient lists built here.
     */
    @SubscribeEvent
    public static void registerRecipes(RegistryEvent.Register<IRecipe> event) {
    	// The paxel, phaxel and paxel-to-phaxel recipes are registered as three separate objects,
    	// so each one can be removed or changed on its own.
    	event.getRegistry().register(new RecipePaxel());
    	event.getRegistry().register(new RecipePhaxel());
    	event.getRegistry().register(new RecipePhaxelFromPaxel()); 
    	event.getRegistry().register(new RecipeKnife());
    	event.getRegistry().register(new RecipeBun());
    	event.getRegistry().register(new RecipeAssimilatedSlider());
    	// The gated and restore recipes for the flaming tentacle are distinct classes, registered
    	// back to back.
    	event.getRegistry().register(new RecipeMorphedFlamingTentacleGated());
    	event.getRegistry().register(new RecipeRestoreFlamingTentacle());
    }
    
    /**
     * Runs on the client only: the annotation keeps this method, and its references to
     * ModelLoader, out of the dedicated server. Each call binds metadata 0 of one item to the
     * inventory variant of the model at parasiticbeast followed by a path. That path equals the
     * item's registry path, so the model asset's file name must match it. Every item registered
     * above is bound exactly once here.
     */
    @SubscribeEvent
    @SideOnly(Side.CLIENT)
    public static void registerModels(ModelRegistryEvent event) {
    	// Only metadata 0 is bound, so this class gives none of these items a model for any other
    	// metadata value.
    	ModelLoader.setCustomModelResourceLocation(PARASITE_BRAIN, 0, new ModelResourceLocation("parasiticbeast:parasite_brain", "inventory"));
    	ModelLoader.setCustomModelResourceLocation(PARASITE_GUTS, 0, new ModelResourceLocation("parasiticbeast:parasite_guts", "inventory"));
    	ModelLoader.setCustomModelResourceLocation(DORMANT_PARASITIC_BLOOD, 0, new ModelResourceLocation("parasiticbeast:dormant_parasitic_blood", "inventory"));
    	ModelLoader.setCustomModelResourceLocation(PARASITIC_BLOOD, 0, new ModelResourceLocation("parasiticbeast:parasitic_blood", "inventory"));
    	ModelLoader.setCustomModelResourceLocation(PARASITE_SCALE, 0, new ModelResourceLocation("parasiticbeast:parasite_scale", "inventory"));
    	ModelLoader.setCustomModelResourceLocation(PARASITE_TISSUE, 0, new ModelResourceLocation("parasiticbeast:parasite_tissue", "inventory"));
    	// The location uses blood_bottle, the registry path, and not the field name BLOOD.
    	ModelLoader.setCustomModelResourceLocation(BLOOD, 0, new ModelResourceLocation("parasiticbeast:blood_bottle", "inventory"));
    	ModelLoader.setCustomModelResourceLocation(PURIFIED_BLOOD, 0, new ModelResourceLocation("parasiticbeast:purified_blood", "inventory"));
    	ModelLoader.setCustomModelResourceLocation(VIRULENT_TISSUE, 0, new ModelResourceLocation("parasiticbeast:virulent_tissue", "inventory"));
    	ModelLoader.setCustomModelResourceLocation(BREACHING_TISSUE, 0, new ModelResourceLocation("parasiticbeast:breaching_tissue", "inventory"));
    	ModelLoader.setCustomModelResourceLocation(BERSERK_TISSUE, 0, new ModelResourceLocation("parasiticbeast:berserk_tissue", "inventory"));
    	ModelLoader.setCustomModelResourceLocation(ENFLAMED_TISSUE, 0, new ModelResourceLocation("parasiticbeast:enflamed_tissue", "inventory"));
    	// Each skin points to its own model file even though all the skins share one class.
    	ModelLoader.setCustomModelResourceLocation(VIRULENT_SKIN, 0, new ModelResourceLocation("parasiticbeast:virulent_skin", "inventory"));
    	ModelLoader.setCustomModelResourceLocation(BREACHING_SKIN, 0, new ModelResourceLocation("parasiticbeast:breaching_skin", "inventory"));
    	ModelLoader.setCustomModelResourceLocation(BERSERK_SKIN, 0, new ModelResourceLocation("parasiticbeast:berserk_skin", "inventory"));
    	ModelLoader.setCustomModelResourceLocation(DEFAULT_SKIN, 0, new ModelResourceLocation("parasiticbeast:default_skin", "inventory"));
    	ModelLoader.setCustomModelResourceLocation(ENFLAMED_SKIN, 0, new ModelResourceLocation("parasiticbeast:enflamed_skin", "inventory"));
    	ModelLoader.setCustomModelResourceLocation(VIRAL_COATING, 0, new ModelResourceLocation("parasiticbeast:viral_coating", "inventory"));
    	ModelLoader.setCustomModelResourceLocation(BERSERKER_COATING, 0, new ModelResourceLocation("parasiticbeast:berserker_coating", "inventory"));
    	ModelLoader.setCustomModelResourceLocation(BREACHER_COATING, 0, new ModelResourceLocation("parasiticbeast:breacher_coating", "inventory"));
    	ModelLoader.setCustomModelResourceLocation(ENFLAMED_COATING, 0, new ModelResourceLocation("parasiticbeast:enflamed_coating", "inventory"));
    	ModelLoader.setCustomModelResourceLocation(PHAXEL_PICKAXE, 0, new ModelResourceLocation("parasiticbeast:phaxel_pickaxe", "inventory"));
    	ModelLoader.setCustomModelResourceLocation(PHAXEL_SHOVEL, 0, new ModelResourceLocation("parasiticbeast:phaxel_shovel", "inventory"));
    	ModelLoader.setCustomModelResourceLocation(PHAXEL_AXE, 0, new ModelResourceLocation("parasiticbeast:phaxel_axe", "inventory"));
    	ModelLoader.setCustomModelResourceLocation(PHAXEL_HOE, 0, new ModelResourceLocation("parasiticbeast:phaxel_hoe", "inventory"));
    	ModelLoader.setCustomModelResourceLocation(PHAXEL, 0, new ModelResourceLocation("parasiticbeast:phaxel", "inventory"));
    	ModelLoader.setCustomModelResourceLocation(PAXEL, 0, new ModelResourceLocation("parasiticbeast:paxel", "inventory"));
    	ModelLoader.setCustomModelResourceLocation(KNIFE, 0, new ModelResourceLocation("parasiticbeast:knife", "inventory"));
    	ModelLoader.setCustomModelResourceLocation(BUN, 0, new ModelResourceLocation("parasiticbeast:bun", "inventory"));
    	ModelLoader.setCustomModelResourceLocation(ASSIMILATED_SLIDER, 0, new ModelResourceLocation("parasiticbeast:assimilated_slider", "inventory"));
    	ModelLoader.setCustomModelResourceLocation(MORPHED_SLASHING_TENTACLE, 0, new ModelResourceLocation("parasiticbeast:morphed_slashing_tentacle", "inventory"));
    	ModelLoader.setCustomModelResourceLocation(MORPHED_SEEKING_TENTACLE, 0, new ModelResourceLocation("parasiticbeast:morphed_seeking_tentacle", "inventory"));
    	// Tearing and stabbing are bound in the opposite order from their declaration and
    	// registration. The order has no effect, because each call binds a different item.
    	ModelLoader.setCustomModelResourceLocation(MORPHED_TEARING_TENTACLE, 0, new ModelResourceLocation("parasiticbeast:morphed_tearing_tentacle", "inventory"));
    	ModelLoader.setCustomModelResourceLocation(MORPHED_STABBING_TENTACLE, 0, new ModelResourceLocation("parasiticbeast:morphed_stabbing_tentacle", "inventory"));
    	ModelLoader.setCustomModelResourceLocation(MORPHED_FLAMING_TENTACLE, 0, new ModelResourceLocation("parasiticbeast:morphed_flaming_tentacle", "inventory"));
    	ModelLoader.setCustomModelResourceLocation(ADAPTATION_CODEX, 0, new ModelResourceLocation("parasiticbeast:adaptation_codex", "inventory"));
    	// The icon items get their models exactly like the regular items, one call each, with no
    	// creative tab involved.
    	ModelLoader.setCustomModelResourceLocation(SOMETHING_STIRS_ICON, 0, new ModelResourceLocation("parasiticbeast:something_stirs_icon", "inventory"));
    	ModelLoader.setCustomModelResourceLocation(DISTURBANCE_IN_THE_SYSTEM_ICON, 0, new ModelResourceLocation("parasiticbeast:disturbance_in_the_system_icon", "inventory"));
    	ModelLoader.setCustomModelResourceLocation(TWISTED_BEYOND_RECOGNITION_ICON, 0, new ModelResourceLocation("parasiticbeast:twisted_beyond_recognition_icon", "inventory"));
    	ModelLoader.setCustomModelResourceLocation(A_FATE_WORSE_THAN_DEATH_ICON, 0, new ModelResourceLocation("parasiticbeast:a_fate_worse_than_death_icon", "inventory"));	
    	ModelLoader.setCustomModelResourceLocation(A_NEW_FORM_ICON, 0, new ModelResourceLocation("parasiticbeast:a_new_form_icon", "inventory"));	
    	ModelLoader.setCustomModelResourceLocation(NAH_ID_ADAPT_ICON, 0, new ModelResourceLocation("parasiticbeast:nah_id_adapt_icon", "inventory"));	
    	ModelLoader.setCustomModelResourceLocation(SPECIAL_CORPSES_ICON, 0, new ModelResourceLocation("parasiticbeast:special_corpses_icon", "inventory"));	
    	ModelLoader.setCustomModelResourceLocation(DEATH_TO_ALL_WHO_OPPOSE_THE_HIVE_ICON, 0, new ModelResourceLocation("parasiticbeast:death_to_all_who_oppose_the_hive_icon", "inventory"));
    	ModelLoader.setCustomModelResourceLocation(BIRTH_OF_AN_INFECTED_PHOENIX_ICON, 0, new ModelResourceLocation("parasiticbeast:birth_of_an_infected_phoenix_icon", "inventory"));	
    	ModelLoader.setCustomModelResourceLocation(FIGHT_FIRE_WITH_FIRE_ICON, 0, new ModelResourceLocation("parasiticbeast:fight_fire_with_fire_icon", "inventory"));
    	ModelLoader.setCustomModelResourceLocation(IN_DEVELOPMENT_ICON, 0, new ModelResourceLocation("parasiticbeast:in_development_icon", "inventory"));
    	// The last two bindings cover the two core items, so all 49 registered items have a
    	// location here.
    	ModelLoader.setCustomModelResourceLocation(CORE_OF_A_BURNING_ANOMALY, 0, new ModelResourceLocation("parasiticbeast:core_of_a_burning_anomaly", "inventory"));
    	ModelLoader.setCustomModelResourceLocation(BURNING_CORE, 0, new ModelResourceLocation("parasiticbeast:burning_core", "inventory"));
    }
}
