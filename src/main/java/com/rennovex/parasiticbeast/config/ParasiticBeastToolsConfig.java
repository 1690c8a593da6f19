/*
 * Loads tuning for six tools, the four morphed tools plus the paxel and phaxel, from
 * parasiticbeast/Tools.cfg into public static fields. It then copies those values into the item
 * classes, the ModItems instances and ToolRepairHandler. init builds the Configuration once and
 * calls load. load reads every entry, saves the file if anything was added or changed, and then
 * always calls apply. The change handler saves edits held in memory and repeats load, so run-time
 * edits reach the items without a restart.
 */
package com.rennovex.parasiticbeast.config;

import com.rennovex.parasiticbeast.items.ItemPaxel;
import com.rennovex.parasiticbeast.items.ItemPhaxel;
import com.rennovex.parasiticbeast.items.ItemPhaxelAxe;
import com.rennovex.parasiticbeast.items.ItemPhaxelHoe;
import com.rennovex.parasiticbeast.items.ItemPhaxelPickaxe;
import com.rennovex.parasiticbeast.items.ItemPhaxelShovel;
import com.rennovex.parasiticbeast.items.ModItems;
import com.rennovex.parasiticbeast.items.ToolRepairHandler;

import java.io.File;

import net.minecraftforge.common.config.Configuration;
import net.minecraftforge.fml.client.event.ConfigChangedEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

/**
 * Tunable tool/paxel/phaxel stats, read from <code>parasiticbeast/Tools.cfg</code>
 * and pushed into the item and repair classes on every load.
 */
public class ParasiticBeastToolsConfig {
    /**
     * Created once by init and shared by load and the change handler; load returns at once while
     * it is still null.
     */
    private static Configuration config;
    /**
     * These strings are the section names stored in the file, numeric prefix included; changing
     * one makes load look in a new section and ignore values saved under the old name.
     */
    private static final String CATEGORY_PICKAXE = "1 - morphed pickaxe";
    private static final String CATEGORY_AXE = "2 - morphed axe";
    private static final String CATEGORY_SHOVEL = "3 - morphed shovel";
    private static final String CATEGORY_HOE = "4 - morphed hoe";
    private static final String CATEGORY_PAXEL = "5 - paxel";
    private static final String CATEGORY_PHAXEL = "6 - phaxel";

    /**
     * Bounds shared by all six tools; base and maximum efficiency are each limited to 1 to 1000 on
     * their own, and nothing here requires base to stay at or below maximum.
     */
    private static final float EFFICIENCY_MIN = 1f;
    private static final float EFFICIENCY_MAX = 1000f;
    /**
     * Durability may be 1 to 100,000, restored durability 0 to 5,000, and the repair timer 0 to
     * 3,600 seconds, which is one hour.
     */
    private static final int DURABILITY_MIN = 1;
    private static final int DURABILITY_MAX = 100_000;
    private static final int DURABILITY_RESTORED_MIN = 0;
    private static final int DURABILITY_RESTORED_MAX = 5_000;
    private static final int REPAIR_TIMER_MIN = 0;
    private static final int REPAIR_TIMER_MAX = 3_600;
    private static final float EFFICIENCY_PER_BLOCK_MIN = 0f;
    private static final float EFFICIENCY_PER_BLOCK_MAX = 50f;

    /**
     * The fields hold the values last read, or zero and false before the first load; apply copies
     * them out, so setting one directly changes no item until the next load.
     */
    public static float pickaxeBaseEfficiency;
    public static float pickaxeMaxEfficiency;
    public static int pickaxeDurability;
    public static int pickaxeDurabilityRestoredOnRepair;
    public static int pickaxeRepairTimerSeconds;
    public static float pickaxeEfficiencyPerBlock;

    public static float axeBaseEfficiency;
    public static float axeMaxEfficiency;
    public static int axeDurability;
    public static int axeDurabilityRestoredOnRepair;
    public static int axeRepairTimerSeconds;
    public static float axeEfficiencyPerBlock;

    public static float shovelBaseEfficiency;
    public static float shovelMaxEfficiency;
    public static int shovelDurability;
    public static int shovelDurabilityRestoredOnRepair;
    public static int shovelRepairTimerSeconds;
    public static float shovelEfficiencyPerBlock;

    public static float hoeBaseEfficiency;
    public static float hoeMaxEfficiency;
    public static int hoeDurability;
    public static int hoeDurabilityRestoredOnRepair;
    public static int hoeRepairTimerSeconds;
    public static float hoeEfficiencyPerBlock;

