/*
 * At the end of each client tick, reads a chain of values by reflection and prints them with two
 * player fields on one stdout line. It uses the same installed-mod and ItemMorphedTearingTentacle
 * checks as TentacleTearClickDebouncePatcher. resolveFields runs on the first qualifying tick and
 * looks everything up at once. That covers a static config field, a static instance field on the
 * client proxy class, members of that field's declared type and of the type of its
 * betterCombatMainhand field, and one Minecraft field. Any lookup error turns logging off for the
 * session.
 */
package com.rennovex.parasiticbeast.client;

import com.rennovex.parasiticbeast.events.ImmersiveCombatDetection;
import com.rennovex.parasiticbeast.items.ItemMorphedTearingTentacle;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

// Logs vanilla's click counter and Immersive Combat's cooldown/swing timing values
// every client tick while the Tearing Tentacle is held.
public class TentacleTearDebugLogger {

    /**
     * Both are loaded with Class.forName; if either class is absent, the lookup fails and logging
     * stays off.
     */
    private static final String IC_CONFIG_CLASS = "bettercombat.mod.util.ConfigurationHandler";
    private static final String IC_CLIENT_PROXY_CLASS = "bettercombat.mod.client.ClientProxy";

    private static Field minimumAttackSpeedTicksField;
    private static Field ehcInstanceField;
    private static Field mainhandCooldownField;
    private static Field betterCombatMainhandField;
    private static Field attackCooldownField;
    private static Method getSwingTimerMethod;
    private static Field leftClickCounterField;
    private static boolean lookupFailed = false;
    private static int lastLoggedTick = -1;

    @SubscribeEvent
    public void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        if (!ImmersiveCombatDetection.isInstalled()) return;

        Minecraft mc = Minecraft.func_71410_x();
        EntityPlayer player = mc.field_71439_g;
        boolean holdingTentacle = player != null
                && player.func_184614_ca().func_77973_b() instanceof ItemMorphedTearingTentacle;
        if (!holdingTentacle) return;

        if (!resolveFields()) return;

        try {
            int leftClickCounter = leftClickCounterField.getInt(mc);
            // A null receiver reads the static field, while the instance fields below are read
            // from objects fetched on this tick.
            int minFloor = minimumAttackSpeedTicksField.getInt(null);
            // EHC_INSTANCE is read fresh each tick. If it is null, the next read throws and is
            // caught below, so nothing is printed that tick.
            Object ehc = ehcInstanceField.get(null);
            int mainhandCooldown = mainhandCooldownField.getInt(ehc);
            Object betterCombatMainhand = betterCombatMainhandField.get(ehc);
            int attackCooldown = attackCooldownField.getInt(betterCombatMainhand);
            // The result is cast to Integer and unboxed; any other return type raises an exception
            // that is caught below.
            int swingTimer = (Integer) getSwingTimerMethod.invoke(betterCombatMainhand);

            System.out.println("[TentacleDebug]"
                    + " tick=" + player.field_70173_aa
                    + " leftClickCounter=" + leftClickCounter
                    + " minimumAttackSpeedTicks=" + minFloor
                    + " mainhandCooldown=" + mainhandCooldown
                    + " attackCooldown=" + attackCooldown
                    + " swingTimer=" + swingTimer
                    + " isSwingInProgress=" + player.field_82175_bq);
        } catch (Exception e) {
            System.err.println("[TentacleDebug] Failed to read debug values:");
            e.printStackTrace();
        }
    }

    private static boolean resolveFields() {
        // lookupFailed must be checked first. A failed lookup can leave
        // minimumAttackSpeedTicksField set while later fields stay null, and checking in the other
        // order would report success.
        if (lookupFailed) return false;
        if (minimumAttackSpeedTicksField != null) return true;
        try {
            Class<?> icConfig = Class.forName(IC_CONFIG_CLASS);
            minimumAttackSpeedTicksField = icConfig.getDeclaredField("minimumAttackSpeedTicks");
            minimumAttackSpeedTicksField.setAccessible(true);

            Class<?> clientProxy = Class.forName(IC_CLIENT_PROXY_CLASS);
            ehcInstanceField = clientProxy.getDeclaredField("EHC_INSTANCE");
            ehcInstanceField.setAccessible(true);

            // Types come from the fields' declared types, so no further class names are needed.
            // getDeclaredField finds only members declared on that exact class, not inherited
            // ones.
            Class<?> ehcClass = ehcInstanceField.getType();
            mainhandCooldownField = ehcClass.getDeclaredField("mainhandCooldown");
            mainhandCooldownField.setAccessible(true);
            betterCombatMainhandField = ehcClass.getDeclaredField("betterCombatMainhand");
            betterCombatMainhandField.setAccessible(true);

            Class<?> handClass = betterCombatMainhandField.getType();
            attackCooldownField = handClass.getDeclaredField("attackCooldown");
            attackCooldownField.setAccessible(true);
            getSwingTimerMethod = handClass.getDeclaredMethod("getSwingTimer");
            getSwingTimerMethod.setAccessible(true);

            // Only this one name is tried here; if it is absent, the whole lookup fails.
            leftClickCounterField = Minecraft.class.getDeclaredField("leftClickCounter");
            leftClickCounterField.setAccessible(true);

            return true;
        } catch (Exception e) {
            lookupFailed = true;
            System.err.println("[TentacleDebug] Could not resolve one or more debug fields -- IC's internals may not match what this logger expects:");
            e.printStackTrace();
            return false;
        }
    }
}
