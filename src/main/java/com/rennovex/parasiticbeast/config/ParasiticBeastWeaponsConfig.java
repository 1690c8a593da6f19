/*
 * Reads weapon and potion-effect tuning values from a Forge Configuration file, then copies them
 * into static fields of item, entity, handler and potion classes. init creates the single shared
 * Configuration and calls load. load reads each value into this class's public static fields,
 * writes the file back if Forge marked it changed, and then calls apply, which copies or converts
 * the values into the other classes. onConfigChanged takes the same path again when the config GUI
 * for this mod commits edits. apply calls methods on the ModItems item fields, so the first load
 * must happen after those items exist.
 */
package com.rennovex.parasiticbeast.config;

import com.rennovex.parasiticbeast.effects.PotionDisembowelment;
import com.rennovex.parasiticbeast.effects.PotionLethality;
import com.rennovex.parasiticbeast.effects.PotionPenalty;
import com.rennovex.parasiticbeast.entities.EntityTentacleShot;
import com.rennovex.parasiticbeast.events.ComboHandler;
import com.rennovex.parasiticbeast.events.TentacleTissueRepairHandler;
import com.rennovex.parasiticbeast.items.ItemMorphedFlamingTentacle;
import com.rennovex.parasiticbeast.items.ItemMorphedSeekingTentacle;
import com.rennovex.parasiticbeast.items.ItemMorphedSlashingTentacle;
import com.rennovex.parasiticbeast.items.ItemMorphedStabbingTentacle;
import com.rennovex.parasiticbeast.items.ItemMorphedTearingTentacle;
import com.rennovex.parasiticbeast.items.ModItems;

import java.io.File;

import net.minecraftforge.common.config.Configuration;
import net.minecraftforge.fml.client.event.ConfigChangedEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

public class ParasiticBeastWeaponsConfig
{
    /**
     * Shared Configuration for Weapons.cfg. It stays null until init runs, and load, apply and
     * onConfigChanged all work through this one instance.
     */
    private static Configuration config;

    /**
     * The "1 -" to "8 -" prefixes are part of each category name written to the file. Renaming a
     * category, or a key inside it, makes Forge create a fresh property with its default, and any
     * value saved under the old name is no longer read.
     */
    private static final String CATEGORY_SLASHING = "1 - morphed slashing tentacle";
    private static final String CATEGORY_STABBING = "2 - morphed stabbing tentacle";
    private static final String CATEGORY_TEARING = "3 - morphed tearing tentacle";
    private static final String CATEGORY_SEEKING = "4 - morphed seeking tentacle";
    private static final String CATEGORY_FLAMING = "5 - morphed flaming tentacle";
    private static final String CATEGORY_DISEMBOWELMENT = "6 - disembowelment";
    private static final String CATEGORY_LETHALITY = "7 - lethality";
    private static final String CATEGORY_PENALTY = "8 - penalty";

    /**
     * Lower bound for every integer setting. The Enflamed level uses a literal 0 instead, which
     * gives the same lower bound.
     */
    private static final int DEFAULT_MIN = 0;

    /**
     * Upper bound for integer settings that have no dedicated maximum: damage, area sizes, ranges,
     * timers, drain, durations and intervals.
     */
    private static final int DEFAULT_MAX = 2048;

    /**
     * Upper bound for durability restored per repair, including the Enflamed Tissue repair amount.
     */
    private static final int DURABILITY_RESTORED_MAX = 5000;

    /**
     * Upper bound for each tentacle's total durability. It is kept separate from DEFAULT_MAX so
     * durability can go far higher than 2048.
     */
    private static final int INDIVIDUAL_DURABILITY_MAX = 100000;

    /**
     * Bounds for settings given as a fraction, where 0.0 means none and 1.0 means all, such as the
     * speed and healing reductions.
     */
    private static final float FRACTION_MIN = 0.0f;
    private static final float FRACTION_MAX = 1.0f;

    /**
     * Upper bound for the Disembowelment extra damage. A value of 10.0 becomes a multiplier of
     * 11.0 in apply.
     */
    private static final float EXTRA_DAMAGE_FRACTION_MAX = 10.0f;

    // ── Tentacle weapons ──────────────────────────────────────────────────────

    // Tentacles: Slashing
    public static int slashingDamage;
    /**
     * Each group of public static fields holds the values most recently read by load, already kept
     * within range. Only apply copies them on into the weapon, handler and effect classes.
     */
    public static int slashingAttackWidth;
    public static int slashingAttackLength;
    public static int slashingAttackHeight;
    public static int slashingDurability;
    public static int slashingDurabilityRestoredOnRepair;
    public static int slashingRepairTimerSeconds;

