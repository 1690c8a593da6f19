/*
 * Implements a melee sweep tentacle weapon. Its only attribute effect is a main-hand attack-speed
 * modifier. Within this class, the damage, reach, sweep and lifesteal constants appear only in the
 * tooltip. The constructor calls TentacleClientItemInit.initRenderer only when getSide is CLIENT.
 * The item joins GeckoLib through a per-item AnimationFactory but registers no controllers. Each
 * call to func_77644_a calls func_77972_a(1, attacker) on the stack and returns true.
 */
package com.rennovex.parasiticbeast.items;

import com.google.common.collect.HashMultimap;
import com.google.common.collect.Multimap;
import com.rennovex.parasiticbeast.client.TentacleClientItemInit;
import com.rennovex.parasiticbeast.effects.PotionDisembowelment;
import com.rennovex.parasiticbeast.soulbind.ISoulbindable;

import java.util.List;
import java.util.UUID;

import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.EntityLivingBase;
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

public class ItemMorphedSlashingTentacle extends Item implements ISoulbindable, IAnimatable {

    /**
     * Public, unlike the stabbing variant's modifier ids, so other code can refer to this
     * modifier.
     */
    public static final UUID ATTACK_SPEED_UUID = UUID.fromString("D4C7E9A2-0003-0001-0000-000000000002");

    public static double ATTACK_DAMAGE = 95.0;
    public static final double ATTACK_SPEED = 1.4;
    public static final double REACH_BONUS = 8.0;
    public static final double MAX_RANGE = 20.0;
    /**
     * The sweep sizes are not final, so other code can change them. The tooltip reads them each
     * time it is built.
     */
    public static double SWEEP_WIDTH  = 10.0;
    public static double SWEEP_DEPTH  = 20.0;
    public static double SWEEP_HEIGHT = 2.0;
    /**
     * Matches the tooltip's "-5% damage per 2 blocks" line, which is literal text and not built
     * from this value.
     */
    public static final double FALLOFF_PER_STEP = 0.05;
    public static final float LIFESTEAL_PERCENT = 0.02f;

	/**
	 * Each line repeats §a because the text is split on \n into separate tooltip lines, and each
	 * line needs its own color code.
	 */
	private static final String DESCRIPTION =
		"§aYour body has developed a combat-focused tentacle best used for\n" +
		"§adealing with large crowds of enemies. Applies Disembowelment on hit.\n" +
		"§aTake leverage into account when using.";

    private final AnimationFactory factory = new AnimationFactory(this);

    public ItemMorphedSlashingTentacle() {
        setRegistryName("parasiticbeast", "morphed_slashing_tentacle");
        func_77655_b("parasiticbeast.morphed_slashing_tentacle");
        func_77637_a(CreativeTabs.field_78037_j);
        func_77625_d(1);
        func_77656_e(5000);

        // The renderer setup runs only when getSide reports CLIENT.
        if (FMLCommonHandler.instance().getSide() == Side.CLIENT)
            TentacleClientItemInit.initRenderer(this);
    }

    /**
     * Empty, so no animation controllers are registered for this item.
     */
    @Override public void registerControllers(AnimationData data) { }
    @Override public AnimationFactory getFactory() { return this.factory; }

    /**
     * Only the main hand gets a modifier: 1.4 − 4.0 = −2.6, added with operation 0. Other slots
     * get an empty map.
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
        tooltip.add(" " + TextFormatting.DARK_GREEN + ATTACK_SPEED + " Attack Speed");
        tooltip.add(" " + TextFormatting.DARK_GREEN + (int)REACH_BONUS + " Attack Reach");
        tooltip.add("");
        // SWEEP_HEIGHT is not cast, so the line prints "20 x 10 x 2.0".
        tooltip.add(TextFormatting.GRAY + "Sweep area: " + (int)SWEEP_DEPTH + " x " + (int)SWEEP_WIDTH + " x " + SWEEP_HEIGHT + " blocks");
        tooltip.add(TextFormatting.GRAY + "-5% damage per 2 blocks closer than max range");
        tooltip.add(" " + TextFormatting.DARK_GREEN + "Heals " + Math.round(LIFESTEAL_PERCENT * 100) + "% of damage dealt, per target hit");
        tooltip.add("");

        // Multipliers are negated before the "-" prefix is added, so the text expects negative
        // values: a stored −0.25 shows as "-25%".
        int atkDamagePct = (int)Math.round(-PotionDisembowelment.ATTACK_DAMAGE_MULTIPLIER * 100.0);
        int moveSpeedPct = (int)Math.round(-PotionDisembowelment.MOVEMENT_SPEED_MULTIPLIER * 100.0);
        int atkSpeedPct = (int)Math.round(-PotionDisembowelment.ATTACK_SPEED_MULTIPLIER * 100.0);
        // A NEXT_ATTACK_DAMAGE_MULTIPLIER of 1.5 would show as "+50%".
        int nextHitExtraPct = Math.round((PotionDisembowelment.NEXT_ATTACK_DAMAGE_MULTIPLIER - 1.0f) * 100.0f);

        // "10s" is literal text, not read from PotionDisembowelment.
        tooltip.add(TextFormatting.DARK_RED + "Disembowelment " + TextFormatting.GRAY + "(10s):");
        tooltip.add(" " + TextFormatting.DARK_RED + "-" + atkDamagePct + "% Attack Damage, -" + moveSpeedPct + "% Movement Speed, -" + atkSpeedPct + "% Attack Speed");
        tooltip.add(" " + TextFormatting.DARK_RED + "Next hit taken deals +" + nextHitExtraPct + "% damage, then resets");
        tooltip.add("");
        addSoulbindTooltip(stack, tooltip);
    }

    @Override public boolean func_77644_a(ItemStack stack, EntityLivingBase target, EntityLivingBase attacker) {
        // Every hit that reaches this method costs one call to func_77972_a on the stack.
        stack.func_77972_a(1, attacker);
        return true;
    }

    @Override public boolean isRepairable() { return false; }
}
