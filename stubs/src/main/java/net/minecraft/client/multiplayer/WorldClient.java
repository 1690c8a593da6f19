// Stand-in for Minecraft 1.12.2: net.minecraft.client.multiplayer.WorldClient (plain working replacement, see README).
package net.minecraft.client.multiplayer;

import net.minecraft.world.World;

/** The client's world (isRemote true). */
public class WorldClient extends World {
    public WorldClient() { super(true); }
}
