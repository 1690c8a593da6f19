package com.rennovex.parasiticbeast.effects;

import net.minecraft.potion.Potion;
import net.minecraft.util.ResourceLocation;

/**
 * Lethality — a heavy debuff.
 *
 * <p>An entity inflicted with this effect:
 * <ul>
 *   <li>Takes {@link #DOT_PERCENT_MAX_HEALTH} of its max health as damage every
 *       {@link #DOT_INTERVAL_TICKS} ticks.</li>
 *   <li>Has healing it receives scaled by {@link #HEALING_MULTIPLIER}.</li>
 *   <li>Takes {@link #HEAL_PUNISH_DAMAGE} damage when it heals.</li>
 * </ul>
 */
public class PotionLethality extends Potion {
    /**
     * Registry path under the parasiticbeast namespace. Changing it gives the effect a different
     * registry id.
     */
    public static final String REGISTRY_NAME = "lethality";

    /** Seconds × 20 ticks: 30 seconds. */
    public static  int     DURATION_TICKS        = 20 * 30;

    /**
     * Fraction of max HP dealt per second (20 ticks).
     * 0.02 = 2% of max HP per second → for a 4000 HP entity: 80 HP/s.
     */
    public static  double  DOT_PERCENT_MAX_HEALTH = 0.02;

    /** Ticks between each percentage-based DoT tick. Default = once per second. */
    public static  int     DOT_INTERVAL_TICKS     = 20;

    /** Multiplier applied to healing this entity receives (0.5 = −50%). */
    public static  float   HEALING_MULTIPLIER = 0.50f;

    /** Damage dealt each time the entity heals. */
    public static  float   HEAL_PUNISH_DAMAGE = 20.0f;

    private static final int LIQUID_COLOR = 0x1F3D1A; // dark green

    /**
     * Holds no attribute modifier. The damage-over-time and healing rules are carried only as the
     * static values above.
     */
    public PotionLethality() {
        // true flags the effect as harmful.
        super(true, LIQUID_COLOR);
        func_76390_b("effect.parasiticbeast.lethality");
        setRegistryName(new ResourceLocation("parasiticbeast", REGISTRY_NAME));
    }
}
