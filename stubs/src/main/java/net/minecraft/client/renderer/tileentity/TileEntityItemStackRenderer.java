// Stand-in for Minecraft 1.12.2: net.minecraft.client.renderer.tileentity.TileEntityItemStackRenderer (plain working replacement, see README).
package net.minecraft.client.renderer.tileentity;

import net.minecraft.item.ItemStack;

public class TileEntityItemStackRenderer {
    public void func_192838_a(ItemStack stack, float partialTicks) {}
}
