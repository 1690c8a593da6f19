// Stand-in for Minecraft 1.12.2: net.minecraft.util.ActionResult (plain working replacement, see README).
package net.minecraft.util;

/** The outcome of using an item, with the stack that results. */
public class ActionResult<T> {
    private final EnumActionResult type;
    private final T result;

    public ActionResult(EnumActionResult type, T result) { this.type = type; this.result = result; }

    public EnumActionResult getType() { return type; }

    public T getResult() { return result; }
}
