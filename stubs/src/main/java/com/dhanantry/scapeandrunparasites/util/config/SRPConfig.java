// Stand-in for Scape and Run: Parasites: com.dhanantry.scapeandrunparasites.util.config.SRPConfig (plain working replacement, see README).
package com.dhanantry.scapeandrunparasites.util.config;

import java.io.File;

import net.minecraftforge.common.config.Configuration;

/** SRP's settings, read from config/srparasites/SRParasites.cfg in SRP's preInit. Other mods patch these fields in memory. */
public class SRPConfig {
    private static final String TOOLS = "tools";
    private static final String PARASITE_PROPERTIES = "parasite_properties";

    // Living armor
    public static int livingHelm = 3;
    public static int livingChest = 8;
    public static int livingLegs = 6;
    public static int livingBoots = 3;
    public static int livingDura = 40;
    public static float livingToughness = 2.0F;
    public static int livingDamageCap = 7;
    public static int livingPointCap = 40;
    public static float livingChanceLe = 0.3F;
    public static float livingPointReduction = 0.006125F;
    /** Damage a living or sentient weapon/armor must take part in before it evolves. */
    public static int weapon_livingSentient_DAMAGE_needed = 10000;

    // Sentient armor
    public static int sentientHelm = 4;
    public static int sentientChest = 9;
    public static int sentientLegs = 7;
    public static int sentientBoots = 4;
    public static int sentienDura = 60;
    public static float sentientToughness = 4.0F;
    public static int sentientDamageCap = 7;
    public static int sentientPointCap = 20;
    public static float sentientChanceLe = 0.3F;
    public static float sentientPointReduction = 0.0125F;

    /** Item ids whose damage the parasite damage cap does not limit. */
    public static String[] damageCapBlackListItem = new String[0];

    /** Reads the file (adding missing keys with the current values) and saves it if anything was added. */
    public static void load(File configDir) {
        Configuration cfg = new Configuration(new File(configDir, "srparasites/SRParasites.cfg"));
        cfg.load();
        livingChanceLe = cfg.getFloat("Living Armor Point Chance to Learn", TOOLS, livingChanceLe, 0, 1, "");
        livingPointReduction = cfg.getFloat("Living Armor Point Reduction Value", TOOLS, livingPointReduction, 0, 1000, "");
        livingPointCap = cfg.getInt("Living Armor Point Cap", TOOLS, livingPointCap, 0, 1024, "");
        livingDamageCap = cfg.getInt("Living Armor Damage Type Cap", TOOLS, livingDamageCap, 0, 1024, "");
        weapon_livingSentient_DAMAGE_needed = cfg.getInt("Living Armor DAMAGE Evolve", TOOLS, weapon_livingSentient_DAMAGE_needed, 0, Integer.MAX_VALUE, "");
        sentientChanceLe = cfg.getFloat("Sentient Armor Point Chance to Learn", TOOLS, sentientChanceLe, 0, 1, "");
        sentientPointReduction = cfg.getFloat("Sentient Armor Point Reduction Value", TOOLS, sentientPointReduction, 0, 1000, "");
        sentientPointCap = cfg.getInt("Sentient Armor Point Cap", TOOLS, sentientPointCap, 0, 1024, "");
        sentientDamageCap = cfg.getInt("Sentient Armor Damage Type Cap", TOOLS, sentientDamageCap, 0, 1024, "");
        damageCapBlackListItem = cfg.get(PARASITE_PROPERTIES, "Damage Cap BlackList Items", damageCapBlackListItem).getStringList();
        if (cfg.hasChanged()) cfg.save();
    }
}
