// Stand-in for Minecraft Forge 1.12.2: net.minecraftforge.fml.common.event.FMLPostInitializationEvent (plain working replacement, see README).
package net.minecraftforge.fml.common.event;

public class FMLPostInitializationEvent {}
