// Stand-in for Minecraft 1.12.2: net.minecraft.util.math.MathHelper (plain working replacement, see README).
package net.minecraft.util.math;

public class MathHelper {
    public static float func_76126_a(float radians) { return (float) Math.sin(radians); }

    public static float func_76134_b(float radians) { return (float) Math.cos(radians); }
}
