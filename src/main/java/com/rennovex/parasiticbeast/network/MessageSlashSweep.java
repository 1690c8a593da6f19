/*
 * Carries a position and a yaw from the server to the client. On arrival the handler passes them
 * to the client's slash effect on the game thread.
 */
package com.rennovex.parasiticbeast.network;

import com.rennovex.parasiticbeast.client.TentacleSlashEffectHandler;

import io.netty.buffer.ByteBuf;

import net.minecraft.client.Minecraft;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/** Server → Client: green sweep arc of a slashing-tentacle sweep at a position, facing a yaw. */
public class MessageSlashSweep implements IMessage
{
    private double x, y, z;
    private float yaw;

    /**
     * Needed because the network code creates the message empty before fromBytes fills it in.
     */
    public MessageSlashSweep() {}

    public MessageSlashSweep(double x, double y, double z, float yaw)
    {
        this.x = x; this.y = y; this.z = z;
        this.yaw = yaw;
    }

    @Override
    public void toBytes(ByteBuf buf)
    {
        // Written as three doubles and one float, 28 bytes in total; fromBytes must read them back
        // in the same order and with the same types.
        buf.writeDouble(x);
        buf.writeDouble(y);
        buf.writeDouble(z);
        buf.writeFloat(yaw);
    }

    @Override
    public void fromBytes(ByteBuf buf)
    {
        x = buf.readDouble();
        y = buf.readDouble();
        z = buf.readDouble();
        yaw = buf.readFloat();
    }

    public static class Handler implements IMessageHandler<MessageSlashSweep, IMessage>
    {
        @SideOnly(Side.CLIENT)
        @Override
        public IMessage onMessage(MessageSlashSweep msg, MessageContext ctx)
        {
            // Network handlers run off the game thread, so the effect is queued with
            // addScheduledTask to run on the client thread.
            Minecraft.func_71410_x().func_152344_a(() ->
                    TentacleSlashEffectHandler.spawnSweep(msg.x, msg.y, msg.z, msg.yaw));
            // Returning null means no reply is sent back.
            return null;
        }
    }
}
