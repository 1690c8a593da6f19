package com.rennovex.parasiticbeast.client;

import com.rennovex.parasiticbeast.events.ImmersiveCombatDetection;
import com.rennovex.parasiticbeast.items.ItemMorphedSlashingTentacle;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

/**
 * Per-tick client detector that records the time of the most recent
 * left-swing edge while a slashing tentacle is held, and exposes the
 * time-since-swing-start via {@link #getAnimTime()}.
 *
 * <p>Time advances in seconds since swing start, then clamps to the
 * animation length and stays there until the next swing.
 *
 * <p>Only fires while {@link ImmersiveCombatDetection#isInstalled()} is true
 * and the player is holding a slashing tentacle.
 */
public class TentacleSwingDetector {

    /**
     * These fields are separate from TentacleStabSwingDetector's, so the two detectors track
     * swings independently.
     */
    private static boolean wasSwinging = false;
    private static int lastSwingProgressInt = 0;
    private static boolean animPlaying = false;
    private static float swingStartTime = 0f;
    private static float lastAnimTime = 0f;

    @SubscribeEvent
    public void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        EntityPlayer player = Minecraft.func_71410_x().field_71439_g;
        // Resetting wasSwinging makes the first swing after a player reappears start the
        // animation.
        if (player == null) {
            wasSwinging = false;
            lastSwingProgressInt = 0;
            animPlaying = false;
            return;
        }

        ItemStack heldItem = player.func_184614_ca();
        boolean holdingTentacle = heldItem.func_77973_b() instanceof ItemMorphedSlashingTentacle
            && ImmersiveCombatDetection.isInstalled();
        boolean isSwinging = holdingTentacle && player.field_82175_bq;
        int swingProgressInt = player.field_110158_av;

        // Restart animation at swing-start edge (time in seconds)
        float nowTime = (float) player.field_70173_aa / 20f;
        if (isSwinging) {
            // Restart on the first swinging tick, or when swingProgressInt is lower than last
            // tick's value.
            if (!wasSwinging || swingProgressInt < lastSwingProgressInt) {
                swingStartTime = nowTime;
                animPlaying = true;
            }
        }
        wasSwinging = isSwinging;
        lastSwingProgressInt = swingProgressInt;

        if (animPlaying) {
            float elapsed = nowTime - swingStartTime;
            // The length comes from TentacleBoneAnimation, not the stab table. Past it,
            // lastAnimTime stays at that length, its final pose, until the next edge.
            if (elapsed >= TentacleBoneAnimation.ANIMATION_LENGTH) {
                animPlaying = false;
                lastAnimTime = TentacleBoneAnimation.ANIMATION_LENGTH;
            } else {
                lastAnimTime = elapsed;
            }
        } else if (!holdingTentacle) {
            lastAnimTime = 0f;
        }
    }

    public static float getAnimTime() {
        return lastAnimTime;
    }
}