    // Tentacles: Stabbing
    public static int stabbingDamage;
    public static int stabbingThrustRange;
    public static int stabbingDurability;
    public static int stabbingDurabilityRestoredOnRepair;
    public static int stabbingRepairTimerSeconds;

    // Tentacles: Tearing
    public static int tearingDamage;
    public static int tearingThrustRange;
    public static int tearingDurability;
    public static int tearingDurabilityRestoredOnRepair;
    public static int tearingRepairTimerSeconds;
    public static int tearingComboDamagePerStack;

    // Tentacles: Seeking
    public static int seekingDamage;
    public static int seekingAttackRange;
    public static int seekingDurability;
    public static int seekingDurabilityRestoredOnRepair;
    public static int seekingRepairTimerSeconds;

    // Tentacles: Flaming
    public static int flamingDamage;
    public static int flamingJetWidth;
    public static int flamingJetLength;
    public static int flamingJetHeight;
    public static int flamingDurability;
    public static int flamingDurabilityDrainPerSecond;
    public static int flamingEnflamedLevel;
    public static int flamingTissueRepairAmount;

    // ── Effects ───────────────────────────────────────────────────────────────

    // Disembowelment
    public static float disembowelmentNextAttackExtraDamage;
    public static float disembowelmentMovementSpeedReduction;
    public static float disembowelmentAttackSpeedReduction;

    // Lethality
    public static int   lethalityDurationSeconds;
    public static int   lethalityHealPunishDamage;
    public static float lethalityHealingReduction;
    public static float        lethalityDotDamageFractionPerInterval;
    public static int          lethalityDotIntervalFrequencyTicks;

     // Penalty
    public static int   penaltyDamagePerInterval;
    public static int   penaltyIntervalCount;
    public static int   penaltyIntervalFrequencyTicks;
    public static float penaltyHealingReduction;

    /**
     * Creates the Configuration only on the first call, at parasiticbeast/Weapons.cfg under
     * configDir. Later calls ignore configDir, keep the first file, and just reload it.
     */
    public static void init(File configDir)
    {
        if (config == null) config = new Configuration(new File(configDir, "parasiticbeast/Weapons.cfg"));
        load();
    }

