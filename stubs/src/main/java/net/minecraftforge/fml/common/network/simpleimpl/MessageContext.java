// Stand-in for Minecraft Forge 1.12.2: net.minecraftforge.fml.common.network.simpleimpl.MessageContext (plain working replacement, see README).
package net.minecraftforge.fml.common.network.simpleimpl;

import net.minecraft.network.NetHandlerPlayServer;
import net.minecraftforge.fml.relauncher.Side;

/** Where a message is being handled: the receiving side and, on the server, the sending player's connection. */
public class MessageContext {
    public final Side side;
    private final NetHandlerPlayServer serverHandler;

    public MessageContext(NetHandlerPlayServer serverHandler, Side side) { this.serverHandler = serverHandler; this.side = side; }

    public NetHandlerPlayServer getServerHandler() { return serverHandler; }
}
