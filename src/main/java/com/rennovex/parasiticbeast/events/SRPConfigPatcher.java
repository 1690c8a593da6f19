package com.rennovex.parasiticbeast.events;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraftforge.fml.client.event.ConfigChangedEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

/**
 * Patches SRP's already-loaded {@code SRPConfig.damageCapBlackListItem} field
 * in memory by appending this mod's 5 morphed tentacle item IDs if they are not
 * already present, and raises SRP's sentient armor damage-type cap.
 * <p>
 * This does NOT delete or strip any other mod's entries — only additive, and
 * only for our own items. It is safe to run repeatedly.
 */
public class SRPConfigPatcher
{
    /**
     * The class is looked up by name at runtime so this mod loads without SRP; when SRP is absent
     * the ClassNotFoundException branch skips quietly.
     */
    private static final String SRP_CONFIG_CLASS = "com.dhanantry.scapeandrunparasites.util.config.SRPConfig";
    private static final String FIELD_NAME = "damageCapBlackListItem";

    /**
     * Possible names of SRP's damage-type cap field, tried in order. The field
     * is resolved REFLECTIVELY below, so a wrong guess here can never break
     * class loading or the blacklist patch above — at worst it's a logged no-op.
     */
    private static final String[] SENTIENT_ARMOR_DAMAGE_TYPE_CAP_FIELD_CANDIDATES = {
            "sentientDamageCap", "sentientArmorDamageTypeCap", "livingArmorDamageTypeCap"
    };

    // Value the damage-type cap is set to.
    private static final int SENTIENT_ARMOR_DAMAGE_TYPE_CAP_VALUE = 1024;

    /**
     * Exact "modid:name" strings. They are compared against SRP's entries after trimming those
     * entries, so an existing entry padded with spaces still counts as present and is not added
     * again.
     */
    private static final String[] OUR_ITEMS = {
            "parasiticbeast:morphed_seeking_tentacle",
            "parasiticbeast:morphed_slashing_tentacle",
            "parasiticbeast:morphed_stabbing_tentacle",
            "parasiticbeast:morphed_tearing_tentacle",
            "parasiticbeast:morphed_flaming_tentacle"
    };

    /**
     * Must equal the mod id that SRP's ConfigChangedEvent carries, or edits made in SRP's config
     * screen would drop the patch until restart.
     */
    private static final String SRP_MODID = "srparasites";

    /**
     * Applies both patches. Safe to call more than once.
     */
    public static void patch()
    {
        // The two patches are independent: each catches its own exceptions, so a failed blacklist
        // patch still lets the cap patch run.
        patchDamageCapBlacklist();
        patchSentientArmorDamageTypeCap();
    }

    /**
     * Re-applies the patch whenever SRP's own config is changed through the
     * config screen, since that reloads SRP's values over our in-memory patch.
     */
    @SubscribeEvent
    public void onConfigChanged(ConfigChangedEvent.OnConfigChangedEvent event)
    {
        // This event fires for every mod's config change, so only SRP's re-applies the patch.
        if (!SRP_MODID.equals(event.getModID()))
        {
            return;
        }
        patch();
    }

    private static void patchDamageCapBlacklist()
    {
        try
        {
            Class<?> srpConfig = Class.forName(SRP_CONFIG_CLASS);
            // getField finds only public fields. This field is never made accessible, so a
            // non-public field throws and ends in the generic catch below.
            Field field = srpConfig.getField(FIELD_NAME);

            // Read the current array, create a mutable copy rather than trusting
            // SRP's internal array to be writable in place.
            String[] current = (String[]) field.get(null);
            // A null array throws here and is reported by the generic catch, leaving the field
            // untouched.
            List<String> updated = new ArrayList<String>(Arrays.asList(current));

            boolean changed = false;
            for (String ourItem : OUR_ITEMS)
            {
                boolean alreadyPresent = false;
                // Scans the growing list rather than the original array, so an ID listed twice in
                // OUR_ITEMS is still appended once.
                for (String s : updated)
                {
                    if (ourItem.equals(s.trim()))
                    {
                        alreadyPresent = true;
                        break;
                    }
                }
                if (!alreadyPresent)
                {
                    updated.add(ourItem);
                    changed = true;
                }
            }

            // Writing only when something was added keeps repeat calls a no-op: once all five IDs
            // are present, nothing is assigned. Existing entries keep their order, with ours
            // appended.
            if (changed)
            {
                field.set(null, updated.toArray(new String[0]));
                System.out.println("[ParasiticBeast] Patched SRPConfig." + FIELD_NAME + " — morphed tentacles (seeking + slashing + stabbing + tearing + flaming) bypass the parasite damage cap.");
            }
        }
        catch (ClassNotFoundException e)
        {
            // SRP isn't present in this pack — nothing to patch, silently skip.
        }
        catch (Exception e)
        {
            System.err.println("[ParasiticBeast] Failed to patch SRPConfig." + FIELD_NAME + ": " + e);
        }
    }

