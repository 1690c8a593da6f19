// Stand-in for GeckoLib 3 (Forge 1.12.2): software.bernie.geckolib3.renderers.geo.GeoItemRenderer (plain working replacement, see README; drawing does nothing).
package software.bernie.geckolib3.renderers.geo;

import net.minecraft.client.renderer.tileentity.TileEntityItemStackRenderer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.util.Color;
import software.bernie.geckolib3.geo.render.built.GeoModel;
import software.bernie.geckolib3.model.AnimatedGeoModel;

public abstract class GeoItemRenderer<T extends Item & IAnimatable> extends TileEntityItemStackRenderer {
    protected AnimatedGeoModel<T> modelProvider;
    protected ItemStack currentItemStack;

    public GeoItemRenderer(AnimatedGeoModel<T> modelProvider) { this.modelProvider = modelProvider; }

    public AnimatedGeoModel<T> getGeoModelProvider() { return modelProvider; }

    public ResourceLocation getTextureLocation(T instance) { return modelProvider.getTextureLocation(instance); }

    public Color getRenderColor(T animatable, float partialTicks) { return Color.ofRGBA(255, 255, 255, 255); }

    public Integer getUniqueID(T animatable) { return animatable.hashCode(); }

    /**
     * GeckoLib's version renders the model's bones with the given colour; here the model,
     * animatable and colour arguments are all ignored.
     */
    public void render(GeoModel model, T animatable, float partialTicks, float red, float green, float blue, float alpha) {}
}
