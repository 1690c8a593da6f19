/*
 * Takes over first-person drawing of the three morphed tentacle items from Forge's per-hand render
 * event, running at highest priority. The main hand is handled for all three kinds, and the off
 * hand only for the slashing tentacle. When ImmersiveCombatDetection reports it is not installed,
 * the event is left alone and vanilla draws the item. Otherwise each handler cancels the event and
 * raises the static flags on the matching geo renderer. It then draws the stack through the item
 * renderer and clears the flags in a finally block, so only this render call sees the animated
 * pose.
 */
package com.rennovex.parasiticbeast.client;

import com.rennovex.parasiticbeast.events.ImmersiveCombatDetection;
import com.rennovex.parasiticbeast.items.ItemMorphedSlashingTentacle;
import com.rennovex.parasiticbeast.items.ItemMorphedStabbingTentacle;
import com.rennovex.parasiticbeast.items.ItemMorphedTearingTentacle;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.ItemRenderer;
import net.minecraft.client.renderer.block.model.ItemCameraTransforms;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;
import net.minecraft.util.EnumHandSide;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.MathHelper;
import net.minecraftforge.client.event.RenderSpecificHandEvent;
import net.minecraftforge.fml.common.eventhandler.EventPriority;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

@SideOnly(Side.CLIENT)
public class TentacleFirstPersonRenderHandler {

    public static final SwingAnimation.Loader SWING_ANIMATION =
            new SwingAnimation.Loader(
                    new ResourceLocation("parasiticbeast", "animations/tentacle_swing.json"), "animation");
    private static final String BONE_NAME = "group";
    private static final float POSITION_SCALE = 1.0f / 16.0f;
    
    private static final float HAND_OFFSET_X = 0.0f;
    private static final float HAND_OFFSET_Y = 0.0f;
    private static final float HAND_OFFSET_Z = 0.0f;

    private enum AnimationStyle {
        SWEEP,
        STAB
    }

    private static boolean wasSwinging = false;
    private static float swingStartTime = 0.0f;
    private static boolean animPlaying = false;

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public void onRenderSpecificHand(RenderSpecificHandEvent event) {
        ItemStack stack = event.getItemStack();
        boolean isOffhandSlash =
                event.getHand() == EnumHand.OFF_HAND
                        && !stack.func_190926_b()
                        && stack.func_77973_b() instanceof ItemMorphedSlashingTentacle;
        // The main hand always passes this check, and the off hand passes only when it holds a
        // slashing tentacle.
        if (event.getHand() != EnumHand.MAIN_HAND && !isOffhandSlash) return;
        // An empty main hand returns without cancelling, so vanilla still draws the bare arm.
        if (stack.func_190926_b()) return;

        Item item = stack.func_77973_b();

        boolean isMeleeTentacle =
                item instanceof ItemMorphedSlashingTentacle
                        || item instanceof ItemMorphedTearingTentacle
                        || item instanceof ItemMorphedStabbingTentacle;
        // Returning here without cancelling leaves the vanilla held-item rendering in place for
        // melee tentacles.
        if (isMeleeTentacle && !ImmersiveCombatDetection.isInstalled()) return;

        // Each branch returns, so an item matches at most one handler. Any other non-empty
        // main-hand item falls through untouched.
        if (item instanceof ItemMorphedSlashingTentacle) {
            handleSlashingTentacle(event, stack);
            return;
        }

        if (item instanceof ItemMorphedTearingTentacle) {
            handleTearingTentacle(event, stack);
            return;
        }

        if (item instanceof ItemMorphedStabbingTentacle) {
            handleStabbingTentacle(event, stack);
            return;
        }

    }

