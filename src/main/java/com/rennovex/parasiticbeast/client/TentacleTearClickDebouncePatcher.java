/*
 * On key input events and at the end of each client tick, writes 0 to an int field of Minecraft
 * whenever it is positive. This happens only while ImmersiveCombatDetection reports installed and
 * player.func_184614_ca().func_77973_b() is an ItemMorphedTearingTentacle. The field is found by
 * reflection once and cached; a failed lookup sets fieldLookupFailed, so later calls skip the work
 * without retrying or logging again. The handlers are instance methods, so an instance must be
 * registered for events to reach them.
 */
package com.rennovex.parasiticbeast.client;

import com.rennovex.parasiticbeast.events.ImmersiveCombatDetection;
import com.rennovex.parasiticbeast.items.ItemMorphedTearingTentacle;

import java.lang.reflect.Field;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.launchwrapper.Launch;
import net.minecraftforge.fml.common.eventhandler.EventPriority;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.InputEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

public class TentacleTearClickDebouncePatcher {

    /**
     * Two candidate names for one Minecraft field. resolveFieldName picks which to try first, and
     * resolveField falls back to the other.
     */
    private static final String FIELD_NAME_SRG = "field_71429_W";
    private static final String FIELD_NAME_MCP = "leftClickCounter";

    /**
     * Returns FIELD_NAME_MCP only when the launch blackboard flag is Boolean.TRUE; a missing or
     * non-Boolean entry selects FIELD_NAME_SRG.
     */
    private static String resolveFieldName() {
        boolean deobf = Boolean.TRUE.equals(Launch.blackboard.get("fml.deobfuscatedEnvironment"));
        return deobf ? FIELD_NAME_MCP : FIELD_NAME_SRG;
    }

    private static Field field;
    /**
     * Once true, resolveField returns null for the rest of the session, so the reset never runs
     * again.
     */
    private static boolean fieldLookupFailed = false;

    // While Immersive Combat is installed and the Tearing Tentacle is held, resets
    // vanilla's left-click counter so rapid clicks aren't throttled. Runs at LOWEST
    // priority so it comes after other listeners of the same events.
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public void onKeyInput(InputEvent.KeyInputEvent event) {
        clearIfHoldingTentacle();
    }

    @SubscribeEvent(priority = EventPriority.LOWEST)
    public void onClientTick(TickEvent.ClientTickEvent event) {
        // Skipping the START phase makes the reset run once per tick.
        if (event.phase != TickEvent.Phase.END) return;
        clearIfHoldingTentacle();
    }

    private static void clearIfHoldingTentacle() {
        if (!ImmersiveCombatDetection.isInstalled()) return;

        Minecraft mc = Minecraft.func_71410_x();
        EntityPlayer player = mc.field_71439_g;
        boolean holdingTentacle = player != null
                && player.func_184614_ca().func_77973_b() instanceof ItemMorphedTearingTentacle;
        if (!holdingTentacle) return;

        Field f = resolveField();
        if (f == null) return;

        try {
            // Only positive values are written, so a zero or negative count is left alone.
            if (f.getInt(mc) > 0) {
                f.setInt(mc, 0);
            }
        } catch (Exception e) {
            System.err.println("[ParasiticBeast] Failed to clear vanilla's " + resolveFieldName() + " field:");
            e.printStackTrace();
        }
    }

    /**
     * Tries the preferred name, then the other on NoSuchFieldException. Any further exception,
     * including the second lookup failing, marks the lookup as failed.
     */
    private static Field resolveField() {
        if (field == null && !fieldLookupFailed) {
            try {
                Field f;
                try {
                    f = Minecraft.class.getDeclaredField(resolveFieldName());
                } catch (NoSuchFieldException e) {
                    String other = resolveFieldName().equals(FIELD_NAME_MCP) ? FIELD_NAME_SRG : FIELD_NAME_MCP;
                    f = Minecraft.class.getDeclaredField(other);
                }
                f.setAccessible(true);
                field = f;
            } catch (Exception e) {
                fieldLookupFailed = true;
                System.err.println("[ParasiticBeast] Could not find vanilla's " + resolveFieldName() + " field (tried both SRG and MCP names) -- Minecraft's internals may have changed. Fast spam-clicking with the Tearing Tentacle may still get throttled by Immersive Combat's own click-debounce as a result.");
            }
        }
        return field;
    }
}
