// Stand-in for Minecraft 1.12.2: net.minecraft.client.gui.Gui (plain working replacement, see README; drawing does nothing).
package net.minecraft.client.gui;

public class Gui {
    public static void func_73734_a(int left, int top, int right, int bottom, int color) {}

    public static void func_152125_a(int x, int y, float u, float v, int uWidth, int vHeight, int width, int height, float tileWidth, float tileHeight) {}

    public void func_73732_a(FontRenderer font, String text, int x, int y, int color) {
        font.func_175063_a(text, x - font.getStringWidth(text) / 2, y, color);
    }
}
