/*
 * Points GeckoLib at the Tearing Tentacle's geometry, texture and animation files under the
 * parasiticbeast namespace; each getter ignores its argument and builds a new ResourceLocation, so
 * every instance of the item shares the same three assets.
 */
package com.rennovex.parasiticbeast.client;

import com.rennovex.parasiticbeast.items.ItemMorphedTearingTentacle;

import net.minecraft.util.ResourceLocation;

import software.bernie.geckolib3.model.AnimatedGeoModel;

public class TentacleTearingAnimatedGeoModel extends AnimatedGeoModel<ItemMorphedTearingTentacle>
{
	@Override
	public ResourceLocation getModelLocation(ItemMorphedTearingTentacle object)
	{
		return new ResourceLocation("parasiticbeast", "geo/morphed_tearing_tentacle.geo.json");
	}

	@Override
	public ResourceLocation getTextureLocation(ItemMorphedTearingTentacle object)
	{
		return new ResourceLocation("parasiticbeast", "textures/items/morphed_tearing_tentacle.png");
	}

	@Override
	public ResourceLocation getAnimationFileLocation(ItemMorphedTearingTentacle animatable)
	{
		return new ResourceLocation("parasiticbeast", "animations/morphed_tearing_tentacle.animation.json");
	}
}
