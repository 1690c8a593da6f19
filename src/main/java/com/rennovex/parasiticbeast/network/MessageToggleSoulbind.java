/*
 * Carries one boolean from client to server to set the soulbound state of the item in the sender's
 * main hand, then reports the result in chat. The handler runs on the server thread and silently
 * ignores items that do not implement ISoulbindable. For the others it stores the requested state
 * with setSoulbound and sends the item's own soulbound message in light purple or unbound message
 * in grey.
 */
package com.rennovex.parasiticbeast.network;

import com.rennovex.parasiticbeast.soulbind.ISoulbindable;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.util.text.TextFormatting;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

public class MessageToggleSoulbind implements IMessage
{
    private boolean soulbound;

    /**
     * Forge needs the no-argument constructor to build the message before fromBytes.
     */
    public MessageToggleSoulbind() {}

    public MessageToggleSoulbind(boolean soulbound)
    {
        this.soulbound = soulbound;
    }

    @Override
    public void fromBytes(ByteBuf buf)
    {
        this.soulbound = buf.readBoolean();
    }

    @Override
    public void toBytes(ByteBuf buf)
    {
        buf.writeBoolean(soulbound);
    }

    public static class Handler implements IMessageHandler<MessageToggleSoulbind, IMessage>
    {
        @Override
        public IMessage onMessage(MessageToggleSoulbind message, MessageContext ctx)
        {
            EntityPlayerMP player = ctx.getServerHandler().field_147369_b;
            player.func_71121_q().func_152344_a(() ->
            {
                ItemStack heldStack = player.func_184614_ca();
                Item item = heldStack.func_77973_b();
                // An empty main hand holds air, which is not ISoulbindable, so it returns here
                // without a message.
                if (!(item instanceof ISoulbindable)) return;

                ISoulbindable soulbindable = (ISoulbindable) item;
                // The client sends the final state rather than a flip, so repeated sends set the
                // same value. The chat line reflects the requested state, not the previous one.
                soulbindable.setSoulbound(heldStack, message.soulbound);

                if (message.soulbound)
                {
                    player.func_145747_a(new TextComponentString(TextFormatting.LIGHT_PURPLE + soulbindable.getSoulboundMessage()));
                }
                else
                {
                    player.func_145747_a(new TextComponentString(TextFormatting.GRAY + soulbindable.getUnboundMessage()));
                }
            });
            return null;
        }
    }
}
