// Stand-in for Minecraft Forge 1.12.2: net.minecraftforge.fml.common.eventhandler.EventPriority (plain working replacement, see README).
package net.minecraftforge.fml.common.eventhandler;

/** Subscriber order: HIGHEST is called first. */
public enum EventPriority { HIGHEST, HIGH, NORMAL, LOW, LOWEST }
