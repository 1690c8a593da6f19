// Stand-in for Minecraft 1.12.2: net.minecraft.command.CommandException (plain working replacement, see README).
package net.minecraft.command;

public class CommandException extends Exception {
    private final Object[] errorObjects;

    public CommandException(String message, Object... objects) {
        super(message);
        this.errorObjects = objects;
    }
}
