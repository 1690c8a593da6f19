// Stand-in for Minecraft 1.12.2: net.minecraft.client.gui.advancements.GuiAdvancement (plain working replacement, see README).
package net.minecraft.client.gui.advancements;

import net.minecraft.advancements.AdvancementProgress;

/** One advancement's widget: its width (as in the game, the first of its int fields), its place in the tab and the player's progress. */
public class GuiAdvancement {
    private final int width = 26, x, y;
    private final AdvancementProgress progress;

    GuiAdvancement(int x, int y, AdvancementProgress progress) {
        this.x = x;
        this.y = y;
        this.progress = progress;
    }
}
