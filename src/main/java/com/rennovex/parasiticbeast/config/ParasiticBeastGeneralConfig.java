/*
 * Reads six on/off switches from parasiticbeast/General.cfg into public static fields that other
 * code reads directly. init creates the Configuration once and then loads it. The change handler
 * saves edits held in memory and reloads. load does nothing until init has run.
 */
package com.rennovex.parasiticbeast.config;

import java.io.File;

import net.minecraftforge.common.config.Configuration;
import net.minecraftforge.fml.client.event.ConfigChangedEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

public class ParasiticBeastGeneralConfig {
    /**
     * Created once by init and shared by load and the change handler.
     */
    private static Configuration config;
    private static final String CATEGORY_GENERAL = "general";

    /**
     * All six are false until the first load; the defaults written to the file are true for the
     * first four and false for the two morphed-item switches.
     */
    public static boolean burningParasitesStripPositiveEffects;
    public static boolean livingArmorRadiationImmune;
    public static boolean sentientArmorRadiationImmuneTier1;
    public static boolean sentientArmorRadiationImmuneTier2;
    public static boolean morphedToolsUsableWithoutArmorSet;
    public static boolean morphedWeaponsUsableWithoutArmorSet;

    public static void init(File configDir) {
        // A later init call keeps the first file, even when given another directory, and only
        // reloads it.
        if (config == null) {
            config = new Configuration(new File(configDir, "parasiticbeast/General.cfg"));
        }
        load();
    }

    public static void load() {
        if (config == null) return;

        try {
            config.load();

            // Each getter returns the stored value, or adds the key with its default when it is
            // missing; the quoted key is what is saved, so renaming one loses the user's value.
            burningParasitesStripPositiveEffects = config.getBoolean(
                    "Strip Burning Parasites Of Positive Effects", CATEGORY_GENERAL, true,
                    "If set to true, parasites from Scape and Run: Parasites will be stripped of most positive effects and not be able to obtain them while on fire.");

            livingArmorRadiationImmune = config.getBoolean(
                    "Living Set Radiation Immunity", CATEGORY_GENERAL, true,
                    "Living set is immune to radiation from HBM's Nuclear Tech mod.");

            sentientArmorRadiationImmuneTier1 = config.getBoolean(
                    "Sentient Set Tier 1 Radiation Immunity", CATEGORY_GENERAL, true,
                    "Tier 1 Sentient set is immune to radiation from HBM's Nuclear Tech mod.");

            sentientArmorRadiationImmuneTier2 = config.getBoolean(
                    "Sentient Set Tier 2 Radiation Immunity", CATEGORY_GENERAL, true,
                    "Tier 2 Sentient set is immune to radiation from HBM's Nuclear Tech mod.");

            morphedToolsUsableWithoutArmorSet = config.getBoolean(
                    "Morphed Tools Usable Without Armor Set", CATEGORY_GENERAL, false,
                    "Morphed tools can be used if player is not wearing Living or Sentient set.");

            morphedWeaponsUsableWithoutArmorSet = config.getBoolean(
                    "Morphed Weapons Usable Without Armor Set", CATEGORY_GENERAL, false,
                    "Morphed weapons can be used if player is not wearing Living or Sentient set.");
        } catch (Exception e) {
            // After a failure, fields already read keep their new values and the rest keep their
            // previous ones.
            System.err.println("[ParasiticBeast] Failed to load General.cfg: " + e);
        } finally {
            // Runs even after a failure, so entries just added with defaults still reach disk.
            if (config.hasChanged()) config.save();
        }
    }

    @SubscribeEvent
    public void onConfigChanged(ConfigChangedEvent.OnConfigChangedEvent event) {
        if (!"parasiticbeast".equals(event.getModID())) return;
        config.save(); // the edits made in memory first, so that load() reads them back
        load();
    }
}
