/*
 * Draws the tentacle projectile as two crossed textured quads, each 1.2 long and 0.35 wide,
 * centred on the entity. func_76986_a moves to the entity position, turns the quads to the
 * interpolated yaw and pitch, and adds a roll that grows with the entity's age, then draws both
 * passes. The state and transform calls made before drawing are matched by calls after it, so the
 * caller gets its state back unchanged.
 */
package com.rennovex.parasiticbeast.client.render;

import com.rennovex.parasiticbeast.entities.EntityTentacleShot;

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
 * Renderer for the tentacle projectile. It draws a simple two-sided quad with the projectile texture,
 * oriented along the direction of travel.
 */
@SideOnly(Side.CLIENT)
public class RenderTentacleShot extends Render<EntityTentacleShot> {

    private static final ResourceLocation TEXTURE = new ResourceLocation("parasiticbeast",
            "textures/items/morphed_seeking_tentacle.png");
    /**
     * Extent of each quad along its length axis, so the vertices run from -0.6 to 0.6 around the
     * entity centre; WIDTH gives -0.175 to 0.175 across.
     */
    private static final float LENGTH = 1.2f;
    private static final float WIDTH = 0.35f;

    public RenderTentacleShot(RenderManager manager) {
        super(manager);
    }

    @Override
    public void func_76986_a(EntityTentacleShot entity, double x, double y, double z, float entityYaw,
            float partialTicks) {
        GlStateManager.func_179094_E();
        GlStateManager.func_179109_b((float) x, (float) y, (float) z);
        // Yaw is interpolated between the previous and current tick, then shifted by 90 degrees
        // before being applied about the vertical axis. Example: previous 10, current 20 and
        // partialTicks 0.5 give 15, which becomes -75.
        GlStateManager.func_179114_b(entity.field_70126_B + (entity.field_70177_z - entity.field_70126_B) * partialTicks
                - 90f, 0.0f, 1.0f, 0.0f);
        // Pitch is interpolated the same way, then negated and applied about the z axis, after the
        // yaw rotation.
        GlStateManager.func_179114_b(-(entity.field_70127_C
                + (entity.field_70125_A - entity.field_70127_C) * partialTicks), 0.0f, 0.0f, 1.0f);
        // Roll the projectile around its length axis as it flies
        float spin = (entity.field_70173_aa + partialTicks) * 30f;
        // Example: at age 10 ticks with partialTicks 0.5 the roll is 315 degrees. At 30 degrees
        // per tick, a full turn takes 12 ticks.
        GlStateManager.func_179114_b(spin, 1.0f, 0.0f, 0.0f);

        this.func_110776_a(TEXTURE);
        GlStateManager.func_179141_d();
        GlStateManager.func_179129_p();
        Tessellator tessellator = Tessellator.func_178181_a();
        BufferBuilder buffer = tessellator.func_178180_c();

        float halfW = WIDTH / 2f;
        float halfL = LENGTH / 2f;
        // Draw the quad twice, the second time rotated 90 degrees around the length axis
        for (int pass = 0; pass < 2; ++pass) {
            if (pass == 1) {
                // The rotation stacks on the current transform, so the second quad lies at right
                // angles to the first and together they form a cross.
                GlStateManager.func_179114_b(90.0f, 1.0f, 0.0f, 0.0f);
            }
            buffer.func_181668_a(7, DefaultVertexFormats.field_181707_g);
            // Texture coordinates span 0 to 1, so the whole texture is stretched over each 1.2 by
            // 0.35 quad.
            buffer.func_181662_b(-halfL, -halfW, 0).func_187315_a(0, 0).func_181675_d();
            buffer.func_181662_b(halfL, -halfW, 0).func_187315_a(1, 0).func_181675_d();
            buffer.func_181662_b(halfL, halfW, 0).func_187315_a(1, 1).func_181675_d();
            buffer.func_181662_b(-halfL, halfW, 0).func_187315_a(0, 1).func_181675_d();
            tessellator.func_78381_a();
        }
        GlStateManager.func_179089_o();
        GlStateManager.func_179121_F();
    }

    @Override
    protected ResourceLocation func_110775_a(EntityTentacleShot entity) {
        // Returns the same texture the render method binds, so both paths agree.
        return TEXTURE;
    }
}
