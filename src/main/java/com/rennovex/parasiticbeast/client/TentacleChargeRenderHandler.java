/*
 * Client-only Forge handler that takes over first-person rendering of one hand while the local
 * player is using a seeking or flaming tentacle item in that hand. It cancels the default render
 * and draws the stack itself inside one pushed matrix. The draw is placed by hand side and equip
 * progress, then stretched and pushed along Z as draw progress grows, with a small vertical shake.
 * In any other case it returns without cancelling, so the normal hand render proceeds.
 */
package com.rennovex.parasiticbeast.client;

import com.rennovex.parasiticbeast.items.ItemMorphedFlamingTentacle;
import com.rennovex.parasiticbeast.items.ItemMorphedSeekingTentacle;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.AbstractClientPlayer;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.block.model.ItemCameraTransforms;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;
import net.minecraft.util.EnumHandSide;
import net.minecraft.util.math.MathHelper;
import net.minecraftforge.client.event.RenderSpecificHandEvent;
import net.minecraftforge.fml.common.eventhandler.EventPriority;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

@SideOnly(Side.CLIENT)
public class TentacleChargeRenderHandler {
    /**
     * All four tuning angles are zero, so the rotations built from them leave the matrix unchanged
     * as set.
     */
    private static final float DRAW_TWIST_DEGREES = 0.0F;
    private static final float DRAW_PITCH_DEGREES = 0.0F;
    private static final float DRAW_YAW_DEGREES = 0.0F;
    private static final float DRAW_ROLL_DEGREES = 0.0F;

    /**
     * Highest priority runs this before other handlers, and once it cancels, Forge skips lower
     * handlers that do not receive cancelled events.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public void onRenderSpecificHand(RenderSpecificHandEvent event) {
        ItemStack stack = event.getItemStack();
        boolean isSeeking = stack.func_77973_b() instanceof ItemMorphedSeekingTentacle;
        boolean isFlaming = stack.func_77973_b() instanceof ItemMorphedFlamingTentacle;
        // Non-tentacle stacks and stacks failing func_190926_b fall through to normal rendering.
        if (stack.func_190926_b() || !isSeeking && !isFlaming) {
            return;
        }

        // Ticks of use needed to reach full draw
        float drawTicks = isSeeking ? 60.0F : 20.0F;
        EntityPlayer playerRaw = Minecraft.func_71410_x().field_71439_g;
        if (!(playerRaw instanceof AbstractClientPlayer)) {
            return;
        }

        AbstractClientPlayer player = (AbstractClientPlayer)playerRaw;
        // Proceeds only when func_184587_cr() is true, func_184600_cs() matches the event's hand,
        // and func_184607_cu() is this exact stack object by reference.
        if (!player.func_184587_cr() || player.func_184600_cs() != event.getHand() || player.func_184607_cu() != stack) {
            return;
        }

        // Cancelled before drawing so the default hand render does not draw the item a second
        // time.
        event.setCanceled(true);
        EnumHand hand = event.getHand();
        boolean mainHand = hand == EnumHand.MAIN_HAND;
        // For the off hand the side is func_188468_a() of the player's side, so left and right are
        // worked out per hand.
        EnumHandSide handSide = mainHand ? player.func_184591_cq() : player.func_184591_cq().func_188468_a();
        boolean rightSide = handSide == EnumHandSide.RIGHT;
        // The ±1 factor mirrors X translations and the yaw, roll and twist angles for a left-side
        // hand.
        int side = rightSide ? 1 : -1;
        float partialTicks = event.getPartialTicks();
        float equipProgress = event.getEquipProgress();
        // Every path after this push reaches the matching pop at the end, since there is no return
        // in between.
        GlStateManager.func_179094_E();
        // Equip progress lowers the hand, for example 0.5 gives Y = -0.52 - 0.3 = -0.82.
        GlStateManager.func_179109_b((float)side * 0.56F, -0.52F + equipProgress * -0.6F, -0.72F);
        GlStateManager.func_179109_b((float)side * -0.2785682F, 0.18344387F, 0.15731531F);
        GlStateManager.func_179114_b(DRAW_PITCH_DEGREES, 1.0F, 0.0F, 0.0F);
        GlStateManager.func_179114_b((float)side * DRAW_YAW_DEGREES, 0.0F, 1.0F, 0.0F);
        GlStateManager.func_179114_b((float)side * DRAW_ROLL_DEGREES, 0.0F, 0.0F, 1.0F);
        // Subtracting partialTicks and adding 1 makes the count move smoothly between ticks
        // instead of in whole-tick steps.
        float useTime = stack.func_77988_m() - ((float)player.func_184605_cv() - partialTicks + 1.0F);
        float drawProgress = useTime / drawTicks;
        // Eases the linear ratio p to (p² + 2p) / 3, which still reaches 1 at p = 1. For example,
        // seeking at 30 ticks gives p = 0.5 and progress ≈ 0.417.
        drawProgress = (drawProgress * drawProgress + drawProgress * 2.0F) / 3.0F;
        if (drawProgress > 1.0F) {
            drawProgress = 1.0F;
        }

        // Slight shake once drawing has started
        if (drawProgress > 0.1F) {
            // The sine of use time gives a wobble whose strength grows from 0 at progress 0.1 to
            // 0.9 at full draw. Only Y is nonzero, so the offset peaks at 0.0036.
            float shake = MathHelper.func_76126_a((useTime - 0.1F) * 1.3F);
            float shakeStrength = drawProgress - 0.1F;
            float shakeOffset = shake * shakeStrength;
            GlStateManager.func_179109_b(shakeOffset * 0.0F, shakeOffset * 0.004F, shakeOffset * 0.0F);
        }

        // Only Z moves, up to 0.04 at full draw.
        GlStateManager.func_179109_b(drawProgress * 0.0F, drawProgress * 0.0F, drawProgress * 0.04F);
        // The Z stretch goes from 1.8 at rest to 2.0 at full draw.
        GlStateManager.func_179152_a(1.0F, 1.0F, 1.8F + drawProgress * 0.2F);
        GlStateManager.func_179114_b((float)side * DRAW_TWIST_DEGREES, 0.0F, -1.0F, 0.0F);
        // Uses the first-person transform matching the hand's side, passing true as the last
        // argument for the left side.
        Minecraft.func_71410_x().func_175597_ag().func_187462_a(player, stack, rightSide ? ItemCameraTransforms.TransformType.FIRST_PERSON_RIGHT_HAND : ItemCameraTransforms.TransformType.FIRST_PERSON_LEFT_HAND, !rightSide);
        GlStateManager.func_179121_F();
    }
}
