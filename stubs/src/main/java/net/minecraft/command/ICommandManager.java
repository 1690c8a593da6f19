// Stand-in for Minecraft 1.12.2: net.minecraft.command.ICommandManager (plain working replacement, see README).
package net.minecraft.command;

import java.util.List;
import javax.annotation.Nullable;
import net.minecraft.util.math.BlockPos;

public interface ICommandManager {
    /** Runs "[/]name args..." for the sender; 1 if it ran, 0 if not (the sender is told why). */
    int func_71556_a(ICommandSender sender, String rawCommand);

    /** Completions for a partly typed command line. */
    List<String> getTabCompletions(ICommandSender sender, String input, @Nullable BlockPos pos);
}
