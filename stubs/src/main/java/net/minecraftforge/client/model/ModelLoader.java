// Stand-in for Minecraft Forge 1.12.2: net.minecraftforge.client.model.ModelLoader (plain working replacement, see README).
package net.minecraftforge.client.model;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.item.Item;
import net.minecraft.util.ResourceLocation;

public class ModelLoader {
    private static final Map<Item, Map<Integer, ModelResourceLocation>> CUSTOM = new HashMap<>();

    public static void setCustomModelResourceLocation(Item item, int metadata, ModelResourceLocation model) {
        CUSTOM.computeIfAbsent(item, i -> new HashMap<>()).put(metadata, model);
    }

    /** The model location set for an item's metadata, or null. */
    public static ModelResourceLocation getCustomModel(Item item, int metadata) {
        return CUSTOM.getOrDefault(item, new HashMap<>()).get(metadata);
    }

    /** Looks the textures up in the client's block atlas (sprites registered at texture stitch). */
    public static Function<ResourceLocation, TextureAtlasSprite> defaultTextureGetter() {
        return location -> Minecraft.func_71410_x().textureMap.getSprite(location.toString());
    }
}
