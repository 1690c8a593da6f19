// Stand-in for Minecraft 1.12.2: net.minecraft.client.gui.advancements.GuiScreenAdvancements (plain working replacement, see README: one tab per advancement namespace; its fields are found by type through reflection).
package net.minecraft.client.gui.advancements;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.advancements.Advancement;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.multiplayer.ClientAdvancementManager;

public class GuiScreenAdvancements extends GuiScreen {
    /**
     * A list here, whereas Minecraft keys its tabs by root advancement in a map.
     */
    private final List<GuiAdvancementTab> tabs = new ArrayList<>();
    private GuiAdvancementTab selectedTab;

    public GuiScreenAdvancements(ClientAdvancementManager manager) {
        Map<String, List<Advancement>> byNamespace = new LinkedHashMap<>();
        for (Advancement a : manager.func_194229_a().getAdvancements())
            if (a.func_192068_c() != null) byNamespace.computeIfAbsent(a.getId().func_110624_b(), k -> new ArrayList<>()).add(a);
        for (List<Advancement> group : byNamespace.values()) tabs.add(new GuiAdvancementTab(group, manager));
        selectedTab = tabs.isEmpty() ? null : tabs.get(0);
    }

    /** Driver: shows the tab that holds the advancement (as clicking its tab would). */
    public void selectTab(Advancement advancement) {
        for (GuiAdvancementTab tab : tabs) if (tab.guis.containsKey(advancement)) selectedTab = tab;
    }
}
