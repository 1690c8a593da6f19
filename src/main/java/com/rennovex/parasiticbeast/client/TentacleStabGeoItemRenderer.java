/*
 * Renders the stabbing tentacle by writing sampled keyframe poses straight into the model's bones
 * before each draw. Each render call takes its time from TentacleStabSwingDetector when the static
 * ANIMATE_FIRST_PERSON flag is set, and 0 otherwise. For every bone in TentacleStabBoneAnimation
 * it samples that time and time 0, then sets rotation, position and scale. It then binds the
 * texture, converts the render color to 0–1 floats and draws the model. The stack stored on each
 * call is what getUniqueID reads.
 */
package com.rennovex.parasiticbeast.client;

import com.rennovex.parasiticbeast.items.ItemMorphedStabbingTentacle;

import java.util.Objects;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.item.ItemStack;

import software.bernie.geckolib3.core.processor.IBone;
import software.bernie.geckolib3.core.util.Color;
import software.bernie.geckolib3.geo.render.built.GeoModel;
import software.bernie.geckolib3.renderers.geo.GeoItemRenderer;

/**
 * Item renderer for the stabbing tentacle.
 *
 * Drives the model bones directly from a time sampled into
 * {@link TentacleStabBoneAnimation}'s keyframe table.
 *
 * <p>Swing time comes from {@link TentacleStabSwingDetector} when
 * {@link #ANIMATE_FIRST_PERSON} is set; otherwise every bone is held at
 * its pose at time 0.
 */
public class TentacleStabGeoItemRenderer extends GeoItemRenderer<ItemMorphedStabbingTentacle> {

    /**
     * This flag is static, so every renderer instance shares it. While it is false the time is 0,
     * the pose equals the rest pose, and every position delta is 0.
     */
    public static boolean ANIMATE_FIRST_PERSON = false;

    public TentacleStabGeoItemRenderer() {
        super(new TentacleStabAnimatedGeoModel());
    }

    @Override
    public void func_192838_a(ItemStack itemStack, float partialTicks) {
        ItemMorphedStabbingTentacle animatable = (ItemMorphedStabbingTentacle) itemStack.func_77973_b();
        // Stored before anything else so getUniqueID sees the stack being drawn.
        this.currentItemStack = itemStack;

        GeoModel model = this.modelProvider.getModel(this.modelProvider.getModelLocation(animatable));

        float animTime = ANIMATE_FIRST_PERSON ? TentacleStabSwingDetector.getAnimTime() : 0f;

        for (String boneName : TentacleStabBoneAnimation.BONE_NAMES) {
            IBone bone = this.modelProvider.getAnimationProcessor().getBone(boneName);
            if (bone == null) continue;

            // Rotation + scale: absolute, set directly.
            TentacleStabBoneAnimation.Pose pose = TentacleStabBoneAnimation.sample(boneName, animTime);
            // Sampled for every bone on every frame so that positions can be made relative to time
            // 0. Rotation and scale are set absolutely.
            TentacleStabBoneAnimation.Pose restPose = TentacleStabBoneAnimation.sample(boneName, 0f);
            // The tables hold degrees, so group2's 2.5 on y becomes about 0.0436 radians.
            bone.setRotationX((float) Math.toRadians(pose.rotX));
            bone.setRotationY((float) Math.toRadians(pose.rotY));
            bone.setRotationZ((float) Math.toRadians(pose.rotZ));

            // Position: deltas from rest, with x negated.
            bone.setPositionX(-(pose.posX - restPose.posX));
            bone.setPositionY(pose.posY - restPose.posY);
            bone.setPositionZ(pose.posZ - restPose.posZ);

            bone.setScaleX(pose.scaleX);
            bone.setScaleY(pose.scaleY);
            bone.setScaleZ(pose.scaleZ);
        }

        GlStateManager.func_179094_E();
        GlStateManager.func_179109_b(0f, 0.01f, 0f);
        GlStateManager.func_179137_b(0.5, 0.5, 0.5);

        Minecraft.func_71410_x().field_71446_o.func_110577_a(getTextureLocation(animatable));
        Color renderColor = getRenderColor(animatable, 0f);
        // Channels arrive as 0–255 and are divided down, so 255 gives 1.0 and 128 gives about
        // 0.502.
        float red = renderColor.getRed() / 255f;
        float green = renderColor.getGreen() / 255f;
        float blue = renderColor.getBlue() / 255f;
        float alpha = renderColor.getAlpha() / 255f;
        render(model, animatable, partialTicks, red, green, blue, alpha);

        GlStateManager.func_179121_F();
    }

    @Override
    public Integer getUniqueID(ItemMorphedStabbingTentacle animatable) {
        // Hashes three values from currentItemStack, so it depends on the render call having
        // stored a stack first. The third value is the string form of a stack value when the check
        // before it passes, and the constant 1 otherwise.
        return Objects.hash(
            this.currentItemStack.func_77973_b(),
            this.currentItemStack.func_190916_E(),
            this.currentItemStack.func_77942_o() ? this.currentItemStack.func_77978_p().toString() : 1
        );
    }
}
