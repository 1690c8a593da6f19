// Stand-in for Minecraft 1.12.2: net.minecraft.client.util.ITooltipFlag (plain working replacement, see README).
package net.minecraft.client.util;

public interface ITooltipFlag {
    enum TooltipFlags implements ITooltipFlag {
        NORMAL
    }
}
