// Stand-in for Immersive Combat: bettercombat.mod.util.ConfigurationHandler (plain working replacement, see README).
package bettercombat.mod.util;

import java.util.ArrayList;
import java.util.List;

/** Immersive Combat's settings that other mods read and change. */
public class ConfigurationHandler {
    /** Item classes treated as weapons. */
    public static List<Class> itemClassWhiteArray = new ArrayList<>();
    /** Lowest swing cooldown in ticks. */
    public static int minimumAttackSpeedTicks = 5;
}
