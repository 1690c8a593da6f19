// Stand-in for Minecraft 1.12.2: net.minecraft.command.CommandBase (plain working replacement, see README).
package net.minecraft.command;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import javax.annotation.Nullable;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.math.BlockPos;

public abstract class CommandBase implements ICommand {
    public int func_82362_a() { return 4; }

    public boolean checkPermission(MinecraftServer server, ICommandSender sender) {
        return sender.canUseCommand(func_82362_a(), func_71517_b());
    }

    public List<String> func_184883_a(MinecraftServer server, ICommandSender sender, String[] args, @Nullable BlockPos targetPos) {
        return Collections.emptyList();
    }

    /** The candidates that start with the last argument (ignoring case). */
    public static List<String> func_175762_a(String[] args, Collection<?> candidates) {
        // Unlike the game, there is no fallback that, when nothing matches, matches
        // ResourceLocation candidates by path alone.
        String last = args[args.length - 1].toLowerCase(Locale.ROOT);
        List<String> matches = new ArrayList<>();
        for (Object candidate : candidates) {
            if (candidate.toString().toLowerCase(Locale.ROOT).startsWith(last)) matches.add(candidate.toString());
        }
        return matches;
    }
}
