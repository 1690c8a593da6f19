/*
 * Holds the tuning values for the Living and Sentient armor sets as public static fields, filled
 * from a Forge Configuration file at parasiticbeast/ArmorStats.cfg inside the given config
 * directory. init creates the Configuration once and then calls load, which re-reads the file and
 * copies each property into its field, writing defaults and comments back to disk when anything
 * was added or changed. When this mod's config screen reports a change, onConfigChanged writes the
 * in-memory edits to the file, reloads the fields and then calls the two SRP patchers, so they run
 * after the new values are in place. load returns without doing anything until init has created
 * the shared static Configuration.
 */
package com.rennovex.parasiticbeast.config;

import com.rennovex.parasiticbeast.events.SRPArmorMaterialPatcher;
import com.rennovex.parasiticbeast.events.SRPArmorStatsPatcher;

import java.io.File;

import net.minecraftforge.common.config.Configuration;
import net.minecraftforge.fml.client.event.ConfigChangedEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

/**
 * All values are static, so they are global to the running game; only onConfigChanged is an
 * instance method, so it fires only if an object of this class is registered on the Forge event
 * bus.
 */
public class ParasiticBeastArmorConfig {

    /**
     * Shared Configuration, null until init runs; it is created once, so later init calls keep
     * using the first file.
     */
    private static Configuration config;

    /**
     * Top-level category for the base Living values; its name is also the prefix of the two Living
     * categories below.
     */
    private static final String CATEGORY_LIVING = "living armor";
    /**
     * Forge treats the dot as a category separator, so this name makes "other stats" a subcategory
     * nested under "living armor" in the file; changing any of these strings moves entries to a
     * new category, where they start again at their defaults.
     */
    private static final String CATEGORY_LIVING_STATS = "living armor.other stats";
    private static final String CATEGORY_LIVING_EFFECTS = "living armor.effects";
    /**
     * The Sentient categories mirror the Living ones but split stats and effects into tier 1 and
     * tier 2 subcategories, so each tier is set on its own.
     */
    private static final String CATEGORY_SENTIENT = "sentient armor";
    private static final String CATEGORY_SENTIENT_STATS_T1 = "sentient armor.other stats (tier 1)";
    private static final String CATEGORY_SENTIENT_STATS_T2 = "sentient armor.other stats (tier 2)";
    private static final String CATEGORY_SENTIENT_EFFECTS_T1 = "sentient armor.other effects (tier 1)";
    private static final String CATEGORY_SENTIENT_EFFECTS_T2 = "sentient armor.other effects (tier 2)";

    // Living armor stats
    public static int livingArmorBoots;
    /**
     * Per-piece armor values, each read in the range 0 to 1024; the defaults 16, 25, 22 and 14 for
     * helm, chest, pants and boots add up to 77 for a full set.
     */
    public static int livingArmorChest;
    /**
     * Default 2000000000 is also the top of its range, which stays below Integer.MAX_VALUE
     * (2147483647), so it fits in an int.
     */
    public static int livingArmorDamageEvolve;
    /**
     * Defaults to 1024, the top of its allowed range.
     */
    public static int livingArmorDamageTypeCap;
    /**
     * Read in the range 0 to 300000, default 150000.
     */
    public static int livingArmorDurability;
    public static int livingArmorHelm;
    public static int livingArmorPants;
    /**
     * The point cap (default 40) and the per-point reduction value (default 0.006125) are separate
     * entries; their defaults multiply to 40 × 0.006125 = 0.245.
     */
    public static int livingArmorPointCap;
    /**
     * Bounded to 0..1 when read, default 1.
     */
    public static double livingArmorPointChanceToLearn;
    public static double livingArmorPointReductionValue;
    /**
     * Declared double but filled from getFloat, so each value is a float widened to double; 0.2F,
     * for example, becomes about 0.20000000298.
     */
    public static double livingArmorToughness;

