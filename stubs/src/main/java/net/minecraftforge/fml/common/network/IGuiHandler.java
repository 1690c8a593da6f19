// Stand-in for Minecraft Forge 1.12.2: net.minecraftforge.fml.common.network.IGuiHandler (plain working replacement, see README).
package net.minecraftforge.fml.common.network;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;

public interface IGuiHandler {
    /** The server element (a Container) for gui ID, or null. */
    Object getServerGuiElement(int ID, EntityPlayer player, World world, int x, int y, int z);

    /** The client element (a GuiScreen) for gui ID, or null. */
    Object getClientGuiElement(int ID, EntityPlayer player, World world, int x, int y, int z);
}
