/*
 * Defines a harmful effect that draws its own icon texture instead of a shared sprite. The two
 * client-only render methods follow the same steps: bind the texture, set the draw colour, then
 * draw the whole 64-pixel image shrunk to an 18-pixel square. The inventory version draws fully
 * opaque. The HUD version uses the alpha it is given, so the icon fades along with the rest of the
 * HUD.
 */
package com.rennovex.parasiticbeast.effects;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * Enflamed — each level adds {@link #DAMAGE_INCREASE_PER_LEVEL} to outgoing damage.
 * Drawn with its own icon texture in the inventory and on the HUD.
 */
public class PotionEnflamed extends Potion {

    public static final String REGISTRY_NAME = "enflamed";

    /** Fraction added to outgoing damage per level (0.25 = +25 %). */
    public static final float DAMAGE_INCREASE_PER_LEVEL = 0.25f;

    private static final int LIQUID_COLOR = 0xFF5A1F; // bright orange-red
    private static final ResourceLocation ICON_TEXTURE =
        new ResourceLocation("parasiticbeast", "textures/gui/potion_icons/enflamed.png");
    /**
     * Pixel size of the source image; both the sampled region and the full texture use it, so all
     * of the image is drawn.
     */
    private static final int ICON_TEXTURE_SIZE = 64;
    /**
     * On-screen size of the icon; 64 → 18 is a scale of about 0.28.
     */
    private static final int ICON_SLOT_SIZE = 18;

    public PotionEnflamed() {
        super(true, LIQUID_COLOR);
        func_76390_b("effect.parasiticbeast.enflamed");
        setRegistryName(new ResourceLocation("parasiticbeast", REGISTRY_NAME));
    }

    @Override
    public boolean func_76400_d() { return true; }

    @SideOnly(Side.CLIENT)
    @Override
    public void renderInventoryEffect(PotionEffect effect, Gui gui, int x, int y, float z) {
        Minecraft mc = Minecraft.func_71410_x();
        mc.func_110434_K().func_110577_a(ICON_TEXTURE);
        // Resets the colour to opaque white so a tint left by earlier drawing does not colour the
        // icon.
        GlStateManager.func_179131_c(1.0f, 1.0f, 1.0f, 1.0f);
        // The +6/+7 offset places the icon inside the inventory effect slot.
        Gui.func_152125_a(
            x + 6, y + 7, 0.0f, 0.0f,
            ICON_TEXTURE_SIZE, ICON_TEXTURE_SIZE, ICON_SLOT_SIZE, ICON_SLOT_SIZE,
            ICON_TEXTURE_SIZE, ICON_TEXTURE_SIZE
        );
    }

    @SideOnly(Side.CLIENT)
    @Override
    public void renderHUDEffect(PotionEffect effect, Gui gui, int x, int y, float z, float alpha) {
        Minecraft mc = Minecraft.func_71410_x();
        mc.func_110434_K().func_110577_a(ICON_TEXTURE);
        // Passes the HUD's alpha through so the icon fades with the HUD.
        GlStateManager.func_179131_c(1.0f, 1.0f, 1.0f, alpha);
        // The HUD slot is smaller, so the offset is only 3 pixels on each axis.
        Gui.func_152125_a(
            x + 3, y + 3, 0.0f, 0.0f,
            ICON_TEXTURE_SIZE, ICON_TEXTURE_SIZE, ICON_SLOT_SIZE, ICON_SLOT_SIZE,
            ICON_TEXTURE_SIZE, ICON_TEXTURE_SIZE
        );
    }
}
