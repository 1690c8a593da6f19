/*
 * Draws the Tearing Tentacle item through GeckoLib, posing each listed bone by hand from the phase
 * and time TentacleTearSwingDetector sampled on the last client tick. Every found bone gets
 * rotation, a position offset from the phase's time-zero pose, and scale from
 * TentacleTearBoneAnimation.sample, then the model is drawn with the animatable's render colour.
 */
package com.rennovex.parasiticbeast.client;

import com.rennovex.parasiticbeast.items.ItemMorphedTearingTentacle;

import java.util.Objects;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.item.ItemStack;

import software.bernie.geckolib3.core.processor.IBone;
import software.bernie.geckolib3.core.util.Color;
import software.bernie.geckolib3.geo.render.built.GeoModel;
import software.bernie.geckolib3.renderers.geo.GeoItemRenderer;

public class TentacleTearingGeoItemRenderer extends GeoItemRenderer<ItemMorphedTearingTentacle>
{
	/**
	 * Whether this renderer applies the swing animation. While false, every bone is held at its
	 * rest pose.
	 */
	public static boolean ANIMATE_FIRST_PERSON = false;

	public TentacleTearingGeoItemRenderer()
	{
		super(new TentacleTearingAnimatedGeoModel());
	}

	public void func_192838_a(ItemStack itemStack, float partialTicks)
	{
		ItemMorphedTearingTentacle animatable = (ItemMorphedTearingTentacle) itemStack.func_77973_b();
		currentItemStack = itemStack;
		GeoModel model = modelProvider.getModel(modelProvider.getModelLocation(animatable));

		TentacleTearBoneAnimation.Phase phase = TentacleTearSwingDetector.getPhase();
		// With animation off the time is pinned to 0, so pose and restPose are the same sample:
		// position offsets are zero, while rotation and scale take their time-0 values.
		float animTime = ANIMATE_FIRST_PERSON ? TentacleTearSwingDetector.getAnimTime() : 0f;

		for (String boneName : TentacleTearBoneAnimation.BONE_NAMES)
		{
			IBone bone = modelProvider.getAnimationProcessor().getBone(boneName);
			if (bone == null)
			{
				continue;
			}
			TentacleTearBoneAnimation.Pose pose = TentacleTearBoneAnimation.sample(phase, boneName, animTime);
			TentacleTearBoneAnimation.Pose restPose = TentacleTearBoneAnimation.sample(phase, boneName, 0f);

			// X and Y rotations are mirrored; Z is applied as is.
			bone.setRotationX((float) -Math.toRadians(pose.rotX));
			bone.setRotationY((float) -Math.toRadians(pose.rotY));
			bone.setRotationZ((float) Math.toRadians(pose.rotZ));

			// Offset from the rest pose at anim time 0.
			bone.setPositionX(pose.posX - restPose.posX);
			bone.setPositionY(pose.posY - restPose.posY);
			bone.setPositionZ(pose.posZ - restPose.posZ);

			bone.setScaleX(pose.scaleX);
			bone.setScaleY(pose.scaleY);
			bone.setScaleZ(pose.scaleZ);
		}

		GlStateManager.func_179094_E();

		// Nudge up slightly, then move to the block centre.
		GlStateManager.func_179109_b(0, .01F, 0);
		GlStateManager.func_179137_b(.5d, .5d, .5d);

		Minecraft.func_71410_x().field_71446_o.func_110577_a(getTextureLocation(animatable));

		Color renderColor = getRenderColor(animatable, 0);
		// Colour channels arrive as 0 to 255 and are scaled to 0 to 1, so 255 becomes 1.0 and 128
		// about 0.5.
		float red = (float) renderColor.getRed() / 255f;
		float green = (float) renderColor.getGreen() / 255f;
		float blue = (float) renderColor.getBlue() / 255f;
		float alpha = (float) renderColor.getAlpha() / 255f;

		render(model, animatable, partialTicks, red, green, blue, alpha);

		GlStateManager.func_179121_F();
	}

	@Override
	public Integer getUniqueID(ItemMorphedTearingTentacle animatable)
	{
		// Hashes the item, the stack count and the NBT text when a tag exists (1 otherwise); it
		// reads currentItemStack, which the draw method sets before rendering.
		return Objects.hash(currentItemStack.func_77973_b(), currentItemStack.func_190916_E(),
			currentItemStack.func_77942_o() ? currentItemStack.func_77978_p().toString() : 1);
	}
}