    /**
     * Reads every setting from disk and then applies them all. The same method serves the first
     * load and each reload after a GUI edit.
     */
    public static void load()
    {
        // If init has not run, the method does nothing at all: the fields keep their previous
        // values (zero on first use) and apply is never called.
        if (config == null) return;
        try
        {
            // Reads the file from disk. Keys that are missing are created by the getInt and
            // getFloat calls below with their default values, which marks the config as changed.
            config.load();

            // ── Tentacles: Slashing ───────────────────────────────────────────
            slashingDamage       = config.getInt("Slashing Damage",       CATEGORY_SLASHING, 95,   DEFAULT_MIN, DEFAULT_MAX, "Damage value for the Morphed Slashing Tentacle.");
            slashingAttackWidth  = config.getInt("Slashing Attack Width",  CATEGORY_SLASHING, 10,   DEFAULT_MIN, DEFAULT_MAX, "Width (in blocks) of the Slashing Tentacle's sweep area of attack.");
            slashingAttackLength = config.getInt("Slashing Attack Length", CATEGORY_SLASHING, 20,   DEFAULT_MIN, DEFAULT_MAX, "Length (in blocks) of the Slashing Tentacle's sweep area of attack.");
            slashingAttackHeight = config.getInt("Slashing Attack Height", CATEGORY_SLASHING, 2,    DEFAULT_MIN, DEFAULT_MAX, "Height (in blocks) of the Slashing Tentacle's sweep area of attack.");
            slashingDurability   = config.getInt("Slashing Durability", CATEGORY_SLASHING, 5000,   DEFAULT_MIN, INDIVIDUAL_DURABILITY_MAX, "Durability of the Morphed Slashing Tentacle.");
            slashingDurabilityRestoredOnRepair  = config.getInt("Slashing Durability Restored On Repair", CATEGORY_SLASHING, 1000,   DEFAULT_MIN, DURABILITY_RESTORED_MAX, "Durability restored to the Slashing Tentacle each time its repair timer triggers.");
            slashingRepairTimerSeconds  = config.getInt("Slashing Repair Timer", CATEGORY_SLASHING, 60,   DEFAULT_MIN, DEFAULT_MAX, "Time it takes (in seconds) for the Slashing Tentacle to restore durability.");

            // ── Tentacles: Stabbing ───────────────────────────────────────────
            stabbingDamage         =  config.getInt("Stabbing Damage",         CATEGORY_STABBING, 180,  DEFAULT_MIN, DEFAULT_MAX, "Damage value for the Morphed Stabbing Tentacle. Split internally into a normal + true damage hit, keeping their original 2:1 ratio.");
            stabbingThrustRange    =  config.getInt("Stabbing Thrust Range",   CATEGORY_STABBING, 12,   DEFAULT_MIN, DEFAULT_MAX, "Thrust/attack range (in blocks) of the Stabbing Tentacle's 1-wide beam.");
            stabbingDurability          = config.getInt("Stabbing Durability", CATEGORY_STABBING, 5000,   DEFAULT_MIN, INDIVIDUAL_DURABILITY_MAX, "Durability of the Morphed Stabbing Tentacle.");
            stabbingDurabilityRestoredOnRepair  = config.getInt("Stabbing Durability Restored On Repair", CATEGORY_STABBING, 1000,   DEFAULT_MIN, DURABILITY_RESTORED_MAX, "Durability restored to the Stabbing Tentacle each time its repair timer triggers.");
            stabbingRepairTimerSeconds  = config.getInt("Stabbing Repair Timer", CATEGORY_STABBING, 60,   DEFAULT_MIN, DEFAULT_MAX, "Time it takes (in seconds) for the Stabbing Tentacle to restore durability.");

            // ── Tentacles: Tearing ──────────────────────────────────────
            tearingDamage         =  config.getInt("Tearing Damage", CATEGORY_TEARING, 30, DEFAULT_MIN, DEFAULT_MAX, "Base damage value for the Morphed Tearing Tentacle, before any Combo stacks are applied.");
            tearingThrustRange    =  config.getInt("Tearing Thrust Range", CATEGORY_TEARING, 5, DEFAULT_MIN, DEFAULT_MAX, "Thrust/attack range (in blocks) of the Tearing Tentacle's 1-wide beam.");
            tearingDurability          = config.getInt("Tearing Durability", CATEGORY_TEARING, 5000, DEFAULT_MIN, INDIVIDUAL_DURABILITY_MAX, "Durability of the Morphed Tearing Tentacle.");
            tearingDurabilityRestoredOnRepair  = config.getInt("Tearing Durability Restored On Repair", CATEGORY_TEARING, 1000, DEFAULT_MIN, DURABILITY_RESTORED_MAX, "Durability restored to the Tearing Tentacle each time its repair timer triggers.");
            tearingRepairTimerSeconds  = config.getInt("Tearing Repair Timer", CATEGORY_TEARING, 60, DEFAULT_MIN, DEFAULT_MAX, "Time it takes (in seconds) for the Tearing Tentacle to restore durability.");
            tearingComboDamagePerStack = config.getInt("Tearing Combo Damage Per Stack", CATEGORY_TEARING,4,  DEFAULT_MIN, DEFAULT_MAX, "Flat bonus damage added per Combo stack when using the Tearing Tentacle against the same target.");

            // ── Tentacles: Seeking ────────────────────────────────────────────
            seekingDamage           = config.getInt("Seeking Damage", CATEGORY_SEEKING, 320, DEFAULT_MIN, DEFAULT_MAX, "Damage value for the Morphed Seeking Tentacle's charged shot.");
            seekingAttackRange      = config.getInt("Seeking Attack Range", CATEGORY_SEEKING, 150, DEFAULT_MIN, DEFAULT_MAX, "Maximum travel distance (in blocks) of the Seeking Tentacle's projectile.");
            // The default of 50000 is ten times the other tentacles' durability but still within
            // INDIVIDUAL_DURABILITY_MAX.
            seekingDurability          = config.getInt("Seeking Durability", CATEGORY_SEEKING, 50000, DEFAULT_MIN, INDIVIDUAL_DURABILITY_MAX, "Durability of the Morphed Seeking Tentacle.");
            seekingDurabilityRestoredOnRepair  = config.getInt("Seeking Durability Restored On Repair", CATEGORY_SEEKING, 1000, DEFAULT_MIN, DURABILITY_RESTORED_MAX, "Durability restored to the Seeking Tentacle each time its repair timer triggers.");
            seekingRepairTimerSeconds  = config.getInt("Seeking Repair Timer", CATEGORY_SEEKING, 60, DEFAULT_MIN, DEFAULT_MAX, "Time it takes (in seconds) for the Seeking Tentacle to restore durability.");

            // ── Tentacles: Flaming ────────────────────────────────────────────
            flamingDamage         = config.getInt("Flaming Damage", CATEGORY_FLAMING, 5, DEFAULT_MIN, DEFAULT_MAX, "Damage dealt to every target caught inside the flame jet every tick");
            flamingJetWidth  = config.getInt("Flaming Attack Width", CATEGORY_FLAMING, 9, DEFAULT_MIN, DEFAULT_MAX, "Total width of the (in blocks) of the Morphed Flaming Tentacle's flame jet");
            flamingJetLength = config.getInt("Flaming Attack Length", CATEGORY_FLAMING, 22,   DEFAULT_MIN, DEFAULT_MAX, "Total length of the (in blocks) of the Morphed Flaming Tentacle's flame jet");
            flamingJetHeight = config.getInt("Flaming Attack Height", CATEGORY_FLAMING, 4,   DEFAULT_MIN, DEFAULT_MAX, "Total height of the (in blocks) of the Morphed Flaming Tentacle's flame jet");
            flamingDurability           = config.getInt("Flaming Durability", CATEGORY_FLAMING, 5000,   DEFAULT_MIN, INDIVIDUAL_DURABILITY_MAX, "Durability of the Morphed Flaming Tentacle.");
            flamingDurabilityDrainPerSecond  = config.getInt("Flaming Durability Drain Speed Per Second", CATEGORY_FLAMING, 20,   DEFAULT_MIN, DEFAULT_MAX, "Durability points lost per second while continuously firing the Morphed Flaming Tentacle.");
            // The only integer setting with its own range, 0 to 255, instead of DEFAULT_MAX. As
            // the key's comment says, 0 stands for level I, so the default of 1 is level II.
            flamingEnflamedLevel        = config.getInt("Flaming Enflamed Effect Level", CATEGORY_FLAMING, 1,  0, 255, "Enflamed effect level applied every tick a target burns inside the Morphed Flaming Tentacle's jet (0 = Level I).");
            // Bounded by DURABILITY_RESTORED_MAX like the timed repair amounts. apply passes it to
            // TentacleTissueRepairHandler.
            flamingTissueRepairAmount  = config.getInt("Flaming Durability Restored When Using Enflamed Tissue", CATEGORY_FLAMING, 500, DEFAULT_MIN, DURABILITY_RESTORED_MAX, "Durability restored to the Morphed Flaming Tentacle each time a piece of Enflamed Tissue is used on it.");

            // ── Effects: Disembowelment ───────────────────────────────────────────────────
            disembowelmentNextAttackExtraDamage  =  config.getFloat("Disembowelment Next Attack Extra Damage",  CATEGORY_DISEMBOWELMENT, 1.0f,  FRACTION_MIN, EXTRA_DAMAGE_FRACTION_MAX, "Extra damage dealt by next attack while having Disembowelment effect (1.0 = double damage).");
            disembowelmentMovementSpeedReduction  =  config.getFloat("Disembowelment Movement Speed Reduction", CATEGORY_DISEMBOWELMENT, 0.30f,  FRACTION_MIN, FRACTION_MAX, "Movement speed reduction while having Disembowelment effect.");
            disembowelmentAttackSpeedReduction  =  config.getFloat("Disembowelment Attack Speed Reduction", CATEGORY_DISEMBOWELMENT, 0.25f,  FRACTION_MIN, FRACTION_MAX, "Attack speed reduction while having Disembowelment effect.");

            // ── Effects: Lethality ────────────────────────────────────────────
            lethalityDurationSeconds            = config.getInt("Lethality Duration",            CATEGORY_LETHALITY,  30, DEFAULT_MIN, DEFAULT_MAX, "How long (in seconds) Lethality is applied for from a Morphed Stabbing Tentacle attack.");
            lethalityHealPunishDamage           = config.getInt("Lethality Heal Punish Damage",  CATEGORY_LETHALITY, 20,  DEFAULT_MIN, DEFAULT_MAX, "Flat damage dealt to a target with Lethality immediately after it heals.");
            lethalityHealingReduction          = config.getFloat("Lethality Healing Reduction", CATEGORY_LETHALITY,0.50f,FRACTION_MIN, FRACTION_MAX, "Incoming healing reduced while a target has Lethality.");
            // Although the key says "Percent", the value is a fraction: the default 0.02 stands
            // for 2 percent.
            lethalityDotDamageFractionPerInterval = config.getFloat("Lethality Damage Percent Per Interval", CATEGORY_LETHALITY,0.02f,FRACTION_MIN, FRACTION_MAX, "Percent of damage dealt per interval when target has Lethality.");
            // Measured in ticks, not seconds: the default 20 ticks is one second at 20 ticks per
            // second.
            lethalityDotIntervalFrequencyTicks  = config.getInt("Lethality Damage Interval Frequency", CATEGORY_LETHALITY, 20,   DEFAULT_MIN, DEFAULT_MAX, "How often (in ticks) Lethality's percentage damage interval triggers.");

            // ── Effects: Penalty ──────────────────────────────────────────────
            penaltyDamagePerInterval  = config.getInt("Penalty Damage Per Interval",  CATEGORY_PENALTY, 30, DEFAULT_MIN, DEFAULT_MAX, "Flat damage Penalty deals on each interval when a target with Penalty heals.");
            // Multiplied by the interval frequency in apply to give the total Penalty DoT length.
            // A value of 0 therefore gives a duration of 0.
            penaltyIntervalCount    = config.getInt("Penalty Interval Count",    CATEGORY_PENALTY, 5,  DEFAULT_MIN, DEFAULT_MAX, "How many damage intervals a single Penalty heal-trigger runs for.");
            penaltyIntervalFrequencyTicks = config.getInt("Penalty Interval Frequency", CATEGORY_PENALTY, 20, DEFAULT_MIN, DEFAULT_MAX, "How often (in ticks) Penalty's damage intervals trigger.");
            penaltyHealingReduction  = config.getFloat("Penalty Healing Reduction",  CATEGORY_PENALTY, 0.75f, FRACTION_MIN, FRACTION_MAX, "Incoming healing reduced while a target has Penalty.");
        }
        catch (Exception e)
        {
            System.err.println("[ParasiticBeast] Failed to load Weapons.cfg: " + e);
        }
        finally
        {
            // hasChanged is true after defaults were added for missing keys or values were set in
            // memory. Saving then writes them, with their range comments, back to Weapons.cfg.
            if (config.hasChanged()) config.save();
        }
        // Runs after the catch, so the other classes get values even when loading failed partway
        // through.
        apply();
    }