    // Living Armor Stats
    public static double livingArmorMaxHealthBonus;
    /**
     * Percent bonuses default to fractions such as 0.3333333 with a 0..100 range; load stores them
     * exactly as read, without scaling.
     */
    public static double livingArmorMaxHealthPercentBonus;
    public static double livingArmorAttackDamagePercentBonus;
    public static double livingArmorMovementSpeedPercentBonus;
    /**
     * Read in the range 0 to 10, default 0.25.
     */
    public static double livingArmorKnockbackResistance;

    // Living Armor Effect
    public static boolean livingArmorNightVision;
    /**
     * Effect levels follow the file comments' scheme of 0 = Level I, so the default 2 means
     * Strength III.
     */
    public static int livingArmorStrengthLevel;
    public static int livingArmorRegenerationLevel;
    /**
     * Duration and delay are in ticks: the defaults of 100 on and 300 off make a 400-tick cycle, 5
     * seconds on and 15 seconds off at 20 ticks per second.
     */
    public static int livingArmorRegenerationDuration;
    public static int livingArmorRegenerationDelay;
    public static int livingArmorEnflamedLevel;
    public static int livingArmorBleedViralLevelCap;

    // Sentient armor stats
    public static int sentientArmorBoots;
    /**
     * Sentient per-piece defaults 25, 38, 32 and 22 add up to 117 for a full set, all read in the
     * range 0 to 1024.
     */
    public static int sentientArmorChest;
    public static int sentientArmorDamageTypeCap;
    public static int sentientArmorDurability;
    public static int sentientArmorHelm;
    public static int sentientArmorPants;
    /**
     * Defaults 20 points at 0.0125 each multiply to 0.25.
     */
    public static int sentientArmorPointCap;
    public static double sentientArmorPointChanceToLearn;
    public static double sentientArmorPointReductionValue;
    public static double sentientArmorToughness;

    // Sentient Armor (Tier 1) stats
    public static double sentientArmorMaxHealthBonus;
    public static double sentientArmorMaxHealthPercentBonus;
    public static double sentientArmorAttackDamagePercentBonus;
    public static double sentientArmorAttackSpeedPercentBonus;
    public static double sentientArmorMovementSpeedPercentBonus;
    /**
     * Flat reach bonus read in the range 0 to 32, default 1.5.
     */
    public static double sentientArmorReachBonus;
    public static double sentientArmorArmorToughnessBonus;
    public static double sentientArmorKnockbackResistance;
    public static double sentientArmorSwimSpeedPercentBonus;

    // Sentient Armor (Tier 2) stats
    public static double sentientArmorMaxHealthBonusT2;
    public static double sentientArmorMaxHealthPercentBonusT2;
    public static double sentientArmorAttackDamagePercentBonusT2;
    public static double sentientArmorAttackSpeedPercentBonusT2;
    public static double sentientArmorMovementSpeedPercentBonusT2;
    public static double sentientArmorReachBonusT2;
    public static double sentientArmorArmorToughnessBonusT2;
    public static double sentientArmorKnockbackResistanceT2;
    public static double sentientArmorSwimSpeedPercentBonusT2;

    // Sentient Armor (Tier 1) effects
    public static boolean sentientArmorNightVision;
    public static int sentientArmorStrengthLevel;
    public static int sentientArmorResistanceLevel;
    public static int sentientArmorJumpBoostLevel;
    public static int sentientArmorRegenerationLevel;
    public static int sentientArmorRegenerationDuration;
    /**
     * Defaults of 100 ticks on and 100 off make a 200-tick cycle, 5 seconds each way at 20 ticks
     * per second.
     */
    public static int sentientArmorRegenerationDelay;
    public static int sentientArmorEnflamedLevel;
    /**
     * Tier 1 fire resistance defaults to false, while the tier 2 flag defaults to true.
     */
    public static boolean sentientArmorFireResistanceT1;

    // Sentient Armor (Tier 2) effects
    public static boolean sentientArmorNightVisionT2;
    /**
     * Default 9, one level above tier 1, so Strength X.
     */
    public static int sentientArmorStrengthLevelT2;
    public static int sentientArmorResistanceLevelT2;
    public static int sentientArmorJumpBoostLevelT2;
    public static int sentientArmorRegenerationLevelT2;
    public static int sentientArmorRegenerationDurationT2;
    public static int sentientArmorRegenerationDelayT2;
    public static int sentientArmorEnflamedLevelT2;
    public static boolean sentientArmorFireResistanceT2;

