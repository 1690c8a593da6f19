/*
 * Points GeckoLib at the stabbing tentacle's model, texture and animation files, all under the
 * parasiticbeast resource domain. Each getter builds a new ResourceLocation and ignores its
 * argument, so every instance of the item uses the same three assets.
 */
package com.rennovex.parasiticbeast.client;

import com.rennovex.parasiticbeast.items.ItemMorphedStabbingTentacle;

import net.minecraft.util.ResourceLocation;

import software.bernie.geckolib3.model.AnimatedGeoModel;

public class TentacleStabAnimatedGeoModel extends AnimatedGeoModel<ItemMorphedStabbingTentacle> {
    
    @Override
    public ResourceLocation getModelLocation(ItemMorphedStabbingTentacle object) {
        return new ResourceLocation("parasiticbeast", "geo/morphed_stabbing_tentacle.geo.json");
    }
    
    @Override
    public ResourceLocation getTextureLocation(ItemMorphedStabbingTentacle object) {
        return new ResourceLocation("parasiticbeast", "textures/items/morphed_stabbing_tentacle.png");
    }
    
    @Override
    public ResourceLocation getAnimationFileLocation(ItemMorphedStabbingTentacle animatable) {
        return new ResourceLocation("parasiticbeast", "animations/morphed_stabbing_tentacle.animation.json");
    }
}
