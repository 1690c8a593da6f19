/*
 * Payload-free client-to-server signal. On receipt the server calls
 * TentacleThrustHandler.handleTearingAirAttack for the sending player. The sender comes from the
 * connection, so the client cannot name another player.
 */
package com.rennovex.parasiticbeast.network;

import com.rennovex.parasiticbeast.events.TentacleThrustHandler;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

public class MessageTentacleTearAirAttack implements IMessage
{
    @Override public void toBytes(ByteBuf buf) {}
    @Override public void fromBytes(ByteBuf buf) {}

    public static class Handler implements IMessageHandler<MessageTentacleTearAirAttack, IMessage>
    {
        @Override
        public IMessage onMessage(MessageTentacleTearAirAttack message, MessageContext ctx)
        {
            EntityPlayerMP player = ctx.getServerHandler().field_147369_b;
            // Queued onto the server thread rather than run on the network thread that delivered
            // the message.
            player.func_71121_q().func_152344_a(() ->
                    TentacleThrustHandler.handleTearingAirAttack(player));
            return null;
        }
    }
}
