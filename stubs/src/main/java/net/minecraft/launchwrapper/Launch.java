// Stand-in for LaunchWrapper 1.12: net.minecraft.launchwrapper.Launch (plain working replacement, see README).
package net.minecraft.launchwrapper;

import java.util.HashMap;
import java.util.Map;

public class Launch {
    /** Shared launch values; this host runs with SRG member names, as a production game does. */
    public static Map<String, Object> blackboard = new HashMap<>();

    static { blackboard.put("fml.deobfuscatedEnvironment", Boolean.FALSE); }
}
