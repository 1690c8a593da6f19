// Stand-in for Minecraft 1.12.2: net.minecraft.util.SoundCategory (plain working replacement, see README).
package net.minecraft.util;

/**
 * Only three of the game's categories, so the ordinals differ from the game's.
 */
public enum SoundCategory { MASTER, BLOCKS, PLAYERS }
