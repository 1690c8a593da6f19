// Stand-in for Minecraft Forge 1.12.2: net.minecraftforge.client.event.ModelRegistryEvent (plain working replacement, see README).
package net.minecraftforge.client.event;

import net.minecraftforge.fml.common.eventhandler.Event;

/** Posted once on the client so that mods can name their item models (ModelLoader). */
public class ModelRegistryEvent extends Event {}
