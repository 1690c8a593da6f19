/*
 * GeckoLib model binding for the morphed slashing tentacle item: each getter returns a fixed
 * resource under the "parasiticbeast" namespace and ignores the item instance passed in, so every
 * instance shares one geometry, texture and animation file.
 */
package com.rennovex.parasiticbeast.client;

import com.rennovex.parasiticbeast.items.ItemMorphedSlashingTentacle;

import net.minecraft.util.ResourceLocation;

import software.bernie.geckolib3.model.AnimatedGeoModel;

public class TentacleAnimatedGeoModel extends AnimatedGeoModel<ItemMorphedSlashingTentacle> {
    @Override
    public ResourceLocation getModelLocation(ItemMorphedSlashingTentacle object) {
        return new ResourceLocation("parasiticbeast",
            "geo/morphed_slashing_tentacle.geo.json");
    }

    @Override
    public ResourceLocation getTextureLocation(ItemMorphedSlashingTentacle object) {
        return new ResourceLocation("parasiticbeast",
            "textures/items/morphed_slashing_tentacle.png");
    }

    /**
     * Resolved against the assets of this namespace, like the other two paths.
     */
    @Override
    public ResourceLocation getAnimationFileLocation(ItemMorphedSlashingTentacle animatable) {
        return new ResourceLocation("parasiticbeast",
            "animations/morphed_slashing_tentacle.animation.json");
    }
}
