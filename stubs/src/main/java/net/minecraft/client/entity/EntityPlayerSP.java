// Stand-in for Minecraft 1.12.2: net.minecraft.client.entity.EntityPlayerSP (plain working replacement, see README).
package net.minecraft.client.entity;

import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.client.network.NetHandlerPlayClient;

/** The client's own player. */
public class EntityPlayerSP extends AbstractClientPlayer {
    public final NetHandlerPlayClient field_71174_a = new NetHandlerPlayClient(this);

    public EntityPlayerSP(WorldClient world, String name) { super(world, name); }
}
