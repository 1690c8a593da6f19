// Stand-in for Minecraft Forge 1.12.2: net.minecraftforge.fml.common.network.simpleimpl.IMessage (plain working replacement, see README).
package net.minecraftforge.fml.common.network.simpleimpl;

import io.netty.buffer.ByteBuf;

public interface IMessage {
    void fromBytes(ByteBuf buf);

    void toBytes(ByteBuf buf);
}