    /**
     * Points the configuration at parasiticbeast/ArmorStats.cfg under configDir on the first call
     * only, then loads; a later call with another directory still reads the first file.
     */
    public static void init(File configDir) {
        if (config == null) {
            config = new Configuration(new File(configDir, "parasiticbeast/ArmorStats.cfg"));
        }
        load();
    }

    /**
     * Public so it can be called again to refresh the fields; each get call creates a missing key
     * with its default, range and comment, which marks the configuration as changed so the finally
     * block writes it out.
     */
    public static void load() {
        if (config == null) {
            // Before init there is no file, so the fields keep whatever they hold, which is 0 or
            // false on first use.
            return;
        }
        try {
            // Replaces the in-memory values with the file's contents, so edits made only in memory
            // are lost unless saved first, which is why onConfigChanged saves before calling load.
            config.load();

            // Each getInt and getFloat call takes key, category, default, min, max and comment;
            // key and category together name the entry, so renaming either starts a fresh entry at
            // its default.
            livingArmorHelm = config.getInt("Living Armor Helm", CATEGORY_LIVING, 16, 0, 1024,
                    "Armor value for Living Helm.");
            livingArmorChest = config.getInt("Living Armor Chest", CATEGORY_LIVING, 25, 0, 1024,
                    "Armor value for Living Chest.");
            livingArmorPants = config.getInt("Living Armor Pants", CATEGORY_LIVING, 22, 0, 1024,
                    "Armor value for Living Pants.");
            livingArmorBoots = config.getInt("Living Armor Boots", CATEGORY_LIVING, 14, 0, 1024,
                    "Armor value for Living Boots.");
            livingArmorDurability = config.getInt("Living Armor Durability", CATEGORY_LIVING, 150000, 0, 300000,
                    "Armor Durability for Living set.");
            livingArmorToughness = config.getFloat("Living Armor Toughness", CATEGORY_LIVING, 5, 0, 1000,
                    "Toughness value for Living Armor.");
            // Default and maximum are both 2000000000.
            livingArmorDamageEvolve = config.getInt("Living Armor DAMAGE Evolve", CATEGORY_LIVING, 2000000000, 0, 2000000000,
                    "Value needed in order for Living armor to evolve into Sentient Armor.");
            livingArmorDamageTypeCap = config.getInt("Living Armor Damage Type Cap", CATEGORY_LIVING, 1024, 0, 1024,
                    "How many damage types the version can learn and adapt.");
            livingArmorPointCap = config.getInt("Living Armor Point Cap", CATEGORY_LIVING, 40, 0, 1024,
                    "Cap of points used to reduce damage taken.");
            // The 0..1 bounds make this a probability; the default 1 is the top of the range.
            livingArmorPointChanceToLearn = config.getFloat("Living Armor Point Chance to Learn", CATEGORY_LIVING, 1, 0, 1,
                    "Chance to adapt to the damage.");
            livingArmorPointReductionValue = config.getFloat("Living Armor Point Reduction Value", CATEGORY_LIVING, 0.006125F, 0, 1000,
                    "Value for each point, used to reduce damage taken.");

            livingArmorMaxHealthBonus = config.getFloat("Living Armor Max Health Bonus", CATEGORY_LIVING_STATS, 40, 0, 2048,
                    "Flat Max Health bonus granted while the full Living armor set is worn.");
            livingArmorMaxHealthPercentBonus = config.getFloat("Living Armor Max Health Percent Bonus", CATEGORY_LIVING_STATS, 0.3333333F, 0, 100,
                    "Max Health percent bonus granted while the full Living armor set is worn.");
            livingArmorAttackDamagePercentBonus = config.getFloat("Living Armor Attack Damage Percent Bonus", CATEGORY_LIVING_STATS, 0.2F, 0, 100,
                    "Attack Damage percent bonus granted while the full Living armor set is worn.");
            livingArmorMovementSpeedPercentBonus = config.getFloat("Living Armor Movement Speed Percent Bonus", CATEGORY_LIVING_STATS, 0.25F, 0, 100,
                    "Movement Speed percent bonus granted while the full Living armor set is worn.");
            livingArmorKnockbackResistance = config.getFloat("Living Armor Knockback Resistance", CATEGORY_LIVING_STATS, 0.25F, 0, 10,
                    "Knockback Resistance bonus granted while the full Living armor set is worn.");

            // getBoolean has no range; the default is used when the key is absent from the file.
            livingArmorNightVision = config.getBoolean("Living Armor Night Vision", CATEGORY_LIVING_EFFECTS, true,
                    "Living armor set gives night vision.");
            // Example: the default 2 gives Strength III, and 0 would give Strength I.
            livingArmorStrengthLevel = config.getInt("Living Armor Strength Level", CATEGORY_LIVING_EFFECTS, 2, 0, 255,
                    "Strength effect level granted while the full Living armor set is worn (0 = Level I).");
            livingArmorRegenerationLevel = config.getInt("Living Armor Regeneration Level", CATEGORY_LIVING_EFFECTS, 2, 0, 255,
                    "Regeneration effect level granted while the full Living armor set is worn (0 = Level I).");
            livingArmorRegenerationDuration = config.getInt("Living Armor Regeneration Duration", CATEGORY_LIVING_EFFECTS, 100, 0, 72000,
                    "Duration, in ticks, that the Regeneration effect stays active before it turns off.");
            livingArmorRegenerationDelay = config.getInt("Living Armor Regeneration Delay", CATEGORY_LIVING_EFFECTS, 300, 0, 72000,
                    "Delay, in ticks, before the Regeneration effect turns back on after it turns off.");
            livingArmorEnflamedLevel = config.getInt("Living Armor Enflamed Level", CATEGORY_LIVING_EFFECTS, 3, 0, 255,
                    "Enflamed effect level applied to the wearer while on fire (0 = Level I).");
            livingArmorBleedViralLevelCap = config.getInt("Living Armor Bleed Viral Level Cap", CATEGORY_LIVING_EFFECTS, 1, 0, 255,
                    "Highest Bleed/Viral effect level allowed while the full Living armor set is worn (0 = Level I).");

            // Sentient base values follow the same key, category and range pattern as the Living
            // ones, with higher armor and toughness defaults.
            sentientArmorHelm = config.getInt("Sentient Armor Helm", CATEGORY_SENTIENT, 25, 0, 1024,
                    "Armor value for Sentient Helm.");
            sentientArmorChest = config.getInt("Sentient Armor Chest", CATEGORY_SENTIENT, 38, 0, 1024,
                    "Armor value for Sentient Chest.");
            sentientArmorPants = config.getInt("Sentient Armor Pants", CATEGORY_SENTIENT, 32, 0, 1024,
                    "Armor value for Sentient Pants.");
            sentientArmorBoots = config.getInt("Sentient Armor Boots", CATEGORY_SENTIENT, 22, 0, 1024,
                    "Armor value for Sentient Boots.");
            sentientArmorDurability = config.getInt("Sentient Armor Durability", CATEGORY_SENTIENT, 150000, 0, 300000,
                    "Armor Durability for Sentient set.");
            sentientArmorToughness = config.getFloat("Sentient Armor Toughness", CATEGORY_SENTIENT, 8, 0, 1000,
                    "Toughness value for Sentient Armor.");
            sentientArmorDamageTypeCap = config.getInt("Sentient Armor Damage Type Cap", CATEGORY_SENTIENT, 1024, 0, 1024,
                    "How many damage types the version can learn and adapt.");
            sentientArmorPointCap = config.getInt("Sentient Armor Point Cap", CATEGORY_SENTIENT, 20, 0, 1024,
                    "Cap of points used to reduce damage taken.");
            sentientArmorPointChanceToLearn = config.getFloat("Sentient Armor Point Chance to Learn", CATEGORY_SENTIENT, 1, 0, 1,
                    "Chance to adapt to the damage.");
            sentientArmorPointReductionValue = config.getFloat("Sentient Armor Point Reduction Value", CATEGORY_SENTIENT, 0.0125F, 0, 1000,
                    "Value for each point, used to reduce damage taken.");

            sentientArmorMaxHealthBonus = config.getFloat("Sentient Armor Max Health Bonus", CATEGORY_SENTIENT_STATS_T1, 40, 0, 2048,
                    "Flat Max Health bonus granted while the full Sentient armor set is worn.");
            sentientArmorMaxHealthPercentBonus = config.getFloat("Sentient Armor Max Health Percent Bonus", CATEGORY_SENTIENT_STATS_T1, 1.0F, 0, 100,
                    "Max Health percent bonus granted while the full Sentient armor set is worn.");
            sentientArmorAttackDamagePercentBonus = config.getFloat("Sentient Armor Attack Damage Percent Bonus", CATEGORY_SENTIENT_STATS_T1, 0.8F, 0, 100,
                    "Attack Damage percent bonus granted while the full Sentient armor set is worn.");
            sentientArmorAttackSpeedPercentBonus = config.getFloat("Sentient Armor Attack Speed Percent Bonus", CATEGORY_SENTIENT_STATS_T1, 1.0F, 0, 100,
                    "Attack Speed percent bonus granted while the full Sentient armor set is worn.");
            sentientArmorMovementSpeedPercentBonus = config.getFloat("Sentient Armor Movement Speed Percent Bonus", CATEGORY_SENTIENT_STATS_T1, 0.5F, 0, 100,
                    "Movement Speed percent bonus granted while the full Sentient armor set is worn.");
            sentientArmorReachBonus = config.getFloat("Sentient Armor Reach Bonus", CATEGORY_SENTIENT_STATS_T1, 1.5F, 0, 32,
                    "Flat block reach bonus granted while the full Sentient armor set is worn.");
            sentientArmorArmorToughnessBonus = config.getFloat("Sentient Armor Armor Toughness Bonus", CATEGORY_SENTIENT_STATS_T1, 10, 0, 1000,
                    "Flat Armor Toughness bonus granted while the full Sentient armor set is worn.");
            sentientArmorKnockbackResistance = config.getFloat("Sentient Armor Knockback Resistance", CATEGORY_SENTIENT_STATS_T1, 0.75F, 0, 10,
                    "Knockback Resistance bonus granted while the full Sentient armor set is worn.");
            sentientArmorSwimSpeedPercentBonus = config.getFloat("Sentient Armor Swim Speed Percent Bonus", CATEGORY_SENTIENT_STATS_T1, 1.0F, 0, 100,
                    "Swim Speed percent bonus granted while the full Sentient armor set is worn.");

            // Tier 2 keys differ from tier 1 only by the "(Tier 2)" suffix and their category, so
            // both tiers are stored side by side and read into separate fields.
            sentientArmorMaxHealthBonusT2 = config.getFloat("Sentient Armor Max Health Bonus (Tier 2)", CATEGORY_SENTIENT_STATS_T2, 40, 0, 2048,
                    "Flat Max Health bonus granted while the full Sentient armor set is worn after the Phoenix advancement is unlocked.");
            sentientArmorMaxHealthPercentBonusT2 = config.getFloat("Sentient Armor Max Health Percent Bonus (Tier 2)", CATEGORY_SENTIENT_STATS_T2, 1.25F, 0, 100,
                    "Max Health percent bonus granted while the full Sentient armor set is worn after the Phoenix advancement is unlocked.");
            sentientArmorAttackDamagePercentBonusT2 = config.getFloat("Sentient Armor Attack Damage Percent Bonus (Tier 2)", CATEGORY_SENTIENT_STATS_T2, 1.0F, 0, 100,
                    "Attack Damage percent bonus granted while the full Sentient armor set is worn after the Phoenix advancement is unlocked.");
            sentientArmorAttackSpeedPercentBonusT2 = config.getFloat("Sentient Armor Attack Speed Percent Bonus (Tier 2)", CATEGORY_SENTIENT_STATS_T2, 1.0F, 0, 100,
                    "Attack Speed percent bonus granted while the full Sentient armor set is worn after the Phoenix advancement is unlocked.");
            sentientArmorMovementSpeedPercentBonusT2 = config.getFloat("Sentient Armor Movement Speed Percent Bonus (Tier 2)", CATEGORY_SENTIENT_STATS_T2, 0.6F, 0, 100,
                    "Movement Speed percent bonus granted while the full Sentient armor set is worn after the Phoenix advancement is unlocked.");
            sentientArmorReachBonusT2 = config.getFloat("Sentient Armor Reach Bonus (Tier 2)", CATEGORY_SENTIENT_STATS_T2, 1.5F, 0, 32,
                    "Flat block reach bonus granted while the full Sentient armor set is worn after the Phoenix advancement is unlocked.");
            sentientArmorArmorToughnessBonusT2 = config.getFloat("Sentient Armor Armor Toughness Bonus (Tier 2)", CATEGORY_SENTIENT_STATS_T2, 10, 0, 1000,
                    "Flat Armor Toughness bonus granted while the full Sentient armor set is worn after the Phoenix advancement is unlocked.");
            sentientArmorKnockbackResistanceT2 = config.getFloat("Sentient Armor Knockback Resistance (Tier 2)", CATEGORY_SENTIENT_STATS_T2, 0.9F, 0, 10,
                    "Knockback Resistance bonus granted while the full Sentient armor set is worn after the Phoenix advancement is unlocked.");
            sentientArmorSwimSpeedPercentBonusT2 = config.getFloat("Sentient Armor Swim Speed Percent Bonus (Tier 2)", CATEGORY_SENTIENT_STATS_T2, 1.0F, 0, 100,
                    "Swim Speed percent bonus granted while the full Sentient armor set is worn after the Phoenix advancement is unlocked.");

            sentientArmorNightVision = config.getBoolean("Sentient Armor Night Vision", CATEGORY_SENTIENT_EFFECTS_T1, true,
                    "Sentient armor set gives night vision.");
            sentientArmorStrengthLevel = config.getInt("Sentient Armor Strength Level", CATEGORY_SENTIENT_EFFECTS_T1, 8, 0, 255,
                    "Strength effect level granted while the full Sentient armor set is worn (0 = Level I).");
            sentientArmorResistanceLevel = config.getInt("Sentient Armor Resistance Level", CATEGORY_SENTIENT_EFFECTS_T1, 2, 0, 255,
                    "Resistance effect level granted while the full Sentient armor set is worn (0 = Level I).");
            sentientArmorJumpBoostLevel = config.getInt("Sentient Armor Jump Boost Level", CATEGORY_SENTIENT_EFFECTS_T1, 1, 0, 255,
                    "Jump Boost effect level granted while the full Sentient armor set is worn (0 = Level I).");
            sentientArmorRegenerationLevel = config.getInt("Sentient Armor Regeneration Level", CATEGORY_SENTIENT_EFFECTS_T1, 4, 0, 255,
                    "Regeneration effect level granted while the full Sentient armor set is worn (0 = Level I).");
            sentientArmorRegenerationDuration = config.getInt("Sentient Armor Regeneration Duration", CATEGORY_SENTIENT_EFFECTS_T1, 100, 0, 72000,
                    "Duration, in ticks, that the Regeneration effect stays active before it turns off.");
            sentientArmorRegenerationDelay = config.getInt("Sentient Armor Regeneration Delay", CATEGORY_SENTIENT_EFFECTS_T1, 100, 0, 72000,
                    "Delay, in ticks, before the Regeneration effect turns back on after it turns off.");
            sentientArmorEnflamedLevel = config.getInt("Sentient Armor Enflamed Level", CATEGORY_SENTIENT_EFFECTS_T1, 1, 0, 255,
                    "Enflamed effect level applied to the wearer while on fire (0 = Level I).");
            // Defaults to false here, unlike the tier 2 flag below, which defaults to true.
            sentientArmorFireResistanceT1 = config.getBoolean("Sentient Armor Fire Resistance", CATEGORY_SENTIENT_EFFECTS_T1, false,
                    "Sentient armor set gives (permanent) Fire Resistance before the Phoenix advancement is unlocked.");

            sentientArmorNightVisionT2 = config.getBoolean("Sentient Armor Night Vision (Tier 2)", CATEGORY_SENTIENT_EFFECTS_T2, true,
                    "Sentient armor set gives night vision after the Phoenix advancement is unlocked.");
            sentientArmorStrengthLevelT2 = config.getInt("Sentient Armor Strength Level (Tier 2)", CATEGORY_SENTIENT_EFFECTS_T2, 9, 0, 255,
                    "Strength effect level granted while the full Sentient armor set is worn after the Phoenix advancement is unlocked (0 = Level I).");
            sentientArmorResistanceLevelT2 = config.getInt("Sentient Armor Resistance Level (Tier 2)", CATEGORY_SENTIENT_EFFECTS_T2, 2, 0, 255,
                    "Resistance effect level granted while the full Sentient armor set is worn after the Phoenix advancement is unlocked (0 = Level I).");
            sentientArmorJumpBoostLevelT2 = config.getInt("Sentient Armor Jump Boost Level (Tier 2)", CATEGORY_SENTIENT_EFFECTS_T2, 1, 0, 255,
                    "Jump Boost effect level granted while the full Sentient armor set is worn after the Phoenix advancement is unlocked (0 = Level I).");
            sentientArmorRegenerationLevelT2 = config.getInt("Sentient Armor Regeneration Level (Tier 2)", CATEGORY_SENTIENT_EFFECTS_T2, 4, 0, 255,
                    "Regeneration effect level granted while the full Sentient armor set is worn after the Phoenix advancement is unlocked (0 = Level I).");
            sentientArmorRegenerationDurationT2 = config.getInt("Sentient Armor Regeneration Duration (Tier 2)", CATEGORY_SENTIENT_EFFECTS_T2, 100, 0, 72000,
                    "Duration, in ticks, that the Regeneration effect stays active before it turns off, after the Phoenix advancement is unlocked.");
            sentientArmorRegenerationDelayT2 = config.getInt("Sentient Armor Regeneration Delay (Tier 2)", CATEGORY_SENTIENT_EFFECTS_T2, 100, 0, 72000,
                    "Delay, in ticks, before the Regeneration effect turns back on after it turns off, after the Phoenix advancement is unlocked.");
            sentientArmorEnflamedLevelT2 = config.getInt("Sentient Armor Enflamed Level (Tier 2)", CATEGORY_SENTIENT_EFFECTS_T2, 1, 0, 255,
                    "Enflamed effect level applied to the wearer while on fire, after the Phoenix advancement is unlocked (0 = Level I). Has no practical effect while the wearer is immune to Enflamed.");
            sentientArmorFireResistanceT2 = config.getBoolean("Sentient Armor Fire Resistance (Tier 2)", CATEGORY_SENTIENT_EFFECTS_T2, true,
                    "Sentient armor set gives (permanent) Fire Resistance after the Phoenix advancement is unlocked.");
        } catch (Exception e) {
            // Any failure is only printed to stderr and the method returns normally; fields set
            // before the failing call keep their new values, and those after it keep what they
            // held.
            System.err.println("[ParasiticBeast] Failed to load ArmorStats.cfg: " + e);
        } finally {
            // Runs even after an exception, and config cannot be null here because of the check at
            // the top; saving only when something changed avoids rewriting an unchanged file on
            // every load.
            if (config.hasChanged()) {
                config.save();
            }
        }
    }

    /**
     * Fires only when an instance of this class is registered on the event bus, because the method
     * is not static.
     */
    @SubscribeEvent
    public void onConfigChanged(ConfigChangedEvent.OnConfigChangedEvent event) {
        // Config-changed events are posted for every mod's config screen, so events for any other
        // mod id are ignored.
        if (!"parasiticbeast".equals(event.getModID())) {
            return;
        }
        config.save(); // the edits made in memory first, so that load() reads them back
        // Refreshes every static field from the file that was just saved.
        load();
        // Both patchers run after load, so the fields are already updated when they are called,
        // and they run on every change to this mod's config.
        SRPArmorStatsPatcher.patch();
        SRPArmorMaterialPatcher.patch();
    }
}
