// Stand-in for GeckoLib 3 (Forge 1.12.2): software.bernie.geckolib3.model.AnimatedGeoModel (plain working replacement, see README).
package software.bernie.geckolib3.model;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.JsonParser;

import net.minecraft.client.Minecraft;
import net.minecraft.util.ResourceLocation;
import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.processor.AnimationProcessor;
import software.bernie.geckolib3.geo.render.built.GeoBone;
import software.bernie.geckolib3.geo.render.built.GeoModel;

public abstract class AnimatedGeoModel<T extends IAnimatable> {
    private final AnimationProcessor<T> processor = new AnimationProcessor<>();
    private final Map<ResourceLocation, GeoModel> models = new HashMap<>();
    private GeoModel current;

    public abstract ResourceLocation getModelLocation(T object);

    public abstract ResourceLocation getTextureLocation(T object);

    public abstract ResourceLocation getAnimationFileLocation(T animatable);

    /** The model read (once) from the geo json at the location; its bones become the processor's bones. */
    public GeoModel getModel(ResourceLocation location) {
        // This stub reads each file on first request and caches it for good, throwing
        // IllegalStateException on failure; GeckoLib instead takes models from its cache filled at
        // resource reload.
        GeoModel model = models.computeIfAbsent(location, AnimatedGeoModel::load);
        if (model != current) {
            processor.clearModelRendererList();
            for (GeoBone bone : model.allBones) processor.registerModelRenderer(bone);
            current = model;
        }
        return model;
    }

    public AnimationProcessor<T> getAnimationProcessor() { return processor; }

    private static GeoModel load(ResourceLocation location) {
        try (Reader r = new InputStreamReader(Minecraft.func_71410_x().func_110442_L().func_110536_a(location).func_110527_b(), StandardCharsets.UTF_8)) {
            return new GeoModel(new JsonParser().parse(r).getAsJsonObject());
        } catch (Exception e) {
            throw new IllegalStateException("Could not load geo model " + location, e);
        }
    }
}
