/*
 * Defines a harmful status effect whose constructor gives it a translation key, a registry name
 * and one attribute modifier that scales the bearer's attack damage down while the effect is
 * active.
 */
package com.rennovex.parasiticbeast.effects;

import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.potion.Potion;
import net.minecraft.util.ResourceLocation;

/**
 * Disembowelment — while active the bearer's attack damage is multiplied down by
 * {@link #ATTACK_DAMAGE_MULTIPLIER}.
 */
public class PotionDisembowelment extends Potion {

    public static final String REGISTRY_NAME = "disembowelment";

    /** Tick duration when applied. */
    public static final int DURATION_TICKS = 20 * 10;

    /**
     * A fixed UUID keeps the modifier the same on every application, so the game can find and
     * remove it when the effect ends.
     */
    private static final String ATTACK_DAMAGE_MODIFIER_UUID   = "d4c7e9a2-1000-4000-9000-000000000001";
    public static final  String MOVEMENT_SPEED_MODIFIER_UUID  = "d4c7e9a2-1000-4000-9000-000000000002";
    public static final  String ATTACK_SPEED_MODIFIER_UUID    = "d4c7e9a2-1000-4000-9000-000000000003";

    /**
     * Operation 2 multiplies the attribute's running total by (1 + amount).
     */
    public static final int    OPERATION_MULTIPLY_TOTAL = 2;
    /**
     * Worked example: a base attack damage of 8 becomes 8 × (1 − 0.25) = 6.
     */
    public static final double ATTACK_DAMAGE_MULTIPLIER  = -0.25;
    public static double MOVEMENT_SPEED_MULTIPLIER = -0.30;
    public static double ATTACK_SPEED_MULTIPLIER    = -0.25;

    /** Damage multiplier for the next melee strike. */
    public static float  NEXT_ATTACK_DAMAGE_MULTIPLIER  = 2.0f;

    private static final int LIQUID_COLOR = 0xB03050; // red

    public PotionDisembowelment() {
        // The true argument marks the effect as harmful.
        super(true, LIQUID_COLOR);
        func_76390_b("effect.parasiticbeast.disembowelment");
        setRegistryName(new ResourceLocation("parasiticbeast", REGISTRY_NAME));

        func_111184_a(
            SharedMonsterAttributes.field_111264_e,
            ATTACK_DAMAGE_MODIFIER_UUID,
            ATTACK_DAMAGE_MULTIPLIER,
            OPERATION_MULTIPLY_TOTAL
        );
    }

}
