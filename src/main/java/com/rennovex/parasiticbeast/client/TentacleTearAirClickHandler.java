/*
 * Turns a fresh press of the attack key into a single air-attack message to the server. This
 * happens only while a tearing tentacle is held and no living entity is pointed at. The
 * render-tick handler samples the key every frame and sets a shared pending flag on a rising edge.
 * The client-tick handler consumes that flag and sends the message, so presses recorded before one
 * client tick collapse into one packet.
 */
package com.rennovex.parasiticbeast.client;

import com.rennovex.parasiticbeast.events.ImmersiveCombatDetection;
import com.rennovex.parasiticbeast.items.ItemMorphedTearingTentacle;
import com.rennovex.parasiticbeast.network.MessageTentacleTearAirAttack;
import com.rennovex.parasiticbeast.network.PacketHandler;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

/**
 * Detects left-clicks while a tearing tentacle is equipped. If no living
 * entity is targeted, sends a server packet to fire the air attack.
 *
 * <p>Two-phase design:
 * <ol>
 *   <li>{@link TickEvent.RenderTickEvent} (START) — records key-state transitions.
 *   <li>{@link TickEvent.ClientTickEvent} (END) — fires if a rising edge was recorded.
 * </ol>
 */
public class TentacleTearAirClickHandler {

    /**
     * Holds the previous frame's key state. It is cleared whenever the tentacle is not held, so
     * the first press after equipping counts as an edge.
     */
    private static boolean wasAttackKeyDown = false;

    /**
     * Volatile, so a write in one handler is visible in the other. Holding stopping does not clear
     * it, so a press already recorded is still sent.
     */
    private static volatile boolean pendingAirAttack = false;

    @SubscribeEvent
    public void onRenderTick(TickEvent.RenderTickEvent event) {
        if (event.phase != TickEvent.Phase.START) return;
        Minecraft mc = Minecraft.func_71410_x();
        EntityPlayer player = mc.field_71439_g;
        boolean holdingTentacle = player != null && mc.field_71462_r == null
            && player.func_184614_ca().func_77973_b() instanceof ItemMorphedTearingTentacle
            && ImmersiveCombatDetection.isInstalled();
        if (!holdingTentacle) {
            wasAttackKeyDown = false;
            return;
        }
        boolean down = mc.field_71474_y.field_74312_F.func_151470_d();
        // Requires the key to be down now and up last frame, so keeping it held sets the flag only
        // once.
        if (down && !wasAttackKeyDown && !hasTarget()) {
            pendingAirAttack = true;
        }
        wasAttackKeyDown = down;
    }

    @SubscribeEvent
    public void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        if (!pendingAirAttack) return;
        // Cleared before sending so each recorded edge yields exactly one message.
        pendingAirAttack = false;
        PacketHandler.INSTANCE.sendToServer(
            new MessageTentacleTearAirAttack());
    }

    private static boolean hasTarget() {
        Entity pointed = Minecraft.func_71410_x().field_147125_j;
        // A null pointed entity fails instanceof, so pointing at nothing counts as having no
        // target.
        return pointed instanceof EntityLivingBase;
    }
}
