// Stand-in for Minecraft 1.12.2: net.minecraft.util.EnumActionResult (plain working replacement, see README).
package net.minecraft.util;

public enum EnumActionResult { SUCCESS, PASS, FAIL }
