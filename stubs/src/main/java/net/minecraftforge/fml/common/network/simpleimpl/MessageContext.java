// Stand-in for Minecraft Forge 1.12.2: net.minecraftforge.fml.common.network.simpleimpl.MessageContext (plain working replacement, see README).
package net.minecraftforge.fml.common.network.simpleimpl;

import net.minecraft.network.NetHandlerPlayServer;

/** Where a message is being handled: on the server, the sending player's connection. */
public class MessageContext {
    private final NetHandlerPlayServer serverHandler;

    public MessageContext(NetHandlerPlayServer serverHandler) { this.serverHandler = serverHandler; }

    public NetHandlerPlayServer getServerHandler() { return serverHandler; }
}
