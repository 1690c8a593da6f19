// Stand-in for Minecraft Forge 1.12.2: net.minecraftforge.fml.common.network.simpleimpl.SimpleNetworkWrapper (plain working replacement, see README).
package net.minecraftforge.fml.common.network.simpleimpl;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import net.minecraft.client.Minecraft;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.relauncher.Side;

/**
 * In-process loop-back channel: sending writes the message with toBytes, reads a fresh instance (no-arg
 * constructor) with fromBytes and calls, at once, the handler registered for the receiving side. The server
 * side is handled for the server player named like the client player (else the first player in the list); the
 * client side is reached only when the game was loaded as Side.CLIENT.
 */
public class SimpleNetworkWrapper {
    private final String name;
    private final Map<Class<?>, IMessageHandler<IMessage, IMessage>> serverHandlers = new LinkedHashMap<>();
    private final Map<Class<?>, IMessageHandler<IMessage, IMessage>> clientHandlers = new LinkedHashMap<>();

    public SimpleNetworkWrapper(String name) { this.name = name; }

    @SuppressWarnings("unchecked")
    public <REQ extends IMessage, REPLY extends IMessage> void registerMessage(Class<? extends IMessageHandler<REQ, REPLY>> handler, Class<REQ> type, int id, Side side) {
        try {
            IMessageHandler<IMessage, IMessage> h = (IMessageHandler<IMessage, IMessage>) handler.getDeclaredConstructor().newInstance();
            (side == Side.SERVER ? serverHandlers : clientHandlers).put(type, h);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Cannot create message handler " + handler.getName() + " on channel " + name, e);
        }
    }

    public void sendToServer(IMessage msg) {
        EntityPlayerMP player = serverPlayerOfClient();
        if (player != null) deliver(msg, Side.SERVER, player);
    }

    /** The message classes registered on this channel (both sides), in registration order. */
    public List<Class<?>> getMessageTypes() {
        List<Class<?>> types = new ArrayList<>(serverHandlers.keySet());
        types.addAll(clientHandlers.keySet());
        return types;
    }

    /** To that player: the client, when the player is the client's own player. */
    public void sendTo(IMessage msg, EntityPlayerMP player) {
        EntityPlayer own = clientPlayer();
        if (own != null && own.func_70005_c_().equals(player.func_70005_c_())) toClient(msg);
    }

    /** To the players tracking the entity: the client, unless the entity is the client's own player. */
    public void sendToAllTracking(IMessage msg, Entity entity) {
        EntityPlayer own = clientPlayer();
        if (own == null || !(entity instanceof EntityPlayer) || !own.func_70005_c_().equals(entity.func_70005_c_())) toClient(msg);
    }

    private void toClient(IMessage msg) {
        if (FMLCommonHandler.instance().getSide() == Side.CLIENT) deliver(msg, Side.CLIENT, null);
    }

    private void deliver(IMessage msg, Side to, EntityPlayerMP player) {
        IMessageHandler<IMessage, IMessage> handler = (to == Side.SERVER ? serverHandlers : clientHandlers).get(msg.getClass());
        if (handler == null) throw new IllegalStateException("No " + to + " handler for " + msg.getClass().getName() + " on channel " + name);
        IMessage copy;
        try {
            ByteBuf buf = Unpooled.buffer();
            msg.toBytes(buf);
            copy = msg.getClass().getDeclaredConstructor().newInstance();
            copy.fromBytes(buf);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Cannot create message " + msg.getClass().getName(), e);
        }
        handler.onMessage(copy, new MessageContext(player == null ? null : player.connection));
    }

    private static EntityPlayer clientPlayer() {
        if (FMLCommonHandler.instance().getSide() != Side.CLIENT) return null;
        Minecraft mc = Minecraft.func_71410_x();
        return mc == null ? null : mc.field_71439_g;
    }

    private static EntityPlayerMP serverPlayerOfClient() {
        MinecraftServer server = FMLCommonHandler.instance().getMinecraftServerInstance();
        if (server == null) return null;
        List<EntityPlayerMP> players = server.func_184103_al().func_181057_v();
        if (players.isEmpty()) return null;
        EntityPlayer own = clientPlayer();
        if (own != null) for (EntityPlayerMP p : players) if (p.func_70005_c_().equals(own.func_70005_c_())) return p;
        return players.get(0);
    }
}
