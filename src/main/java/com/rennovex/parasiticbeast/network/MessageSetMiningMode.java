/*
 * Carries a chosen mining mode from client to server as a single int index and applies it on the
 * server to the item in the player's main hand. The handler defers its work to the server thread.
 * It then resolves the index and stores the mode only when the held item is a mode-switching tool
 * whose mode count exceeds that index.
 */
package com.rennovex.parasiticbeast.network;

import com.rennovex.parasiticbeast.mining.IModeSwitchingTool;
import com.rennovex.parasiticbeast.mining.MiningMode;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

public class MessageSetMiningMode implements IMessage
{
    private int modeIndex;

    /**
     * Forge needs the no-argument constructor to create the instance before fromBytes fills it.
     */
    public MessageSetMiningMode() {}

    public MessageSetMiningMode(MiningMode mode)
    {
        this.modeIndex = mode.getIndex();
    }

    @Override
    public void fromBytes(ByteBuf buf)
    {
        this.modeIndex = buf.readInt();
    }

    @Override
    public void toBytes(ByteBuf buf)
    {
        buf.writeInt(modeIndex);
    }

    public static class Handler implements IMessageHandler<MessageSetMiningMode, IMessage>
    {
        @Override
        public IMessage onMessage(MessageSetMiningMode message, MessageContext ctx)
        {
            EntityPlayerMP player = ctx.getServerHandler().field_147369_b;
            player.func_71121_q().func_152344_a(() ->
            {
                ItemStack heldStack = player.func_184614_ca();
                if (heldStack.func_77973_b() instanceof IModeSwitchingTool)
                {
                    IModeSwitchingTool tool = (IModeSwitchingTool) heldStack.func_77973_b();
                    // byIndex maps unknown indices to NORMAL, so an out-of-range value from the
                    // client sets NORMAL rather than being ignored. Example: index 7 resolves to
                    // NORMAL (0), which passes the check below.
                    MiningMode mode = MiningMode.byIndex(message.modeIndex);
                    // Example: a tool reporting 2 modes accepts NORMAL and LINE_3 but ignores
                    // AREA_3X3 (index 2).
                    if (mode.getIndex() < tool.getModeCount())
                    {
                        tool.setMode(heldStack, mode);
                    }
                }
            });
            // Returning null sends no reply.
            return null;
        }
    }
}
