package com.rennovex.parasiticbeast.effects;

import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.potion.Potion;
import net.minecraft.util.ResourceLocation;

/**
 * Anemic — while active the bearer's attack damage is reduced by a flat
 * {@link #ATTACK_DAMAGE_PENALTY}.
 */
public class PotionAnemic extends Potion {

    public static final String REGISTRY_NAME = "anemic";

    /** Tick duration when applied. */
    public static final int DURATION_TICKS = 20 * 300; // 5 minutes

    /** Flat modifier added to the bearer's attack damage. */
    public static final double ATTACK_DAMAGE_PENALTY = -3.0;

    /**
     * The attribute tracks this modifier by this UUID. It must stay stable across runs and
     * distinct from every other effect's modifier UUID.
     */
    private static final String ATTACK_DAMAGE_MODIFIER_UUID = "d4c7e9a2-2000-4000-9000-000000000001";
    /**
     * Operation 0 adds the amount to the base value: 7 attack damage becomes 7 + (-3.0) = 4.
     */
    private static final int    OPERATION_ADD                = 0;
    private static final int    LIQUID_COLOR                 = 0xB8B8B8; // pale grey

    public PotionAnemic() {
        // true flags the effect as harmful.
        super(true, LIQUID_COLOR);
        func_76390_b("effect.parasiticbeast.anemic");
        setRegistryName(new ResourceLocation("parasiticbeast", REGISTRY_NAME));
        func_111184_a(
            SharedMonsterAttributes.field_111264_e,
            ATTACK_DAMAGE_MODIFIER_UUID,
            ATTACK_DAMAGE_PENALTY,
            OPERATION_ADD
        );
    }
}
