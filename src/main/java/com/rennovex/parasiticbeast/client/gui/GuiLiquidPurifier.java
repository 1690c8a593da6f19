/*
 * Draws the purifier container screen from filled rectangles: a grey panel, a darker square behind
 * each slot, and a progress bar. The bar's red part grows with the tile entity's fill fraction.
 */
package com.rennovex.parasiticbeast.client.gui;

import com.rennovex.parasiticbeast.inventory.ContainerLiquidPurifier;

import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.client.resources.I18n;
import net.minecraft.inventory.Slot;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * Liquid Purifier screen: the blood input slot (left), the bottle slot (right), the player's
 * inventory below, and a bar between the two slots showing the purification progress.
 * Drawn with plain rectangles (no texture).
 */
@SideOnly(Side.CLIENT)
public class GuiLiquidPurifier extends GuiContainer {

    /**
     * Bar rectangle in pixels, relative to the panel's top-left corner.
     */
    private static final int BAR_LEFT = 66, BAR_TOP = 40, BAR_WIDTH = 64, BAR_HEIGHT = 8;

    private final ContainerLiquidPurifier container;

    public GuiLiquidPurifier(ContainerLiquidPurifier container) {
        super(container);
        this.container = container;
        // Panel size 176 by 166; GuiContainer uses these values to centre the panel and to compute
        // guiLeft and guiTop.
        this.field_146999_f = 176;
        this.field_147000_g = 166;
    }

    @Override
    protected void func_146976_a(float partialTicks, int mouseX, int mouseY) {
        int left = this.field_147003_i, top = this.field_147009_r;
        Gui.func_73734_a(left, top, left + this.field_146999_f, top + this.field_147000_g, 0xFFC6C6C6);
        for (Slot slot : this.container.field_75151_b) {
            // Each square runs from one pixel before the slot origin to 17 pixels past it, giving
            // an 18-pixel frame around the 16-pixel item.
            Gui.func_73734_a(left + slot.field_75223_e - 1, top + slot.field_75221_f - 1,
                    left + slot.field_75223_e + 17, top + slot.field_75221_f + 17, 0xFF8B8B8B);
        }
        // Truncated to whole pixels: a fraction of 0.5 fills 32 of the 64 pixels, and 0.99 fills
        // 63.
        int filled = (int) (BAR_WIDTH * this.container.getTileEntity().getFillFraction());
        // The dark full-width track is drawn first so that the red filled part paints over it.
        Gui.func_73734_a(left + BAR_LEFT, top + BAR_TOP, left + BAR_LEFT + BAR_WIDTH, top + BAR_TOP + BAR_HEIGHT, 0xFF373737);
        Gui.func_73734_a(left + BAR_LEFT, top + BAR_TOP, left + BAR_LEFT + filled, top + BAR_TOP + BAR_HEIGHT, 0xFF8B0000);
    }

    @Override
    protected void func_146979_b(int mouseX, int mouseY) {
        // Foreground coordinates are already relative to the panel, so the title sits 8 pixels
        // right and 6 pixels down inside it.
        this.field_146289_q.func_78276_b(I18n.func_135052_a("container.parasiticbeast.liquid_purifier"), 8, 6, 0x404040);
    }
}
