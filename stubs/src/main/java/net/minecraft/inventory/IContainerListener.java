// Stand-in for Minecraft 1.12.2: net.minecraft.inventory.IContainerListener (plain working replacement, see README).
package net.minecraft.inventory;

import net.minecraft.item.ItemStack;

/** Told about a container's changes (a server player sends them to its client). */
public interface IContainerListener {
    void sendSlotContents(Container container, int slot, ItemStack stack);

    void func_71112_a(Container container, int id, int value);
}
