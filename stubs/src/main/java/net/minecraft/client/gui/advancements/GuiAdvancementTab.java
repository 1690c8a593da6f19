// Stand-in for Minecraft 1.12.2: net.minecraft.client.gui.advancements.GuiAdvancementTab (plain working replacement, see README).
package net.minecraft.client.gui.advancements;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.advancements.Advancement;
import net.minecraft.client.multiplayer.ClientAdvancementManager;

/** A page of advancement widgets laid out in rows of COLUMNS, scrolled by (scrollX, scrollY). */
public class GuiAdvancementTab {
    static final int COLUMNS = 8;
    final Map<Advancement, GuiAdvancement> guis = new LinkedHashMap<>();
    private double scrollX, scrollY;

    GuiAdvancementTab(List<Advancement> advancements, ClientAdvancementManager manager) {
        for (int i = 0; i < advancements.size(); i++) {
            Advancement a = advancements.get(i);
            guis.put(a, new GuiAdvancement(i % COLUMNS * 28, i / COLUMNS * 27, manager.getProgress(a)));
        }
    }
}
