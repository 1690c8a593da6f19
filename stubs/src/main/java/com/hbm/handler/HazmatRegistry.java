// Stand-in for HBM's Nuclear Tech: com.hbm.handler.HazmatRegistry (plain working replacement, see README).
package com.hbm.handler;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.item.Item;

/** Radiation resistance of armour items. */
public class HazmatRegistry {
    private static final Map<Item, Double> RESISTANCE = new HashMap<>();

    public static void registerHazmat(Item item, double resistance) {
        RESISTANCE.put(item, resistance);
    }

    /** Driver: the resistance registered for the item, 0 if none. */
    public static double getResistance(Item item) {
        Double r = RESISTANCE.get(item);
        return r == null ? 0.0D : r;
    }
}
