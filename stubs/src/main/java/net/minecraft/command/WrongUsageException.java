// Stand-in for Minecraft 1.12.2: net.minecraft.command.WrongUsageException (plain working replacement, see README).
package net.minecraft.command;

/** The command was used wrongly; the message is its usage. */
public class WrongUsageException extends CommandException {
    public WrongUsageException(String usage, Object... objects) {
        super(usage, objects);
    }
}
