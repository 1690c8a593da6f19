// Stand-in for Minecraft Forge 1.12.2: net.minecraftforge.client.model.ModelLoaderRegistry (plain working replacement, see README: a model is the json at assets/<domain>/models/<path>.json; baked, its particle texture is its "particle" or first texture).
package net.minecraftforge.client.model;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.renderer.texture.TextureMap;
import net.minecraft.util.ResourceLocation;

public class ModelLoaderRegistry {
    public static IModel getModel(ResourceLocation location) throws Exception {
        ResourceLocation file = new ResourceLocation(location.func_110624_b(), "models/" + location.func_110623_a() + ".json");
        JsonObject json;
        try (Reader r = new InputStreamReader(Minecraft.func_71410_x().func_110442_L().func_110536_a(file).func_110527_b(), StandardCharsets.UTF_8)) {
            json = new JsonParser().parse(r).getAsJsonObject();
        }
        // Only this json's own textures are read and parent models are not followed, unlike
        // Forge's loader, which inherits textures through the parent chain.
        JsonObject textures = json.has("textures") ? json.getAsJsonObject("textures") : new JsonObject();
        String particle = textures.has("particle") ? textures.get("particle").getAsString()
                : textures.entrySet().stream().findFirst().map(e -> e.getValue().getAsString()).orElse(null);
        return (state, format, getter) -> {
            TextureAtlasSprite sprite = particle == null ? TextureMap.MISSING : getter.apply(new ResourceLocation(particle));
            return () -> sprite;
        };
    }
}
