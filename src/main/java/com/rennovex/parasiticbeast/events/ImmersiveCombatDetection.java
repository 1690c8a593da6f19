package com.rennovex.parasiticbeast.events;

import net.minecraftforge.fml.common.Loader;

/**
 * Cached check for whether Immersive Combat (mod id "bettercombat") is loaded.
 */
public final class ImmersiveCombatDetection {

    private static final String IC_MOD_ID = "bettercombat";

    /**
     * Null means not yet checked. The loaded-mod set does not change once loading is done, so one
     * lookup suffices.
     */
    private static Boolean cached = null;

    public static boolean isInstalled() {
        if (cached == null) {
            cached = Loader.isModLoaded(IC_MOD_ID);
        }
        return cached;
    }

    private ImmersiveCombatDetection() {}
}
