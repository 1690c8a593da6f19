// Stand-in for Minecraft 1.12.2: net.minecraft.command.ICommandManager (plain working replacement, see README).
package net.minecraft.command;

public interface ICommandManager {
    /** Runs "[/]name args..." for the sender; 1 if it ran, 0 if not (the sender is told why). */
    int func_71556_a(ICommandSender sender, String rawCommand);
}
