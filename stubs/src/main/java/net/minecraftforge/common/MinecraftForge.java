// Stand-in for Minecraft Forge 1.12.2: net.minecraftforge.common.MinecraftForge (plain working replacement, see README).
package net.minecraftforge.common;

import net.minecraftforge.fml.common.eventhandler.EventBus;

public class MinecraftForge {
    /** The game's event bus: game events, registry events and mod subscribers. */
    public static final EventBus EVENT_BUS = new EventBus();
}
