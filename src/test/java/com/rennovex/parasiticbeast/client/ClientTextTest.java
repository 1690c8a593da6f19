/*
 * Checks text that the client builds for the player: the lines of item tooltips, and the strings
 * the client font records while the advancement screen draws. The tooltip test covers renaming an
 * armour piece, the rewritten attack-speed line of a weapon, and language text wrapped in gray
 * italics to a width of 200. The advancement test brings its own three-criterion advancement,
 * grants two of its criteria on the server, lets the client sync, and reads the last string drawn.
 * It removes the advancement and closes the screen in a finally block.
 */
package com.rennovex.parasiticbeast.client;

import static org.junit.jupiter.api.Assertions.*;

import com.rennovex.parasiticbeast.GameTest;
import com.rennovex.parasiticbeast.items.ModItems;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementList;
import net.minecraft.advancements.DisplayInfo;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.gui.advancements.GuiScreenAdvancements;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.TextFormatting;

import org.junit.jupiter.api.Test;

/** J56 tooltips and J57 the advancement kill counter. */
class ClientTextTest extends GameTest {

    private static List<String> tooltip(ItemStack stack) {
        // The tooltip is built for the client player with the normal, non-advanced flags.
        return stack.getTooltip(mc().field_71439_g, ITooltipFlag.TooltipFlags.NORMAL);
    }

    @Test
    void tooltipsRenameArmourRewriteWeaponSpeedAndWrapLangText() {
        assertEquals(TextFormatting.GOLD + "Parasitic Beast Head", tooltip(stack("srparasites:armor_helm_sentient")).get(0));
        List<String> stab = tooltip(new ItemStack(ModItems.MORPHED_STABBING_TENTACLE));
        // The weapon's attack-speed line must carry this exact text: a leading space, dark green
        // colour and the value 1.27.
        assertTrue(stab.contains(" " + TextFormatting.DARK_GREEN + "1.27 Attack Speed"), stab.toString());

        List<String> core = tooltip(new ItemStack(ModItems.BURNING_CORE));
        assertEquals("Burning Core", core.get(0), "not an armour piece: not renamed");
        // Each description line after the name must start with this gray italic prefix and fit
        // within 200 width units of the client font. Joining the lines with single spaces after
        // removing the prefix must give back the whole sentence.
        String style = "" + TextFormatting.GRAY + TextFormatting.ITALIC;
        StringBuilder text = new StringBuilder();
        for (String line : core.subList(1, core.size())) {
            assertTrue(line.startsWith(style), line);
            assertTrue(mc().field_71466_p.getStringWidth(line) <= 200, line);
            text.append(text.length() == 0 ? "" : " ").append(line.substring(style.length()));
        }
        // More than three lines means the name plus at least three wrapped lines of description.
        assertTrue(core.size() > 3, "wrapped over several lines");
        assertEquals("An awakened core. Combined with a Morphed Flaming Tentacle on an anvil, it makes the tentacle's flame eternal.",
                text.toString());
    }

    @Test
    void killCounterIsDrawnOverItsAdvancement() {
        AdvancementList list = server().func_191949_aK().getAdvancementList();
        Map<String, String> criteria = new LinkedHashMap<>();
        // Each criterion uses the impossible trigger, so only the grants made below can complete
        // it.
        for (String c : new String[] { "kill_1", "kill_2", "kill_3" }) criteria.put(c, "minecraft:impossible");
        // The id the overlay reads; the mod ships no advancement by that name, so the test brings one.
        Advancement counted = new Advancement(new ResourceLocation("parasiticbeast", "survival_of_the_fittest"),
                new DisplayInfo(null), criteria, new String[][] { { "kill_1" }, { "kill_2" }, { "kill_3" } });
        List<String> drawn = mc().field_71466_p.drawnStrings;
        EntityPlayerSP client = mc().field_71439_g;
        try {
            mc().runTick();
            mc().func_147108_a(new GuiScreenAdvancements(client.field_71174_a.func_191982_f()));
            int before = drawn.size();
            // Before the advancement exists, drawing the screen must add no strings.
            mc().drawScreen(0, 0, 0);
            assertEquals(before, drawn.size(), "without its advancement nothing is drawn");

            list.add(counted);
            // Two of the three criteria are granted to the server player; the client tick that
            // follows syncs the progress to the client.
            clientsServerPlayer().func_192039_O().func_192750_a(counted, "kill_1");
            clientsServerPlayer().func_192039_O().func_192750_a(counted, "kill_3");
            mc().runTick();
            // A new screen is built after the sync so that it sees the advancement, and its tab is
            // selected before the screen is drawn.
            GuiScreenAdvancements gui = new GuiScreenAdvancements(client.field_71174_a.func_191982_f());
            gui.selectTab(counted);
            mc().func_147108_a(gui);
            mc().drawScreen(0, 0, 0);
            // The counter is the last string drawn: 2 of the 3 criteria are done.
            assertEquals("2/3", drawn.get(drawn.size() - 1));
        } finally {
            // The advancement is removed and the screen is closed whatever the result, so later
            // tests see neither.
            list.getAdvancements().remove(counted);
            mc().func_147108_a(null);
            mc().runTick();
        }
    }
}
