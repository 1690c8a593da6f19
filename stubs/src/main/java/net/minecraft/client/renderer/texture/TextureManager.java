// Stand-in for Minecraft 1.12.2: net.minecraft.client.renderer.texture.TextureManager (plain working replacement, see README: binding only records the texture).
package net.minecraft.client.renderer.texture;

import net.minecraft.util.ResourceLocation;

public class TextureManager {
    public ResourceLocation boundTexture;

    public void func_110577_a(ResourceLocation location) { boundTexture = location; }
}
