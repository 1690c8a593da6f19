package com.rennovex.parasiticbeast.events;

import com.rennovex.parasiticbeast.config.ParasiticBeastArmorConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraftforge.common.config.Configuration;
import net.minecraftforge.common.config.Property;

/**
 * Overwrites SRParasites.cfg's values for the Parasitic Beasts-relevant adaptation
 * keys by patching the config file directly via Forge's plain {@link Configuration}
 * API, so SRP's own config read picks up these values instead of the old disk values.
 *
 * If a key doesn't exist yet in the file, Configuration.get(...).set(value) creates
 * it and Configuration.save() writes it out. The file is only saved when something
 * actually changed.
 */
public class SRPAdaptationConfigFileFixer {

    /**
     * All scalar keys are written under this category. The blacklist list lives under
     * parasite_properties instead.
     */
    private static final String CATEGORY = "tools";

    public static void patch(File configDir) {
        File cfgFile = new File(configDir, "srparasites/SRParasites.cfg");
        // No file is created when it is missing. The overrides only apply once SRParasites.cfg
        // already exists on disk.
        if (!cfgFile.exists()) {
            System.out.println("[ParasiticBeast] SRParasites.cfg not found at " + cfgFile
                + " -- SRP not installed yet, or first launch (no file to pre-empt). Skipping.");
            return;
        }
        try {
            // Changes stay in memory until save(). Nothing reaches disk if an exception is thrown
            // first.
            Configuration cfg = new Configuration(cfgFile);
            cfg.load();
            // Each key name must match SRParasites.cfg text exactly. A different spelling writes a
            // separate new key and leaves the original value untouched.
            setFloat(cfg, "Living Armor Point Chance to Learn", (float) ParasiticBeastArmorConfig.livingArmorPointChanceToLearn);
            setFloat(cfg, "Living Armor Point Reduction Value", (float) ParasiticBeastArmorConfig.livingArmorPointReductionValue);
            setInt(cfg, "Living Armor Point Cap", ParasiticBeastArmorConfig.livingArmorPointCap);
            setInt(cfg, "Living Armor Damage Type Cap", ParasiticBeastArmorConfig.livingArmorDamageTypeCap);
            setInt(cfg, "Living Armor DAMAGE Evolve", ParasiticBeastArmorConfig.livingArmorDamageEvolve);
            setFloat(cfg, "Sentient Armor Point Chance to Learn", (float) ParasiticBeastArmorConfig.sentientArmorPointChanceToLearn);
            setFloat(cfg, "Sentient Armor Point Reduction Value", (float) ParasiticBeastArmorConfig.sentientArmorPointReductionValue);
            setInt(cfg, "Sentient Armor Point Cap", ParasiticBeastArmorConfig.sentientArmorPointCap);
            setInt(cfg, "Sentient Armor Damage Type Cap", ParasiticBeastArmorConfig.sentientArmorDamageTypeCap);
            // "Damage Cap BlackList Items" ([parasite_properties]) — 5
            // Parasitic Beasts-specific entries merged into the list, never a full
            // overwrite (see mergeStringList below).
            mergeStringList(cfg, "Damage Cap BlackList Items", "parasite_properties",
                "parasiticbeast:morphed_seeking_tentacle",
                "parasiticbeast:morphed_slashing_tentacle",
                "parasiticbeast:morphed_stabbing_tentacle",
                "parasiticbeast:morphed_tearing_tentacle",
                "parasiticbeast:morphed_flaming_tentacle");
            if (cfg.hasChanged()) {
                cfg.save();
                System.out.println("[ParasiticBeast] Wrote adaptation overrides directly to " + cfgFile
                    + " so SRP's own preInit config-read picks them up instead of the old disk values.");
            } else {
                System.out.println("[ParasiticBeast] SRParasites.cfg already had the correct adaptation values, no rewrite needed.");
            }
        } catch (Throwable t) {
            // Any failure, including during save, is only logged, and SRP then reads the file as
            // it stands.
            System.err.println("[ParasiticBeast] Failed to pre-empt SRParasites.cfg: " + t);
        }
    }

    /**
     * Merges {@code itemsToAdd} into the existing list under {@code key}, preserving
     * whatever's already there instead of overwriting it — unlike the other
     * {@code set*()} helpers here, which only ever touch a single scalar value.
     * Duplicates (even with different surrounding whitespace) are skipped, not
     * added twice.
     */
    private static void mergeStringList(Configuration cfg, String key, String category, String... itemsToAdd) {
        // The empty default means a missing key is created as an empty list before merging.
        Property prop = cfg.get(category, key, new String[0]);
        String[] current = prop.getStringList();
        List<String> merged = new ArrayList<String>(Arrays.asList(current));
        for (String item : itemsToAdd) {
            boolean present = false;
            for (String s : merged) {
                // Only existing entries are trimmed before comparing. Entries added earlier in
                // this loop are checked too, so a repeated argument is added once.
                if (item.equals(s.trim())) { present = true; break; }
            }
            if (!present) merged.add(item);
        }
        // Existing entries keep their order and spacing. New entries are appended at the end.
        prop.set(merged.toArray(new String[0]));
    }

    private static void setFloat(Configuration cfg, String key, float value) {
        // When the key is missing, get creates it with this value. set then overwrites whatever
        // was already stored.
        Property prop = cfg.get(CATEGORY, key, value);
        prop.set(value);
    }

    private static void setInt(Configuration cfg, String key, int value) {
        Property prop = cfg.get(CATEGORY, key, value);
        prop.set(value);
    }
}
