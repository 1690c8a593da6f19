// Stand-in for Minecraft 1.12.2: net.minecraft.client.renderer.entity.Render (plain working replacement, see README).
package net.minecraft.client.renderer.entity;

import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;

public abstract class Render<T extends Entity> {
    protected final RenderManager field_76990_c;

    protected Render(RenderManager field_76990_c) { this.field_76990_c = field_76990_c; }

    /**
     * Empty here; the game's base version draws the entity's name tag.
     */
    public void func_76986_a(T entity, double x, double y, double z, float entityYaw, float partialTicks) {}

    protected abstract ResourceLocation func_110775_a(T entity);

    public void func_110776_a(ResourceLocation location) { field_76990_c.renderEngine.func_110577_a(location); }
}
