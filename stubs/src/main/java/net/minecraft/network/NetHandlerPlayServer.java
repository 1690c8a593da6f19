// Stand-in for Minecraft 1.12.2: net.minecraft.network.NetHandlerPlayServer (plain working replacement, see README).
package net.minecraft.network;

import net.minecraft.entity.player.EntityPlayerMP;

/** The server end of a player's connection: here only its player. */
public class NetHandlerPlayServer {
    public EntityPlayerMP field_147369_b;

    public NetHandlerPlayServer(EntityPlayerMP player) {
        this.field_147369_b = player;
    }
}
