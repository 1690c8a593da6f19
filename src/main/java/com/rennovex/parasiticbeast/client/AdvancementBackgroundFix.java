package com.rennovex.parasiticbeast.client;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementList;
import net.minecraft.advancements.DisplayInfo;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientAdvancementManager;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

/**
 * Once per client tick, gives the APEX_CONTACT advancement's display a stone background when it
 * has none. The log message below says a null background would crash the advancement screen.
 */
public class AdvancementBackgroundFix {

    private static final ResourceLocation APEX_CONTACT =
            new ResourceLocation("parasiticbeast", "10_apex_contact");

    // A safe vanilla background texture to swap in.
    private static final ResourceLocation STONE_BACKGROUND =
            new ResourceLocation("minecraft", "textures/gui/advancements/backgrounds/stone.png");

    // Cached reflection ref -- we just grab the first field of the right type, so this works the
    // same in both the dev (MCP) and obfuscated runtimes.
    private static Field backgroundField;
    // If we can't find the background field, stop retrying.
    private static boolean fieldLookupFailed = false;
    // Remember which DisplayInfo instance we already checked/patched so once it's known-good or
    // fixed we don't re-run the check every tick -- but if the manager ever hands us a *new*
    // DisplayInfo, we still re-check it rather than going silent forever.
    private DisplayInfo lastPatchedDisplay = null;

    // Runs at the end of each client tick, without needing a specific "advancements received" event.
    @SubscribeEvent
    public void onClientTick(TickEvent.ClientTickEvent event) {
        // Only END is handled, so the work is done once per tick, not twice.
        if (event.phase != TickEvent.Phase.END) return;
        if (fieldLookupFailed) return; // couldn't find the field on any attempt, don't keep trying

        Minecraft mc = Minecraft.func_71410_x();
        // Advancements are per-connection: exists only while the player is in a world/server.
        if (mc.field_71439_g == null || mc.field_71439_g.field_71174_a == null) return;

        ClientAdvancementManager manager = mc.field_71439_g.field_71174_a.func_191982_f();
        if (manager == null) return;

        AdvancementList list = manager.func_194229_a();
        if (list == null) return; // null just means "not loaded yet", not "broken" -- keep retrying next tick

        Advancement adv = list.func_192084_a(APEX_CONTACT);
        if (adv == null) return; // not registered (yet) in this load -- same idea, keep retrying

        DisplayInfo display = adv.func_192068_c();
        if (display == null) return;
        // This is an identity check. A new DisplayInfo, for example after reconnecting, is
        // inspected again.
        if (display == lastPatchedDisplay) return; // already inspected this exact instance this session
        if (display.func_192293_c() != null) {
            // background already present on this instance -- nothing to fix, stop checking it
            lastPatchedDisplay = display;
            return;
        }

        try {
            Field field = getBackgroundField();
            if (field == null) {
                // fieldLookupFailed is static, so it outlasts the connection and disables the fix
                // until the game restarts. lastPatchedDisplay is per instance.
                fieldLookupFailed = true; // no ResourceLocation instance field exists on DisplayInfo -- bail out
                return;
            }
            // Only overwrite *after* confirming the value really is null, so if something else
            // has already supplied a proper background we don't stomp on it.
            field.set(display, STONE_BACKGROUND);
            lastPatchedDisplay = display;
            System.out.println("[ParasiticBeast] Patched missing advancement background for 'Something Stirs' (was null, would have crashed the advancement screen).");
        } catch (Exception e) {
            // Any reflection error also disables the fix for the rest of the session.
            fieldLookupFailed = true; // reflection itself blew up -- don't spam the log every tick after
            e.printStackTrace();
        }
    }

    // Finds the first ResourceLocation-typed field declared on DisplayInfo and caches it so the
    // field scan only runs once per session.
    private static Field getBackgroundField() throws Exception {
        if (backgroundField != null) return backgroundField;
        for (Field f : DisplayInfo.class.getDeclaredFields()) {
            if (f.getType() == ResourceLocation.class) {
                f.setAccessible(true);
                // clear the final bit so the field can be written
                Field modifiers = Field.class.getDeclaredField("modifiers");
                modifiers.setAccessible(true);
                modifiers.setInt(f, f.getModifiers() & ~Modifier.FINAL);
                backgroundField = f;
                return backgroundField;
            }
        }
        return null;
    }

}
