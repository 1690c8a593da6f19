// Stand-in for Minecraft Forge 1.12.2: net.minecraftforge.fml.common.event.FMLInitializationEvent (plain working replacement, see README).
package net.minecraftforge.fml.common.event;

public class FMLInitializationEvent {}
