/*
 * Defines three client key bindings and, at the end of each client tick, turns presses into
 * changes on the held item and messages to the server. register() must run once to add the
 * bindings and subscribe a new instance to the event bus; without it, none of the tick handling
 * happens. Mining mode cycling and enflaming rely on the binding's own func_151468_f check. The
 * soulbind toggle instead polls the raw key or mouse state and tracks its own press edge in
 * soulbindKeyWasDown.
 */
package com.rennovex.parasiticbeast.client;

import com.rennovex.parasiticbeast.mining.IModeSwitchingTool;
import com.rennovex.parasiticbeast.mining.MiningMode;
import com.rennovex.parasiticbeast.network.MessageSetMiningMode;
import com.rennovex.parasiticbeast.network.MessageToggleEnflaming;
import com.rennovex.parasiticbeast.network.MessageToggleSoulbind;
import com.rennovex.parasiticbeast.network.PacketHandler;
import com.rennovex.parasiticbeast.soulbind.ISoulbindable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.text.TextFormatting;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.client.registry.ClientRegistry;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

@SideOnly(Side.CLIENT)
public class KeyBindings {

    public static final KeyBinding CYCLE_MINING_MODE = new KeyBinding(
            "key.parasiticbeast.cycle_mining_mode",
            Keyboard.KEY_COMMA,
            "key.categories.parasiticbeast"
    );

    // mouse buttons are stored as (button - 100); -99 is the right mouse button
    public static final KeyBinding TOGGLE_SOULBIND = new KeyBinding(
            "key.parasiticbeast.toggle_soulbind",
            -99,
            "key.categories.parasiticbeast"
    );

    public static final KeyBinding TOGGLE_ENFLAMING = new KeyBinding(
            "key.parasiticbeast.toggle_enflaming",
            Keyboard.KEY_PERIOD,
            "key.categories.parasiticbeast"
    );

    public static void register() {
        ClientRegistry.registerKeyBinding(CYCLE_MINING_MODE);
        ClientRegistry.registerKeyBinding(TOGGLE_SOULBIND);
        ClientRegistry.registerKeyBinding(TOGGLE_ENFLAMING);
        MinecraftForge.EVENT_BUS.register(new KeyBindings());
    }

    /**
     * Down state from the previous tick, so that holding the button fires the toggle only once.
     */
    private boolean soulbindKeyWasDown = false;

    /**
     * Negative codes are mouse buttons, so -99 + 100 gives mouse button 1. KEY_NONE (0) means
     * unbound and reports false.
     */
    private static boolean isKeyBindingPhysicallyDown(KeyBinding binding) {
        int code = binding.func_151463_i();
        if (code == Keyboard.KEY_NONE) return false;
        if (code < 0) {
            int button = code + 100;
            return Mouse.isButtonDown(button);
        }
        return Keyboard.isKeyDown(code);
    }

    @SubscribeEvent
    public void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;

        Minecraft mc = Minecraft.func_71410_x();
        EntityPlayer player = mc.field_71439_g;

        // All three handlers run on every tick even when there is no player, which keeps the
        // soulbind edge state current.
        handleMiningModeCycle(mc, player);
        handleSoulbindToggle(mc, player);
        handleEnflamingToggle(mc, player);
    }

    private void handleEnflamingToggle(Minecraft mc, EntityPlayer player) {
        if (!TOGGLE_ENFLAMING.func_151468_f()) return;
        if (player == null) return;

        PacketHandler.INSTANCE.sendToServer(new MessageToggleEnflaming());
    }

    private void handleMiningModeCycle(Minecraft mc, EntityPlayer player) {
        if (!CYCLE_MINING_MODE.func_151468_f()) return;
        if (player == null) return;

        ItemStack heldStack = player.func_184614_ca();
        Item item = heldStack.func_77973_b();

        if (!(item instanceof IModeSwitchingTool)) return;
        IModeSwitchingTool tool = (IModeSwitchingTool) item;

        // The mode is first changed on the client's copy of the stack, then sent to the server,
        // and then shown as an aqua status message.
        MiningMode newMode = tool.cycleMode(heldStack);

        PacketHandler.INSTANCE.sendToServer(new MessageSetMiningMode(newMode));

        mc.field_71456_v.func_110326_a(TextFormatting.AQUA + newMode.getDisplayMessage(), false);
    }

    private void handleSoulbindToggle(Minecraft mc, EntityPlayer player) {
        // The previous state is updated before any player check. A press made while func_70093_af
        // is false or a screen is open is therefore used up, and it does not fire later if those
        // conditions change while the button is still held.
        boolean isDownNow = isKeyBindingPhysicallyDown(TOGGLE_SOULBIND);
        boolean justPressed = isDownNow && !soulbindKeyWasDown;
        soulbindKeyWasDown = isDownNow;

        if (!justPressed) return;
        if (player == null || !player.func_70093_af()) return;

        // don't fire the action while a GUI screen is open
        if (mc.field_71462_r != null) return;

        ItemStack heldStack = player.func_184614_ca();
        Item item = heldStack.func_77973_b();

        if (!(item instanceof ISoulbindable)) return;
        ISoulbindable soulbindable = (ISoulbindable) item;

        // The resulting state is sent, unlike enflaming, whose message is built with no arguments.
        boolean newState = soulbindable.toggleSoulbound(heldStack);

        PacketHandler.INSTANCE.sendToServer(new MessageToggleSoulbind(newState));
    }
}
