// Stand-in for Minecraft 1.12.2: net.minecraft.item.EnumAction (plain working replacement, see README).
package net.minecraft.item;

/** How an item is held while in use. */
public enum EnumAction { NONE, EAT, BOW }
