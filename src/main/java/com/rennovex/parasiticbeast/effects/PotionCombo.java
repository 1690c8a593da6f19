package com.rennovex.parasiticbeast.effects;

import net.minecraft.potion.Potion;
import net.minecraft.util.ResourceLocation;

/**
 * Combo — a short-lived beneficial effect whose window length is
 * {@link #WINDOW_TICKS}.
 */
public class PotionCombo extends Potion {

    public static final String REGISTRY_NAME = "combo";

    /** Window in ticks. 40 ticks = 2 seconds. */
    public static final int WINDOW_TICKS = 40;

    private static final int LIQUID_COLOR = 0xE619B0; // pink

    /**
     * Holds no attribute modifier. WINDOW_TICKS is the only timing value this class carries.
     */
    public PotionCombo() {
        // false: not harmful. The call below also flags it as beneficial.
        super(false, LIQUID_COLOR);
        func_76390_b("effect.parasiticbeast.combo");
        setRegistryName(new ResourceLocation("parasiticbeast", REGISTRY_NAME));
        func_188413_j(); // mark as beneficial
    }
}
