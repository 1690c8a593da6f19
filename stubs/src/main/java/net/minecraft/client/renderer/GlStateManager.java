// Stand-in for Minecraft 1.12.2: net.minecraft.client.renderer.GlStateManager (plain working replacement, see README; GL calls do nothing).
package net.minecraft.client.renderer;

/**
 * All calls are empty here; the game's ones change OpenGL state.
 */
public class GlStateManager {
    public static void func_179094_E() {}
    public static void func_179121_F() {}
    public static void func_179109_b(float x, float y, float z) {}
    public static void func_179137_b(double x, double y, double z) {}
    public static void func_179114_b(float angle, float x, float y, float z) {}
    public static void func_179152_a(float x, float y, float z) {}
    public static void func_179141_d() {}
    public static void func_179129_p() {}
    public static void func_179089_o() {}
    public static void func_179131_c(float r, float g, float b, float a) {}
}
