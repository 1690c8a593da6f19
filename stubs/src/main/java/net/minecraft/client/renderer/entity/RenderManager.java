// Stand-in for Minecraft 1.12.2: net.minecraft.client.renderer.entity.RenderManager (plain working replacement, see README).
package net.minecraft.client.renderer.entity;

import net.minecraft.client.renderer.texture.TextureManager;

public class RenderManager {
    public final TextureManager renderEngine;
    /** The camera's yaw and pitch. */
    public float field_78735_i, field_78732_j;

    public RenderManager(TextureManager textureManager) { this.renderEngine = textureManager; }
}