    /**
     * Copies the loaded values into other classes, converting units where needed (seconds to
     * ticks, reductions to multipliers, total damage to split damage). Because it calls methods on
     * the ModItems item fields, those fields must already be set.
     */
    private static void apply()
    {
        // ── Tentacles: Slashing ──────────────────────────────────────────────────
        ItemMorphedSlashingTentacle.ATTACK_DAMAGE = slashingDamage;
        ItemMorphedSlashingTentacle.SWEEP_WIDTH   = slashingAttackWidth;
        ItemMorphedSlashingTentacle.SWEEP_DEPTH   = slashingAttackLength;
        ItemMorphedSlashingTentacle.SWEEP_HEIGHT  = slashingAttackHeight;
        // Hands the configured durability to the registered item through func_77656_e. The same
        // call is made for each tentacle below.
        ModItems.MORPHED_SLASHING_TENTACLE.func_77656_e(slashingDurability);

        // ── Tentacles: Stabbing ──────────────────────────────────────────────────
        ItemMorphedStabbingTentacle.ATTACK_DAMAGE  = stabbingDamage;
        // The split keeps the 2:1 ratio named in the key's comment. The default 180 gives about
        // 120 normal damage and 60 true damage, worked out in double arithmetic.
        ItemMorphedStabbingTentacle.NORMAL_DAMAGE  = stabbingDamage * (2.0 / 3.0);
        ItemMorphedStabbingTentacle.TRUE_DAMAGE    = stabbingDamage * (1.0 / 3.0);
        ItemMorphedStabbingTentacle.MAX_RANGE      = stabbingThrustRange;
        ModItems.MORPHED_STABBING_TENTACLE.func_77656_e(stabbingDurability);

        // ── Tentacles: Tearing ──────────────────────────────────────────────
        ItemMorphedTearingTentacle.ATTACK_DAMAGE  = tearingDamage;
        ItemMorphedTearingTentacle.MAX_RANGE      = tearingThrustRange;
        ModItems.MORPHED_TEARING_TENTACLE.func_77656_e(tearingDurability);
        // The combo bonus per stack lives in ComboHandler, not in the Tearing item.
        ComboHandler.DAMAGE_PER_LEVEL = tearingComboDamagePerStack;

        // ── Tentacles: Seeking ──────────────────────────────────────────────
        ItemMorphedSeekingTentacle.ATTACK_DAMAGE        = seekingDamage;
        // The Seeking range goes to the projectile entity class, not to the item class.
        EntityTentacleShot.MAX_RANGE        = seekingAttackRange;
        ModItems.MORPHED_SEEKING_TENTACLE.func_77656_e(seekingDurability);

        // ── Tentacles: Flaming ──────────────────────────────────────────────────
        ItemMorphedFlamingTentacle.SHOT_DAMAGE      = flamingDamage;
        ItemMorphedFlamingTentacle.RANGE_LENGTH     = flamingJetLength;
        ItemMorphedFlamingTentacle.RANGE_WIDTH      = flamingJetWidth;
        ItemMorphedFlamingTentacle.RANGE_HEIGHT     = flamingJetHeight;
        // Called only after all three jet sizes are assigned, so whatever it derives from them
        // uses the new values. Moving it above those lines would leave it working from the
        // previous sizes.
        ItemMorphedFlamingTentacle.recomputeConeHalves();
        ItemMorphedFlamingTentacle.ENFLAMED_LEVEL   = flamingEnflamedLevel;
        // Config value is durability per second; divided by 20 ticks per second.
        ItemMorphedFlamingTentacle.DURABILITY_DRAIN_PER_TICK = (double)flamingDurabilityDrainPerSecond / 20.0;
        ModItems.MORPHED_FLAMING_TENTACLE.func_77656_e(flamingDurability);
        TentacleTissueRepairHandler.REPAIR_AMOUNT   = flamingTissueRepairAmount;

        // ── Effects: Disembowelment ───────────────────────────────────────────────────
        PotionDisembowelment.NEXT_ATTACK_DAMAGE_MULTIPLIER = 1.0f + disembowelmentNextAttackExtraDamage;
        // Both speed reductions are stored as negative values. For example, 0.30 becomes -0.30 and
        // 0.25 becomes -0.25.
        PotionDisembowelment.MOVEMENT_SPEED_MULTIPLIER = -disembowelmentMovementSpeedReduction;
        PotionDisembowelment.ATTACK_SPEED_MULTIPLIER =  -disembowelmentAttackSpeedReduction;

        // ── Effects: Lethality ────────────────────────────────────────────────────
        PotionLethality.DURATION_TICKS = lethalityDurationSeconds * 20;
        PotionLethality.HEAL_PUNISH_DAMAGE = lethalityHealPunishDamage;
        // The reduction becomes the share of healing that is kept. For example, 0.50 keeps 0.5,
        // and 1.0 keeps nothing.
        PotionLethality.HEALING_MULTIPLIER = 1.0f - lethalityHealingReduction;
        PotionLethality.DOT_PERCENT_MAX_HEALTH = lethalityDotDamageFractionPerInterval;
        PotionLethality.DOT_INTERVAL_TICKS = lethalityDotIntervalFrequencyTicks;

        // ── Effects: Penalty ──────────────────────────────────────────────────────
        PotionPenalty.DOT_DAMAGE_PER_TICK    = penaltyDamagePerInterval;
        PotionPenalty.DOT_INTERVAL_TICKS = penaltyIntervalFrequencyTicks;
        // Must come after the line above, because it reads the DOT_INTERVAL_TICKS value just
        // assigned. With the defaults, 20 ticks times 5 intervals gives 100 ticks. A count or
        // frequency of 0 gives a duration of 0.
        PotionPenalty.DOT_DURATION_TICKS     = PotionPenalty.DOT_INTERVAL_TICKS * penaltyIntervalCount;
        // With the default reduction of 0.75, a Penalty target keeps 0.25 of its incoming healing.
        PotionPenalty.HEALING_MULTIPLIER     = 1.0f - penaltyHealingReduction;
    }

    /**
     * An instance method, so an instance of this class has to be registered on the event bus for
     * it to fire. It dereferences config directly, so init must have run first.
     */
    @SubscribeEvent
    public void onConfigChanged(ConfigChangedEvent.OnConfigChangedEvent event)
    {
        // Ignores config-change events raised for other mods' settings.
        if (!"parasiticbeast".equals(event.getModID())) return;
        config.save(); // the edits made in memory first, so that load() reads them back
        // Re-reads the file just saved and runs apply again, so every target field picks up the
        // edited values.
        load();
    }
}
