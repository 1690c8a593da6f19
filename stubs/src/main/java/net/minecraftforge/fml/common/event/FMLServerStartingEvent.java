// Stand-in for Minecraft Forge 1.12.2: net.minecraftforge.fml.common.event.FMLServerStartingEvent (plain working replacement, see README).
package net.minecraftforge.fml.common.event;

import net.minecraft.command.CommandHandler;
import net.minecraft.command.ICommand;
import net.minecraft.server.MinecraftServer;

public class FMLServerStartingEvent {
    private final MinecraftServer server;

    public FMLServerStartingEvent(MinecraftServer server) { this.server = server; }

    /** Adds the command to the server's command manager. */
    public void registerServerCommand(ICommand command) { ((CommandHandler) server.func_71187_D()).registerCommand(command); }
}
