package com.rennovex.parasiticbeast.effects;

import net.minecraft.potion.Potion;
import net.minecraft.util.ResourceLocation;

/**
 * Penalty — a short-duration healing suppressor with a damage-over-time part.
 *
 * <p>While active the bearer suffers:
 * <ul>
 *   <li>A {@link #HEALING_MULTIPLIER} penalty to incoming healing.</li>
 *   <li>{@link #DOT_DAMAGE_PER_TICK} damage every {@link #DOT_INTERVAL_TICKS} ticks
 *       during the first {@link #DOT_DURATION_TICKS} ticks.</li>
 * </ul>
 */
public class PotionPenalty extends Potion {
    public static final String REGISTRY_NAME = "penalty";

    /** Tick duration when applied. */
    public static final int DURATION_TICKS = 20 * 8; // 8 seconds

    /** Multiplier applied to incoming healing. */
    public static float HEALING_MULTIPLIER = 0.25f;

    /** Flat HP damage dealt per DoT tick. */
    public static float DOT_DAMAGE_PER_TICK = 30f;

    /** Ticks between each DoT damage application. */
    public static int DOT_INTERVAL_TICKS = 20;

    /** Ticks after effect starts during which DoT is active (first five seconds of the debuff). */
    public static int DOT_DURATION_TICKS = 100;

    private static final int LIQUID_COLOR = 0x4A1F14; // dark brown

    /**
     * The 160-tick duration with a hit every 20 ticks over the first 100 ticks gives 100 / 20 = 5
     * hits of 30, so 150 damage. DOT_DURATION_TICKS past DURATION_TICKS would not lengthen that.
     */
    public PotionPenalty() {
        // true flags the effect as harmful.
        super(true, LIQUID_COLOR);
        func_76390_b("effect.parasiticbeast.penalty");
        setRegistryName(new ResourceLocation("parasiticbeast", REGISTRY_NAME));
    }

}