    public static float paxelBaseEfficiency;
    public static float paxelMaxEfficiency;
    public static int paxelDurability;
    public static int paxelDurabilityRestoredOnRepair;
    public static int paxelRepairTimerSeconds;
    public static float paxelEfficiencyPerBlock;
    public static boolean paxelEfficiencyAveragedFromComponents;

    public static float phaxelBaseEfficiency;
    public static float phaxelMaxEfficiency;
    public static int phaxelDurability;
    public static int phaxelDurabilityRestoredOnRepair;
    public static int phaxelRepairTimerSeconds;
    public static float phaxelEfficiencyPerBlock;
    public static boolean phaxelEfficiencyAveragedFromComponents;

    public static void init(File configDir) {
        // Later init calls keep the first Configuration and its path and only reload it.
        if (config == null) {
            config = new Configuration(new File(configDir, "parasiticbeast/Tools.cfg"));
        }
        load();
    }

    public static void load() {
        if (config == null) return;

        try {
            // Re-reads the file from disk so hand edits are picked up; each getter then returns
            // the stored value, or adds the entry with its default, range and description when it
            // is missing.
            config.load();

            // Pickaxe
            pickaxeBaseEfficiency = config.getFloat(
                    "Pickaxe Base Efficiency", CATEGORY_PICKAXE, 6f, EFFICIENCY_MIN, EFFICIENCY_MAX,
                    "Efficiency value of the Morphed Pickaxe.");

            // Key strings like this one are what the file stores; renaming a key makes the next
            // load create it with its default and leaves the old entry unread.
            pickaxeMaxEfficiency = config.getFloat(
                    "Pickaxe Maximum Efficiency", CATEGORY_PICKAXE, 50f, EFFICIENCY_MIN, EFFICIENCY_MAX,
                    "Maximum efficiency value the Morphed Pickaxe can reach.");

            // The defaults keep restored durability at one tenth of full durability for every
            // tool: 500 of 5,000 here, 750 of 7,500 for the paxel and 1,000 of 10,000 for the
            // phaxel.
            pickaxeDurability = config.getInt(
                    "Pickaxe Durability", CATEGORY_PICKAXE, 5_000, DURABILITY_MIN, DURABILITY_MAX,
                    "Durability of the Morphed Pickaxe.");

            pickaxeDurabilityRestoredOnRepair = config.getInt(
                    "Pickaxe Durability Restored On Repair", CATEGORY_PICKAXE, 500,
                    DURABILITY_RESTORED_MIN, DURABILITY_RESTORED_MAX,
                    "Durability restored to the Morphed Pickaxe each time its repair timer triggers.");

            pickaxeRepairTimerSeconds = config.getInt(
                    "Pickaxe Repair Timer", CATEGORY_PICKAXE, 60, REPAIR_TIMER_MIN, REPAIR_TIMER_MAX,
                    "Time it takes (in seconds) for the Morphed Pickaxe to restore durability.");

            pickaxeEfficiencyPerBlock = config.getFloat(
                    "Pickaxe Efficiency Added Per Block Broken", CATEGORY_PICKAXE, 0.02f, EFFICIENCY_PER_BLOCK_MIN, EFFICIENCY_PER_BLOCK_MAX,
                    "Efficiency value added to the Morphed Pickaxe for every block it breaks.");

            // Axe
            axeBaseEfficiency = config.getFloat(
                    "Axe Base Efficiency", CATEGORY_AXE, 6f, EFFICIENCY_MIN, EFFICIENCY_MAX,
                    "Efficiency value of the Morphed Axe.");

            // The axe's defaults match the pickaxe's except the per-block gain, 0.04 instead of
            // 0.02; the paxel and phaxel use 0.01.
            axeMaxEfficiency = config.getFloat(
                    "Axe Maximum Efficiency", CATEGORY_AXE, 50f, EFFICIENCY_MIN, EFFICIENCY_MAX,
                    "Maximum efficiency value the Morphed Axe can reach.");

            axeDurability = config.getInt(
                    "Axe Durability", CATEGORY_AXE, 5_000, DURABILITY_MIN, DURABILITY_MAX,
                    "Durability of the Morphed Axe.");

            axeDurabilityRestoredOnRepair = config.getInt(
                    "Axe Durability Restored On Repair", CATEGORY_AXE, 500,
                    DURABILITY_RESTORED_MIN, DURABILITY_RESTORED_MAX,
                    "Durability restored to the Morphed Axe each time its repair timer triggers.");

            axeRepairTimerSeconds = config.getInt(
                    "Axe Repair Timer", CATEGORY_AXE, 60, REPAIR_TIMER_MIN, REPAIR_TIMER_MAX,
                    "Time it takes (in seconds) for the Morphed Axe to restore durability.");

            axeEfficiencyPerBlock = config.getFloat(
                    "Axe Efficiency Added Per Block Broken", CATEGORY_AXE, 0.04f, EFFICIENCY_PER_BLOCK_MIN, EFFICIENCY_PER_BLOCK_MAX,
                    "Efficiency value added to the Morphed Axe for every block it breaks.");

            // Shovel
            shovelBaseEfficiency = config.getFloat(
                    "Shovel Base Efficiency", CATEGORY_SHOVEL, 6f, EFFICIENCY_MIN, EFFICIENCY_MAX,
                    "Efficiency value of the Morphed Shovel.");

            // Every shovel default equals the pickaxe's: 6, 50, 5,000, 500, 60 and 0.02.
            shovelMaxEfficiency = config.getFloat(
                    "Shovel Maximum Efficiency", CATEGORY_SHOVEL, 50f, EFFICIENCY_MIN, EFFICIENCY_MAX,
                    "Maximum efficiency value the Morphed Shovel can reach.");

            shovelDurability = config.getInt(
                    "Shovel Durability", CATEGORY_SHOVEL, 5_000, DURABILITY_MIN, DURABILITY_MAX,
                    "Durability of the Morphed Shovel.");

            shovelDurabilityRestoredOnRepair = config.getInt(
                    "Shovel Durability Restored On Repair", CATEGORY_SHOVEL, 500,
                    DURABILITY_RESTORED_MIN, DURABILITY_RESTORED_MAX,
                    "Durability restored to the Morphed Shovel each time its repair timer triggers.");

            shovelRepairTimerSeconds = config.getInt(
                    "Shovel Repair Timer", CATEGORY_SHOVEL, 60, REPAIR_TIMER_MIN, REPAIR_TIMER_MAX,
                    "Time it takes (in seconds) for the Morphed Shovel to restore durability.");

            shovelEfficiencyPerBlock = config.getFloat(
                    "Shovel Efficiency Added Per Block Broken", CATEGORY_SHOVEL, 0.02f, EFFICIENCY_PER_BLOCK_MIN, EFFICIENCY_PER_BLOCK_MAX,
                    "Efficiency value added to the Morphed Shovel for every block it breaks.");

            // Hoe
            hoeBaseEfficiency = config.getFloat(
                    "Hoe Base Efficiency", CATEGORY_HOE, 6f, EFFICIENCY_MIN, EFFICIENCY_MAX,
                    "Efficiency value of the Morphed Hoe.");

            // The hoe shares those same six defaults and, like the other morphed tools, has no
            // averaging switch.
            hoeMaxEfficiency = config.getFloat(
                    "Hoe Maximum Efficiency", CATEGORY_HOE, 50f, EFFICIENCY_MIN, EFFICIENCY_MAX,
                    "Maximum efficiency value the Morphed Hoe can reach.");

            hoeDurability = config.getInt(
                    "Hoe Durability", CATEGORY_HOE, 5_000, DURABILITY_MIN, DURABILITY_MAX,
                    "Durability of the Morphed Hoe.");

            hoeDurabilityRestoredOnRepair = config.getInt(
                    "Hoe Durability Restored On Repair", CATEGORY_HOE, 500,
                    DURABILITY_RESTORED_MIN, DURABILITY_RESTORED_MAX,
                    "Durability restored to the Morphed Hoe each time its repair timer triggers.");

            hoeRepairTimerSeconds = config.getInt(
                    "Hoe Repair Timer", CATEGORY_HOE, 60, REPAIR_TIMER_MIN, REPAIR_TIMER_MAX,
                    "Time it takes (in seconds) for the Morphed Hoe to restore durability.");

            hoeEfficiencyPerBlock = config.getFloat(
                    "Hoe Efficiency Added Per Block Broken", CATEGORY_HOE, 0.02f, EFFICIENCY_PER_BLOCK_MIN, EFFICIENCY_PER_BLOCK_MAX,
                    "Efficiency value added to the Morphed Hoe for every block it breaks.");

            // Paxel
            paxelBaseEfficiency = config.getFloat(
                    "Paxel Base Efficiency", CATEGORY_PAXEL, 6f, EFFICIENCY_MIN, EFFICIENCY_MAX,
                    "Efficiency value of the Paxel.");

            paxelMaxEfficiency = config.getFloat(
                    "Paxel Maximum Efficiency", CATEGORY_PAXEL, 50f, EFFICIENCY_MIN, EFFICIENCY_MAX,
                    "Maximum efficiency value the Paxel can reach.");

            paxelDurability = config.getInt(
                    "Paxel Durability", CATEGORY_PAXEL, 7_500, DURABILITY_MIN, DURABILITY_MAX,
                    "Durability of the Paxel.");

            paxelDurabilityRestoredOnRepair = config.getInt(
                    "Paxel Durability Restored On Repair", CATEGORY_PAXEL, 750,
                    DURABILITY_RESTORED_MIN, DURABILITY_RESTORED_MAX,
                    "Durability restored to the Paxel each time its repair timer triggers.");

            paxelRepairTimerSeconds = config.getInt(
                    "Paxel Repair Timer", CATEGORY_PAXEL, 60, REPAIR_TIMER_MIN, REPAIR_TIMER_MAX,
                    "Time it takes (in seconds) for the Paxel to restore durability.");

            paxelEfficiencyPerBlock = config.getFloat(
                    "Paxel Efficiency Added Per Block Broken", CATEGORY_PAXEL, 0.01f, EFFICIENCY_PER_BLOCK_MIN, EFFICIENCY_PER_BLOCK_MAX,
                    "Efficiency value added to the Paxel for every block it breaks.");

            // Only the two combined tools read an averaging switch; both default to true, and
            // apply passes each to its own item class, so they can be set independently.
            paxelEfficiencyAveragedFromComponents = config.getBoolean(
                    "Paxel Efficiency Value Becomes The Average Value Of Its Components", CATEGORY_PAXEL, true,
                    "If true, crafting a Paxel sets its efficiency value to the average of its component tools' current efficiency. If false, the crafted Paxel just starts at Paxel Base Efficiency.");

            // Phaxel
            phaxelBaseEfficiency = config.getFloat(
                    "Phaxel Base Efficiency", CATEGORY_PHAXEL, 6f, EFFICIENCY_MIN, EFFICIENCY_MAX,
                    "Efficiency value of the Phaxel.");

            phaxelMaxEfficiency = config.getFloat(
                    "Phaxel Maximum Efficiency", CATEGORY_PHAXEL, 50f, EFFICIENCY_MIN, EFFICIENCY_MAX,
                    "Maximum efficiency value the Phaxel can reach.");

            // The phaxel has the largest defaults: 10,000 durability and 1,000 restored, against
            // 7,500 and 750 for the paxel and 5,000 and 500 for the morphed tools.
            phaxelDurability = config.getInt(
                    "Phaxel Durability", CATEGORY_PHAXEL, 10_000, DURABILITY_MIN, DURABILITY_MAX,
                    "Durability of the Phaxel.");

            phaxelDurabilityRestoredOnRepair = config.getInt(
                    "Phaxel Durability Restored On Repair", CATEGORY_PHAXEL, 1_000,
                    DURABILITY_RESTORED_MIN, DURABILITY_RESTORED_MAX,
                    "Durability restored to the Phaxel each time its repair timer triggers.");

            phaxelRepairTimerSeconds = config.getInt(
                    "Phaxel Repair Timer", CATEGORY_PHAXEL, 60, REPAIR_TIMER_MIN, REPAIR_TIMER_MAX,
                    "Time it takes (in seconds) for the Phaxel to restore durability.");

            phaxelEfficiencyPerBlock = config.getFloat(
                    "Phaxel Efficiency Added Per Block Broken", CATEGORY_PHAXEL, 0.01f, EFFICIENCY_PER_BLOCK_MIN, EFFICIENCY_PER_BLOCK_MAX,
                    "Efficiency value added to the Phaxel for every block it breaks.");

            phaxelEfficiencyAveragedFromComponents = config.getBoolean(
                    "Phaxel Efficiency Value Becomes The Average Value Of Its Components", CATEGORY_PHAXEL, true,
                    "If true, crafting a Phaxel sets its efficiency value to the average of its component tools' current efficiency. If false, the crafted Phaxel just starts at Phaxel Base Efficiency.");
        } catch (Exception e) {
            // A failure part way through leaves earlier fields updated and later ones as they were
            // after the previous load, or 0 and false on the first one; apply below still copies
            // all of them.
            System.err.println("[ParasiticBeast] Failed to load Tools.cfg: " + e);
        } finally {
            // Runs whether or not loading failed, so entries just created with defaults are
            // written out.
            if (config.hasChanged()) config.save();
        }

        // Outside the try, so the items are updated only after the file has been saved; an
        // exception thrown by apply is not caught above.
        apply();
    }

