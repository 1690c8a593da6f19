// Stand-in for Minecraft Forge 1.12.2: net.minecraftforge.event.AnvilUpdateEvent (plain working replacement, see README).
package net.minecraftforge.event;

import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.common.eventhandler.Cancelable;
import net.minecraftforge.fml.common.eventhandler.Event;

/**
 * Posted when the anvil's inputs change. A handler that sets a non-empty output decides the result (with its
 * cost and material cost); canceled: no output at all; otherwise the anvil's own rules apply.
 */
@Cancelable
public class AnvilUpdateEvent extends Event {
    private final ItemStack left, right;
    private final String name;
    private ItemStack output = ItemStack.field_190927_a;
    private int cost;
    private int materialCost;

    public AnvilUpdateEvent(ItemStack left, ItemStack right, String name, int cost) { this.left = left; this.right = right; this.name = name; this.cost = cost; }

    public ItemStack getLeft() { return left; }

    public ItemStack getRight() { return right; }

    public ItemStack getOutput() { return output; }

    public void setOutput(ItemStack output) { this.output = output; }

    public void setCost(int cost) { this.cost = cost; }

    public int getMaterialCost() { return materialCost; }

    public void setMaterialCost(int materialCost) { this.materialCost = materialCost; }
}
