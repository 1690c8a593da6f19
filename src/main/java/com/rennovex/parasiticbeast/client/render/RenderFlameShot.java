/*
 * Renders each flame shot as one textured square turned to face the viewer. The code pushes a
 * matrix, moves it to the entity, turns it by the render manager's view angles, scales it by a
 * base size times the shot's own visual scale, draws the quad and pops the matrix.
 */
package com.rennovex.parasiticbeast.client.render;

import com.rennovex.parasiticbeast.entities.EntityFlameShot;

import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.entity.Render;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * Renderer for the flame projectile: a flame quad that always faces the camera,
 * sized by the bolt's own random visual scale.
 */
@SideOnly(Side.CLIENT)
public class RenderFlameShot extends Render<EntityFlameShot> {

    private static final ResourceLocation TEXTURE = new ResourceLocation("minecraft", "textures/items/fireball.png");
    private static final float SIZE = 0.5f;

    public RenderFlameShot(RenderManager manager) {
        super(manager);
    }

    @Override
    public void func_76986_a(EntityFlameShot entity, double x, double y, double z, float entityYaw,
            float partialTicks) {
        // The push and the matching pop keep these transforms from affecting whatever is rendered
        // next.
        GlStateManager.func_179094_E();
        GlStateManager.func_179109_b((float) x, (float) y, (float) z);
        // Face the camera
        GlStateManager.func_179114_b(-this.field_76990_c.field_78735_i, 0.0f, 1.0f, 0.0f);
        // Pitch is applied after the yaw turn, about the already turned X axis; the two rotations
        // do not commute, so their order matters.
        GlStateManager.func_179114_b(this.field_76990_c.field_78732_j, 1.0f, 0.0f, 0.0f);
        // The quad spans 1 unit before scaling, so a visual scale of 2 gives a quad 1 block wide.
        float scale = SIZE * entity.getVisualScale();
        GlStateManager.func_179152_a(scale, scale, scale);

        this.func_110776_a(TEXTURE);
        // Enables the alpha test so that transparent texels of the fireball texture are not drawn.
        GlStateManager.func_179141_d();
        Tessellator tessellator = Tessellator.func_178181_a();
        BufferBuilder buffer = tessellator.func_178180_c();
        // Mode 7 is GL_QUADS, and this format carries a position and a texture coordinate per
        // vertex; the four vertices that follow form one quad.
        buffer.func_181668_a(7, DefaultVertexFormats.field_181707_g);
        // V runs from 1 at the bottom to 0 at the top, so the texture appears upright.
        buffer.func_181662_b(-0.5, -0.5, 0).func_187315_a(0, 1).func_181675_d();
        buffer.func_181662_b(0.5, -0.5, 0).func_187315_a(1, 1).func_181675_d();
        buffer.func_181662_b(0.5, 0.5, 0).func_187315_a(1, 0).func_181675_d();
        buffer.func_181662_b(-0.5, 0.5, 0).func_187315_a(0, 0).func_181675_d();
        tessellator.func_78381_a();
        GlStateManager.func_179121_F();
    }

    @Override
    protected ResourceLocation func_110775_a(EntityFlameShot entity) {
        // This is the same texture that doRender binds itself.
        return TEXTURE;
    }
}
