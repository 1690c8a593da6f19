// Stand-in for Minecraft 1.12.2: net.minecraft.client.renderer.block.model.IBakedModel (plain working replacement, see README).
package net.minecraft.client.renderer.block.model;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;

public interface IBakedModel {
    /** The model's particle texture: its first texture. */
    TextureAtlasSprite func_177554_e();
}