    @SuppressWarnings("unused")
    private void unusedLegacyStyleDispatch(RenderSpecificHandEvent event, ItemStack stack, AnimationStyle style) {
        event.setCanceled(true);

        Minecraft mc = Minecraft.func_71410_x();
        EntityPlayer player = mc.field_71439_g;
        if (player == null) return;

        float partialTicks = event.getPartialTicks();
        float equipProgress = event.getEquipProgress();
        float swingProgress = player.func_70678_g(partialTicks);
        boolean isSwinging = player.field_110158_av > 0;

        GlStateManager.func_179094_E();

        GlStateManager.func_179109_b(
                HAND_OFFSET_X,
                HAND_OFFSET_Y + (-0.1f + equipProgress * -0.6f),
                HAND_OFFSET_Z);

        SwingAnimation animation = SWING_ANIMATION.get();
        float nowTime = player.field_70173_aa + partialTicks;

        if (isSwinging && !wasSwinging) {
            swingStartTime = nowTime;
            animPlaying = true;
        }
        wasSwinging = isSwinging;

        float animTime = 0.0f;
        if (animPlaying) {
            float elapsedTicks = Math.max(0.0f, nowTime - swingStartTime);
            // ticks to seconds
            animTime = elapsedTicks / 20.0f;

            if (animation != null && animTime >= animation.length) {
                animPlaying = false;
            }
        }

        if (animPlaying && animation != null && animation.hasBone(BONE_NAME)) {
            float clampedTime = Math.min(animTime, animation.length);
            SwingAnimation.Pose pose = animation.sample(BONE_NAME, clampedTime);
            SwingAnimation.Pose restPose = animation.sample(BONE_NAME, 0.0f);

            GlStateManager.func_179109_b(
                    (pose.posX - restPose.posX) * POSITION_SCALE,
                    (pose.posY - restPose.posY) * POSITION_SCALE,
                    (pose.posZ - restPose.posZ) * POSITION_SCALE);

            GlStateManager.func_179114_b(pose.rotZ, 0.0f, 0.0f, 1.0f);
            GlStateManager.func_179114_b(pose.rotY, 0.0f, 1.0f, 0.0f);
            GlStateManager.func_179114_b(-pose.rotX, 1.0f, 0.0f, 0.0f);

            GlStateManager.func_179152_a(pose.scaleX, pose.scaleY, pose.scaleZ);

        } else if (isSwinging) {
            switch (style) {
                case SWEEP:
                    animateSweep(swingProgress);
                    break;
                case STAB:
                    animateStab(swingProgress);
                    break;
            }
        } else {
            float idleBob = MathHelper.func_76126_a((player.field_70173_aa + partialTicks) * 0.067f) * 0.01f;
            GlStateManager.func_179109_b(0.0f, idleBob, 0.0f);
        }

        ItemRenderer itemRenderer = mc.func_175597_ag();
        itemRenderer.func_187462_a(player, stack, ItemCameraTransforms.TransformType.FIRST_PERSON_RIGHT_HAND, false);

        GlStateManager.func_179121_F();
    }

    private void handleSlashingTentacle(RenderSpecificHandEvent event, ItemStack stack) {
        // The event is cancelled before the player check, so with no client player nothing is
        // drawn for this hand in this frame.
        event.setCanceled(true);

        Minecraft mc = Minecraft.func_71410_x();
        EntityPlayer player = mc.field_71439_g;
        if (player == null) return;

        ItemRenderer itemRenderer = mc.func_175597_ag();
        // the hand's side of the body: the off hand is on the left unless the main hand is
        boolean leftSide = (event.getHand() == EnumHand.OFF_HAND) == (player.func_184591_cq() == EnumHandSide.RIGHT);
        TentacleGeoItemRenderer.ANIMATE_FIRST_PERSON = true;
        // This flag makes the geo renderer sample the mirrored keyframe set. For a left-handed
        // player holding the item in the main hand, the hand is not OFF_HAND (false) and the main
        // side is not RIGHT (false); false == false gives true, so the left transform and mirrored
        // keyframes are used.
        TentacleGeoItemRenderer.MIRROR_OFFHAND = leftSide;
        try {
            ItemCameraTransforms.TransformType transformType =
                    leftSide
                            ? ItemCameraTransforms.TransformType.FIRST_PERSON_LEFT_HAND
                            : ItemCameraTransforms.TransformType.FIRST_PERSON_RIGHT_HAND;
            itemRenderer.func_187462_a(player, stack, transformType, false);
        } finally {
            TentacleGeoItemRenderer.ANIMATE_FIRST_PERSON = false;
            TentacleGeoItemRenderer.MIRROR_OFFHAND = false;
        }
    }

