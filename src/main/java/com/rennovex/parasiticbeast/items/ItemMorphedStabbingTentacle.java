/*
 * Implements a melee stabbing tentacle weapon. Like the slashing variant, its only attribute
 * effect is a main-hand attack-speed modifier. The constructor calls
 * TentacleStabClientItemInit.initRenderer only when getSide is CLIENT. It joins GeckoLib through a
 * per-item AnimationFactory with no controllers. The tooltip prints its damage split, range and
 * lifesteal from the constants, and its Lethality figures are literal text.
 */
package com.rennovex.parasiticbeast.items;

import com.google.common.collect.HashMultimap;
import com.google.common.collect.Multimap;
import com.rennovex.parasiticbeast.client.TentacleStabClientItemInit;
import com.rennovex.parasiticbeast.soulbind.ISoulbindable;

import java.util.List;
import java.util.UUID;

import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.relauncher.Side;

import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.manager.AnimationData;
import software.bernie.geckolib3.core.manager.AnimationFactory;

public class ItemMorphedStabbingTentacle extends Item implements ISoulbindable, IAnimatable {

    private static final UUID ATTACK_DAMAGE_UUID = UUID.fromString("D4C7E9A2-0004-0001-0000-000000000001");
    private static final UUID ATTACK_SPEED_UUID = UUID.fromString("D4C7E9A2-0004-0001-0000-000000000002");

    /**
     * 180 equals NORMAL_DAMAGE + TRUE_DAMAGE (120 + 60) but is not computed from them. If only one
     * of the three changes, the tooltip's total and its split disagree.
     */
    public static double ATTACK_DAMAGE = 180.0;
    /**
     * The modifier adds 1.2658227848101264 − 4.0 ≈ −2.734. The tooltip prints this double with all
     * its digits.
     */
    public static final double ATTACK_SPEED = 1.2658227848101264;
    public static final float  THRUST_IMPACT_TIME = 0.58f;
    public static double NORMAL_DAMAGE = 120.0;
    public static double TRUE_DAMAGE   = 60.0;
    public static double MAX_RANGE = 12.0;
    public static final double THRUST_WIDTH = 1.0;
    public static final float LIFESTEAL_PERCENT = 0.04f;

	/**
	 * The text has no \n, so the split below yields a single tooltip line.
	 */
	private static final String DESCRIPTION =
		"§cYour body has developed a combat-focused stabbing tentacle designed for" +
		" high single-target damage." +
		" Applies Lethality on hit.";

    /**
     * A per-item factory is returned by getFactory for GeckoLib; with no controllers registered it
     * drives no animations.
     */
    private final AnimationFactory factory = new AnimationFactory(this);

    public ItemMorphedStabbingTentacle() {
        setRegistryName("parasiticbeast", "morphed_stabbing_tentacle");
        func_77655_b("parasiticbeast.morphed_stabbing_tentacle");
        func_77637_a(CreativeTabs.field_78037_j);
        func_77625_d(1);
        func_77656_e(5000);

        // The renderer setup is skipped when getSide is not CLIENT.
        if (FMLCommonHandler.instance().getSide() == Side.CLIENT)
            TentacleStabClientItemInit.initRenderer(this);
    }

    @Override public void registerControllers(AnimationData data) { }
    @Override public AnimationFactory getFactory() { return this.factory; }

    /**
     * Only the main hand gets the attack-speed modifier, added with operation 0; other slots get
     * an empty map.
     */
    @Override public Multimap<String, AttributeModifier> getAttributeModifiers(EntityEquipmentSlot slot, ItemStack stack) {
        Multimap<String, AttributeModifier> map = HashMultimap.create();
        if (slot == EntityEquipmentSlot.MAINHAND) {
            map.put(SharedMonsterAttributes.field_188790_f.func_111108_a(),
                    new AttributeModifier(ATTACK_SPEED_UUID, "Weapon modifier", ATTACK_SPEED - 4.0, 0));
        }
        return map;
    }

    @Override public void func_77624_a(ItemStack stack, World worldIn, List<String> tooltip, ITooltipFlag flagIn) {
        hideAttributeTooltip(stack);
        for (String line : DESCRIPTION.split("\n")) {
            tooltip.add(line);
        }
        tooltip.add("");
        tooltip.add(TextFormatting.GRAY + "When in main hand:");
        tooltip.add(" " + TextFormatting.DARK_GREEN + (int)ATTACK_DAMAGE + " Attack Damage");
        // Both parts are cast to int, so 120.0 and 60.0 print as 120 and 60.
        tooltip.add("   " + TextFormatting.GRAY + "(" + (int)NORMAL_DAMAGE + " normal, resistible by adaptation)");
        tooltip.add("   " + TextFormatting.GRAY + "(" + (int)TRUE_DAMAGE + " true, guaranteed unless fully adapted)");
        tooltip.add(" " + TextFormatting.DARK_GREEN + ATTACK_SPEED + " Attack Speed");
        // Both values are cast to int, so 12.0 by 1.0 prints as "12 x 1".
        tooltip.add(" " + TextFormatting.DARK_GREEN + "Thrust range: " + (int)MAX_RANGE + " x " + (int)THRUST_WIDTH + " blocks");
        // 0.04f × 100 rounds to 4.
        tooltip.add(" " + TextFormatting.DARK_GREEN + "Heals " + Math.round(LIFESTEAL_PERCENT * 100) + "% of damage dealt");
        tooltip.add("");

        // The duration and the three effect lines are literal text, not read from any constant.
        tooltip.add(TextFormatting.DARK_GREEN + "Lethality " + TextFormatting.GRAY + "(30s):");
        tooltip.add(" " + TextFormatting.DARK_GREEN + "2% max HP damage per second");
        tooltip.add(" " + TextFormatting.DARK_GREEN + "-50% healing received");
        tooltip.add(" " + TextFormatting.DARK_GREEN + "Takes 40 damage after healing while active");
        tooltip.add("");
        addSoulbindTooltip(stack, tooltip);
    }

    @Override public boolean isRepairable() { return false; }
}
