// Stand-in for Minecraft Forge 1.12.2: net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler (plain working replacement, see README).
package net.minecraftforge.fml.common.network.simpleimpl;

public interface IMessageHandler<REQ extends IMessage, REPLY extends IMessage> {
    /** Handles a received message; a non-null reply is sent back to the sender's side. */
    REPLY onMessage(REQ message, MessageContext ctx);
}
