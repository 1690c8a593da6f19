// Stand-in for Minecraft 1.12.2: net.minecraft.command.CommandHandler (plain working replacement, see README).
package net.minecraft.command;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import javax.annotation.Nullable;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.util.text.TextFormatting;

/** The server's commands by name (the game's playsound among them): runs a command line for a sender and completes partly typed ones. */
public class CommandHandler implements ICommandManager {
    private final MinecraftServer server;
    private final Map<String, ICommand> commands = new TreeMap<>();

    public CommandHandler(MinecraftServer server) {
        this.server = server;
        registerCommand(new CommandPlaySound()); // the game's command that the code runs
    }

    public ICommand registerCommand(ICommand command) {
        // Only the name is stored; the game also maps each of the command's aliases.
        commands.put(command.func_71517_b(), command);
        return command;
    }

    public Map<String, ICommand> getCommands() { return commands; }

    public int func_71556_a(ICommandSender sender, String rawCommand) {
        String line = rawCommand.trim();
        if (line.startsWith("/")) line = line.substring(1);
        String[] parts = line.split(" +");
        ICommand command = commands.get(parts[0]);
        String error;
        // Literal English texts here; the game sends translatable messages instead.
        if (command == null) {
            error = "Unknown command. Try /help for a list of commands";
        } else if (!command.checkPermission(server, sender)) {
            error = "You do not have permission to use this command";
        } else {
            try {
                command.func_184881_a(server, sender, Arrays.copyOfRange(parts, 1, parts.length));
                return 1;
            } catch (WrongUsageException e) {
                error = "Usage: " + e.getMessage();
            } catch (CommandException e) {
                error = e.getMessage();
            }
        }
        sender.func_145747_a(new TextComponentString(TextFormatting.RED + error));
        return 0;
    }

    public List<String> getTabCompletions(ICommandSender sender, String input, @Nullable BlockPos pos) {
        String line = input.startsWith("/") ? input.substring(1) : input;
        String[] parts = line.split(" ", -1);
        // Unlike the game, names are offered without checking the sender's permission.
        if (parts.length == 1) return CommandBase.func_175762_a(parts, commands.keySet());
        ICommand command = commands.get(parts[0]);
        if (command == null || !command.checkPermission(server, sender)) return Collections.emptyList();
        return command.func_184883_a(server, sender, Arrays.copyOfRange(parts, 1, parts.length), pos);
    }
}
