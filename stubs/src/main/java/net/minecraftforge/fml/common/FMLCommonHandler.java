// Stand-in for Minecraft Forge 1.12.2: net.minecraftforge.fml.common.FMLCommonHandler (plain working replacement, see README).
package net.minecraftforge.fml.common;

import net.minecraft.server.MinecraftServer;
import net.minecraftforge.fml.relauncher.Side;

public class FMLCommonHandler {
    private static final FMLCommonHandler INSTANCE = new FMLCommonHandler();

    private Side side = Side.SERVER;
    private MinecraftServer server;

    public static FMLCommonHandler instance() { return INSTANCE; }

    /** The physical side the game was loaded as (Loader.loadMods); SERVER until then. */
    public Side getSide() { return side; }

    /** The running server, or null. */
    public MinecraftServer getMinecraftServerInstance() { return server; }

    /** Driver (Loader): sets the physical side. */
    public void setSide(Side side) { this.side = side; }

    /** Driver (Loader): sets the running server. */
    public void setMinecraftServerInstance(MinecraftServer server) { this.server = server; }
}
