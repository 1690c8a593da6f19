package com.rennovex.parasiticbeast.events;

import java.lang.reflect.Field;
import java.util.List;

/**
 * Immersive Combat looks the held item's Java class up in a whitelist (`itemClassWhiteArray`
 * in its ConfigurationHandler) to decide whether an item is treated as a weapon. Items whose
 * class is not on that list fall back to IC's non-weapon default attack speed.
 *
 * This appends our own melee weapon classes to that list via reflection. If IC is absent the
 * patch does nothing; if IC's internals differ (field missing or not a List), it logs an error
 * and skips instead of crashing.
 */
public class ImmersiveCombatConfigPatcher {

    /**
     * Looked up by name so Immersive Combat stays an optional dependency.
     */
    private static final String IC_CONFIG_CLASS = "bettercombat.mod.util.ConfigurationHandler";
    private static final String FIELD_NAME = "itemClassWhiteArray";

    // Our own melee weapon item classes to add to IC's whitelist. Flaming Tentacle is not listed.
    private static final String[] OUR_WEAPON_CLASSES = {
        "com.rennovex.parasiticbeast.items.ItemMorphedSlashingTentacle",
        "com.rennovex.parasiticbeast.items.ItemMorphedStabbingTentacle",
        "com.rennovex.parasiticbeast.items.ItemMorphedTearingTentacle",
        "com.rennovex.parasiticbeast.items.ItemMorphedSeekingTentacle",
        "com.rennovex.parasiticbeast.items.ItemKnife",
    };

    @SuppressWarnings("unchecked")
    public static void patch() {
        Class<?> icConfig;
        try {
            icConfig = Class.forName(IC_CONFIG_CLASS);
        } catch (ClassNotFoundException e) {
            // If Immersive Combat is not installed, this skips silently with no log.
            return;
        }

        List<Class> whitelist;
        try {
            Field field = icConfig.getDeclaredField(FIELD_NAME);
            field.setAccessible(true);
            // The field is static, so it is read with a null receiver.
            Object value = field.get(null);
            if (!(value instanceof List)) {
                System.err.println("[ParasiticBeast] Immersive Combat's " + FIELD_NAME + " field was not a List as expected -- IC's internals may have changed. Skipping weapon-whitelist patch; melee weapons will keep using IC's non-weapon default speed instead of their own attack speed / your armor's attack-speed bonus.");
                return;
            }
            whitelist = (List<Class>) value;
        } catch (NoSuchFieldException e) {
            System.err.println("[ParasiticBeast] Immersive Combat's ConfigurationHandler no longer has a field named '" + FIELD_NAME + "' -- IC probably updated its internals and this patch needs updating to match. Skipping weapon-whitelist patch.");
            return;
        } catch (Exception e) {
            System.err.println("[ParasiticBeast] Unexpected error reading Immersive Combat's weapon whitelist field:");
            e.printStackTrace();
            return;
        }

        // A null list means there is nothing to add to yet, so the patch is skipped.
        if (whitelist == null) {
            System.err.println("[ParasiticBeast] Immersive Combat's weapon whitelist was null -- IC likely hasn't finished its own preInit yet. Skipping weapon-whitelist patch (this shouldn't happen if this runs in our postInit; if you see this, report it).");
            return;
        }

        for (String className : OUR_WEAPON_CLASSES) {
            try {
                Class<?> weaponClass = Class.forName(className);
                // The contains check keeps repeated calls from adding duplicate entries.
                if (!whitelist.contains(weaponClass)) {
                    whitelist.add(weaponClass);
                }
            } catch (ClassNotFoundException e) {
                System.err.println("[ParasiticBeast] Could not find class " + className + " while patching Immersive Combat's weapon whitelist.");
            }
        }

        // This is printed even if some weapon classes could not be found above.
        System.out.println("[ParasiticBeast] Registered melee weapons with Immersive Combat's weapon whitelist -- attack speed / armor attack-speed bonus should now apply to them correctly.");
    }
}
