// Stand-in for Minecraft 1.12.2: net.minecraft.client.network.NetHandlerPlayClient (plain working replacement, see README).
package net.minecraft.client.network;

import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.multiplayer.ClientAdvancementManager;

/** The client's connection to the (integrated) server. */
public class NetHandlerPlayClient {
    private final ClientAdvancementManager advancementManager;

    public NetHandlerPlayClient(EntityPlayerSP player) { advancementManager = new ClientAdvancementManager(player); }

    public ClientAdvancementManager func_191982_f() { return advancementManager; }
}
