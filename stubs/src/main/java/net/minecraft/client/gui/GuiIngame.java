// Stand-in for Minecraft 1.12.2: net.minecraft.client.gui.GuiIngame (plain working replacement, see README: keeps the overlay message).
package net.minecraft.client.gui;

public class GuiIngame extends Gui {
    /** The action-bar message last set (read by tests). */
    public String overlayMessage;

    /**
     * Ignores animateColor and sets no display time, unlike Minecraft.
     */
    public void func_110326_a(String message, boolean animateColor) { overlayMessage = message; }
}
