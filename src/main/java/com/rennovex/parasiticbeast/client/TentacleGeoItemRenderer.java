/*
 * Renders the slashing tentacle with GeckoLib, setting each bone's transform itself before every
 * draw instead of relying on a running animation controller. The pose time comes from
 * TentacleSwingDetector only while ANIMATE_FIRST_PERSON is raised by the first-person handler;
 * otherwise the time is 0. MIRROR_OFFHAND switches sampling to the off-hand keyframe set.
 * Positions are applied relative to the time-0 pose, and the model is then drawn with the render
 * colour inside a pushed matrix.
 */
package com.rennovex.parasiticbeast.client;

import com.rennovex.parasiticbeast.items.ItemMorphedSlashingTentacle;

import java.util.Objects;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.item.ItemStack;

import software.bernie.geckolib3.core.processor.IBone;
import software.bernie.geckolib3.core.util.Color;
import software.bernie.geckolib3.geo.render.built.GeoModel;
import software.bernie.geckolib3.renderers.geo.GeoItemRenderer;

public class TentacleGeoItemRenderer extends GeoItemRenderer<ItemMorphedSlashingTentacle> {

    /**
     * These are static and read during rendering, so they affect every render on the same thread
     * while they are set.
     */
    public static boolean ANIMATE_FIRST_PERSON = false;
    public static boolean MIRROR_OFFHAND = false;

    public TentacleGeoItemRenderer() {
        super(new TentacleAnimatedGeoModel());
    }

    @Override
    public void func_192838_a(ItemStack itemStack, float partialTicks) {
        ItemMorphedSlashingTentacle animatable = (ItemMorphedSlashingTentacle) itemStack.func_77973_b();
        this.currentItemStack = itemStack;
        GeoModel model = this.modelProvider.getModel(this.modelProvider.getModelLocation(animatable));

        // At time 0 the sampled pose equals the rest pose, so all position offsets are zero and
        // only the rest rotation and scale are applied.
        float animTime = ANIMATE_FIRST_PERSON ? TentacleSwingDetector.getAnimTime() : 0.0f;
        for (String boneName : TentacleBoneAnimation.BONE_NAMES) {
            IBone bone = this.modelProvider.getAnimationProcessor().getBone(boneName);
            // Names in BONE_NAMES that the model lacks are skipped instead of failing.
            if (bone == null) continue;

            TentacleBoneAnimation.Pose pose =
                    MIRROR_OFFHAND
                            ? TentacleBoneAnimationOffhand.sample(boneName, animTime)
                            : TentacleBoneAnimation.sample(boneName, animTime);
            TentacleBoneAnimation.Pose restPose =
                    MIRROR_OFFHAND
                            ? TentacleBoneAnimationOffhand.sample(boneName, 0.0f)
                            : TentacleBoneAnimation.sample(boneName, 0.0f);

            // Keyframe rotations are in degrees, but the bone setters take radians, so 90 becomes
            // about 1.571.
            bone.setRotationX((float) Math.toRadians(pose.rotX));
            bone.setRotationY((float) Math.toRadians(pose.rotY));
            bone.setRotationZ((float) Math.toRadians(pose.rotZ));
            // Subtracting the rest pose makes the model's own bind position the zero point, and X
            // is negated. For example, posX 3 with rest posX 1 gives setPositionX(-2).
            bone.setPositionX(-(pose.posX - restPose.posX));
            bone.setPositionY(pose.posY - restPose.posY);
            bone.setPositionZ(pose.posZ - restPose.posZ);
            bone.setScaleX(pose.scaleX);
            bone.setScaleY(pose.scaleY);
            bone.setScaleZ(pose.scaleZ);
        }

        GlStateManager.func_179094_E();
        // The 0.01 lift is applied before the 0.5 centering, and both are undone by the matching
        // pop at the end.
        GlStateManager.func_179109_b(0.0f, 0.01f, 0.0f);
        GlStateManager.func_179137_b(0.5D, 0.5D, 0.5D);

        Minecraft.func_71410_x().field_71446_o.func_110577_a(getTextureLocation(animatable));
        Color renderColor = getRenderColor(animatable, 0);
        // Colour channels from 0 to 255 are scaled to the 0 to 1 range, so 255 becomes 1.0 and 128
        // becomes about 0.502.
        render(
                model,
                animatable,
                partialTicks,
                (float) renderColor.getRed() / 255.0f,
                (float) renderColor.getGreen() / 255.0f,
                (float) renderColor.getBlue() / 255.0f,
                (float) renderColor.getAlpha() / 255.0f);

        GlStateManager.func_179121_F();
    }

    @Override
    public Integer getUniqueID(ItemMorphedSlashingTentacle animatable) {
        // The ID hashes the item, the stack count, and the stack's tag text (or 1 when there is
        // none). Stacks that differ in any of these get separate IDs; identical ones share one.
        return Objects.hash(
                this.currentItemStack.func_77973_b(),
                this.currentItemStack.func_190916_E(),
                this.currentItemStack.func_77942_o() ? this.currentItemStack.func_77978_p().toString() : 1);
    }
}