    private void handleTearingTentacle(RenderSpecificHandEvent event, ItemStack stack) {
        // Only the main hand reaches this handler, so the right-hand transform is always used and
        // no mirroring flag is set.
        event.setCanceled(true);

        Minecraft mc = Minecraft.func_71410_x();
        EntityPlayer player = mc.field_71439_g;
        if (player == null) return;

        ItemRenderer itemRenderer = mc.func_175597_ag();
        TentacleTearingGeoItemRenderer.ANIMATE_FIRST_PERSON = true;
        try {
            itemRenderer.func_187462_a(
                    player, stack, ItemCameraTransforms.TransformType.FIRST_PERSON_RIGHT_HAND, false);
        } finally {
            TentacleTearingGeoItemRenderer.ANIMATE_FIRST_PERSON = false;
        }
    }

    private void handleStabbingTentacle(RenderSpecificHandEvent event, ItemStack stack) {
        // Like the tearing handler, this is only reached for the main hand, and it always renders
        // with the right-hand transform.
        event.setCanceled(true);

        Minecraft mc = Minecraft.func_71410_x();
        EntityPlayer player = mc.field_71439_g;
        if (player == null) return;

        ItemRenderer itemRenderer = mc.func_175597_ag();
        TentacleStabGeoItemRenderer.ANIMATE_FIRST_PERSON = true;
        try {
            itemRenderer.func_187462_a(
                    player, stack, ItemCameraTransforms.TransformType.FIRST_PERSON_RIGHT_HAND, false);
        } finally {
            TentacleStabGeoItemRenderer.ANIMATE_FIRST_PERSON = false;
        }
    }

    private void animateSweep(float swingProgress) {
        // The sine of swingProgress times pi rises from 0 at progress 0 to 1 at progress 0.5 and
        // falls back to 0 at progress 1, so the motion peaks mid-swing.
        float eased = MathHelper.func_76126_a(swingProgress * (float) Math.PI);
        float yaw = 45.0f * eased;
        float pitch = 15.0f * eased;
        float forwardPunch = 0.12f * eased;

        GlStateManager.func_179109_b(0.0f, 0.0f, -forwardPunch);
        // The yaw is offset by -22.5, so it swings from -22.5 degrees at the start to +22.5
        // degrees at progress 0.5. The pitch peaks at 15 degrees and the forward push at 0.12
        // along negative Z.
        GlStateManager.func_179114_b(yaw - 22.5f, 0.0f, 1.0f, 0.0f);
        GlStateManager.func_179114_b(pitch, 1.0f, 0.0f, 0.0f);
    }

    private void animateStab(float swingProgress) {
        float eased = MathHelper.func_76126_a(swingProgress * (float) Math.PI);
        // Squaring keeps the curve near zero for longer at both ends, so the thrust snaps out
        // around the middle. At progress 0.5 the thrust is 0.35; at 0.25 it is 0.35 * 0.5 = 0.175.
        eased = eased * eased;

        float thrust = 0.35f * eased;
        // The doubled frequency completes a full sine cycle per swing. The roll is +6 degrees at
        // progress 0.25, 0 at 0.5 and -6 at 0.75.
        float wobble = 6.0f * MathHelper.func_76126_a(swingProgress * (float) Math.PI * 2.0f);

        GlStateManager.func_179109_b(0.0f, 0.0f, -thrust);
        GlStateManager.func_179114_b(wobble, 0.0f, 0.0f, 1.0f);
    }
}