    /**
     * Copies each tool's values to three places: static fields on its item class, a durability
     * call on its ModItems instance, and the repair amount and timer on ToolRepairHandler. Every
     * ModItems instance is dereferenced, so those items must exist before load first runs.
     */
    private static void apply() {
        ItemPhaxelPickaxe.BASE_EFFICIENCY = pickaxeBaseEfficiency;
        ItemPhaxelPickaxe.MAX_EFFICIENCY = pickaxeMaxEfficiency;
        ItemPhaxelPickaxe.EFFICIENCY_PER_BLOCK = pickaxeEfficiencyPerBlock;
        ModItems.PHAXEL_PICKAXE.func_77656_e(pickaxeDurability);
        ToolRepairHandler.PICKAXE_REPAIR = pickaxeDurabilityRestoredOnRepair;
        ToolRepairHandler.PICKAXE_REPAIR_TIMER_SECONDS = pickaxeRepairTimerSeconds;

        // Each tool follows the same pattern, so a new setting must be added both to load and to
        // the matching block here.
        ItemPhaxelAxe.BASE_EFFICIENCY = axeBaseEfficiency;
        ItemPhaxelAxe.MAX_EFFICIENCY = axeMaxEfficiency;
        ItemPhaxelAxe.EFFICIENCY_PER_BLOCK = axeEfficiencyPerBlock;
        ModItems.PHAXEL_AXE.func_77656_e(axeDurability);
        ToolRepairHandler.AXE_REPAIR = axeDurabilityRestoredOnRepair;
        ToolRepairHandler.AXE_REPAIR_TIMER_SECONDS = axeRepairTimerSeconds;

        ItemPhaxelShovel.BASE_EFFICIENCY = shovelBaseEfficiency;
        ItemPhaxelShovel.MAX_EFFICIENCY = shovelMaxEfficiency;
        ItemPhaxelShovel.EFFICIENCY_PER_BLOCK = shovelEfficiencyPerBlock;
        ModItems.PHAXEL_SHOVEL.func_77656_e(shovelDurability);
        ToolRepairHandler.SHOVEL_REPAIR = shovelDurabilityRestoredOnRepair;
        ToolRepairHandler.SHOVEL_REPAIR_TIMER_SECONDS = shovelRepairTimerSeconds;

        ItemPhaxelHoe.BASE_EFFICIENCY = hoeBaseEfficiency;
        ItemPhaxelHoe.MAX_EFFICIENCY = hoeMaxEfficiency;
        ItemPhaxelHoe.EFFICIENCY_PER_BLOCK = hoeEfficiencyPerBlock;
        ModItems.PHAXEL_HOE.func_77656_e(hoeDurability);
        ToolRepairHandler.HOE_REPAIR = hoeDurabilityRestoredOnRepair;
        ToolRepairHandler.HOE_REPAIR_TIMER_SECONDS = hoeRepairTimerSeconds;

        // The paxel and phaxel blocks each set a fourth item-class field, the averaging switch.
        ItemPaxel.BASE_EFFICIENCY = paxelBaseEfficiency;
        ItemPaxel.MAX_EFFICIENCY = paxelMaxEfficiency;
        ItemPaxel.EFFICIENCY_PER_BLOCK = paxelEfficiencyPerBlock;
        ItemPaxel.AVERAGE_EFFICIENCY_ON_CRAFT = paxelEfficiencyAveragedFromComponents;
        ModItems.PAXEL.func_77656_e(paxelDurability);
        ToolRepairHandler.PAXEL_REPAIR = paxelDurabilityRestoredOnRepair;
        ToolRepairHandler.PAXEL_REPAIR_TIMER_SECONDS = paxelRepairTimerSeconds;

        ItemPhaxel.BASE_EFFICIENCY = phaxelBaseEfficiency;
        ItemPhaxel.MAX_EFFICIENCY = phaxelMaxEfficiency;
        ItemPhaxel.EFFICIENCY_PER_BLOCK = phaxelEfficiencyPerBlock;
        ItemPhaxel.AVERAGE_EFFICIENCY_ON_CRAFT = phaxelEfficiencyAveragedFromComponents;
        ModItems.PHAXEL.func_77656_e(phaxelDurability);
        ToolRepairHandler.PHAXEL_REPAIR = phaxelDurabilityRestoredOnRepair;
        // Timers are passed in seconds exactly as read, with no conversion here.
        ToolRepairHandler.PHAXEL_REPAIR_TIMER_SECONDS = phaxelRepairTimerSeconds;
    }

    @SubscribeEvent
    public void onConfigChanged(ConfigChangedEvent.OnConfigChangedEvent event) {
        // Change events for other mod ids return at once; the general settings handler tests the
        // same id.
        if (!"parasiticbeast".equals(event.getModID())) return;
        config.save(); // the edits made in memory first, so that load() reads them back
        // Reloading also reruns apply, so the items take the new values immediately.
        load();
    }
}