    /**
     * Sets SRP's damage-type-cap field to {@link #SENTIENT_ARMOR_DAMAGE_TYPE_CAP_VALUE}
     * so Sentient armor can adapt to many different damage types. The resolved
     * field has {@code setAccessible(true)} called on it before reading or writing.
     *
     * Behaviour in each case:
     * - SRP not installed            -> {@code ClassNotFoundException}, silently skips.
     * - no candidate matches         -> logs SRPConfig's fields containing "damagecap" so the
     *   correct name can be confirmed from a live log, and changes nothing.
     * - field type isn't {@code int}  -> logs and skips rather than risking a bad cast.
     * - value already at target      -> writes nothing.
     */
    private static void patchSentientArmorDamageTypeCap()
    {
        try
        {
            Class<?> srpConfig = Class.forName(SRP_CONFIG_CLASS);

            Field field = null;
            String matchedName = null;
            for (String candidate : SENTIENT_ARMOR_DAMAGE_TYPE_CAP_FIELD_CANDIDATES)
            {
                try
                {
                    // getDeclaredField searches SRPConfig itself, not its superclasses.
                    // setAccessible lets a private field be read and written.
                    field = srpConfig.getDeclaredField(candidate);
                    field.setAccessible(true);
                    matchedName = candidate;
                    break;
                }
                catch (NoSuchFieldException ignored)
                {
                    // try the next candidate
                }
            }

            if (field == null)
            {
                // No match — list candidate fields so the correct name can be
                // read from a real log instead of guessed.
                System.err.println("[ParasiticBeast] SRPConfig has none of the expected fields ("
                        + String.join(", ", SENTIENT_ARMOR_DAMAGE_TYPE_CAP_FIELD_CANDIDATES)
                        + "). Candidate fields on SRPConfig (including private) containing 'damagecap':");
                for (Field f : srpConfig.getDeclaredFields())
                {
                    if (f.getName().toLowerCase().contains("damagecap"))
                    {
                        System.err.println("    -> " + f.getType().getSimpleName() + " " + f.getName());
                    }
                }
                System.err.println("[ParasiticBeast] Add the correct name from the list above (if any) to SENTIENT_ARMOR_DAMAGE_TYPE_CAP_FIELD_CANDIDATES in SRPConfigPatcher and rebuild. Until this is fixed, SRP's own damage-type cap stays at its default (7), which is what causes Sentient armor to unequip itself mid-fight once a player has taken that many distinct damage types.");
                return;
            }

            Class<?> type = field.getType();
            if (type != int.class && type != Integer.class)
            {
                System.err.println("[ParasiticBeast] SRPConfig." + matchedName + " is a " + type.getSimpleName()
                        + ", not an int as expected — patch skipped. Check the field type and adjust patchSentientArmorDamageTypeCap().");
                return;
            }

            // The null receiver only works for a static field; an instance field throws and is
            // reported by the generic catch.
            int current = field.getInt(null);
            if (current == SENTIENT_ARMOR_DAMAGE_TYPE_CAP_VALUE)
            {
                return; // already at target — nothing to do
            }

            field.setInt(null, SENTIENT_ARMOR_DAMAGE_TYPE_CAP_VALUE);
            System.out.println("[ParasiticBeast] Patched SRPConfig." + matchedName + " "
                    + current + " -> " + SENTIENT_ARMOR_DAMAGE_TYPE_CAP_VALUE
                    + " (Sentient armor can now adapt to up to " + SENTIENT_ARMOR_DAMAGE_TYPE_CAP_VALUE + " damage types).");
        }
        catch (ClassNotFoundException e)
        {
            // SRP isn't present in this pack — nothing to patch, silently skip.
        }
        catch (Exception e)
        {
            System.err.println("[ParasiticBeast] Failed to patch SRPConfig sentient armor damage type cap: " + e);
        }
    }
}
