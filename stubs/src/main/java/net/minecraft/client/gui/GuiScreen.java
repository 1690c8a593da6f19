// Stand-in for Minecraft 1.12.2: net.minecraft.client.gui.GuiScreen (plain working replacement, see README).
package net.minecraft.client.gui;

public class GuiScreen extends Gui {
    public int field_146294_l, field_146295_m;
    public FontRenderer field_146289_q;

    public void initGui() {}
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {}
    public void func_146276_q_() {}
}
