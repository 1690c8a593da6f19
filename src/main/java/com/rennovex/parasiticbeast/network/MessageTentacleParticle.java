/*
 * Sends a tentacle effect from server to client as a type byte, a position, and the shooter and
 * projectile entity ids. The fields use a fixed order that toBytes and fromBytes must keep in
 * step. Instances are meant to come from the two factories, which set the type. On the client, the
 * handler schedules TentacleParticleHandler.handle on the main thread with the decoded fields.
 */
package com.rennovex.parasiticbeast.network;

import com.rennovex.parasiticbeast.client.TentacleParticleHandler;

import io.netty.buffer.ByteBuf;

import net.minecraft.client.Minecraft;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/** Server → Client: tentacle particle effect at a position. */
public class MessageTentacleParticle implements IMessage
{
    /**
     * Type codes travel as one byte and are passed on to TentacleParticleHandler unchanged.
     */
    public static final byte TYPE_RETRACT_ONLY = 0; // straightforward retract
    public static final byte TYPE_WOBBLE_RETRACT = 1; // wobble, then retract
    public static final byte TYPE_MISS_SWIRL = 1; // alias for TYPE_WOBBLE_RETRACT
    public static final byte TYPE_RETRACT = 0; // alias for TYPE_RETRACT_ONLY

    /**
     * Left at 0, the same code as TYPE_RETRACT_ONLY, when an instance is built with the public
     * constructor and never filled.
     */
    private byte type;
    private double x, y, z;
    private int shooterEntityId;
    private int projectileEntityId;

    public static MessageTentacleParticle retractOnly(double x, double y, double z, int shooterId, int projectileId)
    {
        MessageTentacleParticle m = new MessageTentacleParticle();
        m.type = TYPE_RETRACT_ONLY;
        m.x = x; m.y = y; m.z = z;
        m.shooterEntityId = shooterId;
        m.projectileEntityId = projectileId;
        return m;
    }

    public static MessageTentacleParticle wobbleRetract(double x, double y, double z, int shooterId, int projectileId)
    {
        MessageTentacleParticle m = new MessageTentacleParticle();
        m.type = TYPE_WOBBLE_RETRACT;
        m.x = x; m.y = y; m.z = z;
        m.shooterEntityId = shooterId;
        m.projectileEntityId = projectileId;
        return m;
    }

    public MessageTentacleParticle() {}

    /**
     * Wire layout is 1 byte of type, three 8-byte doubles and two 4-byte ints, 33 bytes in all.
     * fromBytes must read in this same order.
     */
    @Override
    public void toBytes(ByteBuf buf)
    {
        buf.writeByte(type);
        buf.writeDouble(x);
        buf.writeDouble(y);
        buf.writeDouble(z);
        buf.writeInt(shooterEntityId);
        buf.writeInt(projectileEntityId);
    }

    @Override
    public void fromBytes(ByteBuf buf)
    {
        type = buf.readByte();
        x = buf.readDouble();
        y = buf.readDouble();
        z = buf.readDouble();
        shooterEntityId = buf.readInt();
        projectileEntityId = buf.readInt();
    }

    public static class Handler implements IMessageHandler<MessageTentacleParticle, IMessage>
    {
        /**
         * onMessage exists only in the client build, since it reaches the Minecraft client class.
         */
        @SideOnly(Side.CLIENT)
        @Override
        public IMessage onMessage(MessageTentacleParticle msg, MessageContext ctx)
        {
            // The message arrives on the network thread, so the effect is queued onto the client
            // thread before it touches the world.
            Minecraft.func_71410_x().func_152344_a(() ->
                    TentacleParticleHandler.handle(msg.type, msg.x, msg.y, msg.z,
                            msg.shooterEntityId, msg.projectileEntityId));
            return null;
        }
    }
}
