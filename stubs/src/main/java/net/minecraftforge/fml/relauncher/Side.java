// Stand-in for Minecraft Forge 1.12.2: net.minecraftforge.fml.relauncher.Side (plain working replacement, see README).
package net.minecraftforge.fml.relauncher;

public enum Side { CLIENT, SERVER }
