// Stand-in for Minecraft 1.12.2: net.minecraft.util.EnumHand (plain working replacement, see README).
package net.minecraft.util;

public enum EnumHand { MAIN_HAND, OFF_HAND }
