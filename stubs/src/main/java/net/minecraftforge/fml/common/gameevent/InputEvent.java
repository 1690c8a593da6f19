// Stand-in for Minecraft Forge 1.12.2: net.minecraftforge.fml.common.gameevent.InputEvent (plain working replacement, see README).
package net.minecraftforge.fml.common.gameevent;

import net.minecraftforge.fml.common.eventhandler.Event;

public class InputEvent extends Event {
    /** Posted by the client when a keyboard key changes state. */
    public static class KeyInputEvent extends InputEvent {}
}
