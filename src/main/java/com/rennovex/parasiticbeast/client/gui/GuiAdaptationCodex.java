/*
 * Draws a centred list of the player's adaptation entries under a title. The entries are read
 * again from the player on every frame, so changes show while the screen is open.
 */
package com.rennovex.parasiticbeast.client.gui;

import com.rennovex.parasiticbeast.util.AdaptationDataReader;
import com.rennovex.parasiticbeast.util.AdaptationEntry;

import java.util.List;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.text.TextFormatting;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * Adaptation Codex screen: lists, for the player, what the worn parasite armour has adapted to
 * (each damage type and its resistance), read fresh from the armour every frame.
 */
@SideOnly(Side.CLIENT)
public class GuiAdaptationCodex extends GuiScreen {

    /**
     * Vertical step in pixels between text lines. Two steps follow the title, so entries start at
     * y = 20 + 24 = 44 and then sit 12 apart.
     */
    private static final int LINE_HEIGHT = 12;

    private final EntityPlayer player;

    public GuiAdaptationCodex(EntityPlayer player) {
        this.player = player;
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        this.func_146276_q_();
        int centerX = this.field_146294_l / 2;
        int y = 20;
        this.func_73732_a(this.field_146289_q, TextFormatting.DARK_GREEN + "Adaptation Codex", centerX, y, 0xFFFFFF);
        y += LINE_HEIGHT * 2;

        List<AdaptationEntry> entries = AdaptationDataReader.readAll(player);
        // With no entries a grey placeholder is drawn at the first entry row; y is not advanced,
        // and the empty loop below draws nothing over it.
        if (entries.isEmpty()) {
            this.func_73732_a(this.field_146289_q, TextFormatting.GRAY + "No adaptations yet", centerX, y, 0xFFFFFF);
        }
        for (AdaptationEntry entry : entries) {
            this.func_73732_a(this.field_146289_q, entry.identifier + ": " + entry.percentDisplay(), centerX, y, 0xFFFFFF);
            y += LINE_HEIGHT;
        }
        // super is called last so the buttons and labels of GuiScreen are drawn above the text.
        super.func_73863_a(mouseX, mouseY, partialTicks);
    }
}
