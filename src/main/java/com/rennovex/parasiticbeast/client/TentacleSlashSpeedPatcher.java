package com.rennovex.parasiticbeast.client;

import com.rennovex.parasiticbeast.events.ImmersiveCombatDetection;
import com.rennovex.parasiticbeast.items.ItemMorphedSlashingTentacle;

import java.lang.reflect.Field;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

/**
 * Overrides Immersive Combat's static {@code minimumAttackSpeedTicks}
 * config field while the Slashing Tentacle is held, and restores the
 * original value once it is no longer held.
 *
 * The field is accessed by reflection, since IC is an optional dependency.
 * If the lookup fails, 'resolveField()' reports it on stderr and the
 * override becomes a no-op instead of crashing the client.
 */
public class TentacleSlashSpeedPatcher {

    private static final String IC_CONFIG_CLASS = "bettercombat.mod.util.ConfigurationHandler";
    private static final String FIELD_NAME = "minimumAttackSpeedTicks";
    /* 1.4s swing-cooldown floor, in ticks. */
    private static final int OVERRIDE_TICKS = 28;

    private static Field field;
    private static boolean fieldLookupFailed = false;
    private static Integer originalValue = null;
    private static boolean currentlyOverridden = false;

    /* Re-applied every tick while the Tentacle is held, not just on slot-change. */
    @SubscribeEvent
    public void onClientTick(TickEvent.ClientTickEvent event) {
        // Only the END phase is handled, so the check runs once per client tick rather than twice.
        if (event.phase != TickEvent.Phase.END) return;
        if (!ImmersiveCombatDetection.isInstalled()) return;

        EntityPlayer player = Minecraft.func_71410_x().field_71439_g;
        // A missing player counts as not holding, so leaving the world restores the original
        // value.
        boolean holdingTentacle = player != null && player.func_184614_ca().func_77973_b() instanceof ItemMorphedSlashingTentacle;

        if (holdingTentacle) {
            applyOverride();
        } else if (currentlyOverridden) {
            restoreOriginal();
        }
    }

    private static Field resolveField() {
        // Both a found field and a failed lookup are cached, so the reflection and the error
        // message happen at most once per run.
        if (field != null || fieldLookupFailed) return field;
        try {
            Class<?> icConfig = Class.forName(IC_CONFIG_CLASS);
            Field f = icConfig.getDeclaredField(FIELD_NAME);
            f.setAccessible(true);
            field = f;
        } catch (Exception e) {
            fieldLookupFailed = true;
            System.err.println(
                "[ParasiticBeast] Could not find Immersive Combat's minimumAttackSpeedTicks field -- IC's internals may have changed. "
                + "The Slashing Tentacle will keep whatever swing-cooldown floor IC applies to every other weapon instead of its own 1.4s one.");
        }
        return field;
    }

    private static void applyOverride() {
        Field f = resolveField();
        if (f == null) return;
        try {
            // The original is read only on the first override. Later ticks re-apply 28, and
            // reading then would save 28 as the original.
            if (!currentlyOverridden) {
                originalValue = f.getInt(null);
            }
            f.setInt(null, OVERRIDE_TICKS);
            currentlyOverridden = true;
        } catch (Exception e) {
            System.err.println("[ParasiticBeast] Failed to override Immersive Combat's minimumAttackSpeedTicks field:");
            e.printStackTrace();
        }
    }

    private static void restoreOriginal() {
        Field f = resolveField();
        // Without a field or a saved value there is nothing to write back. The flag is still
        // cleared so the tick handler stops calling restore.
        if (f == null || originalValue == null) {
            currentlyOverridden = false;
            return;
        }
        try {
            f.setInt(null, originalValue);
        } catch (Exception e) {
            System.err.println("[ParasiticBeast] Failed to restore Immersive Combat's minimumAttackSpeedTicks field:");
            e.printStackTrace();
        } finally {
            // Cleared even if the write fails, so a broken restore is not retried every tick; the
            // next hold captures the current value afresh.
            currentlyOverridden = false;
        }
    }
}
