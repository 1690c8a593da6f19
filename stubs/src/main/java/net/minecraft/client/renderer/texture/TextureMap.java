// Stand-in for Minecraft 1.12.2: net.minecraft.client.renderer.texture.TextureMap (plain working replacement, see README: keeps the registered sprites by name).
package net.minecraft.client.renderer.texture;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.util.ResourceLocation;

public class TextureMap {
    public static final TextureAtlasSprite MISSING = new TextureAtlasSprite("missingno");
    private final Map<String, TextureAtlasSprite> sprites = new HashMap<>();

    public TextureAtlasSprite func_174942_a(ResourceLocation location) {
        return sprites.computeIfAbsent(location.toString(), TextureAtlasSprite::new);
    }

    public TextureAtlasSprite getSprite(String name) { return sprites.getOrDefault(name, MISSING); }
}
