// Stand-in for Minecraft 1.12.2: net.minecraft.inventory.ContainerPlayer (plain working replacement, see README).
package net.minecraft.inventory;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;

/** The player's own screen: the 2x2 crafting grid (slots 0..3) and the 36 main inventory slots (4..39). */
public class ContainerPlayer extends Container {
    public InventoryCrafting field_75181_e = new InventoryCrafting(this, 2, 2);

    public ContainerPlayer(InventoryPlayer playerInventory, boolean localWorld, EntityPlayer player) {
        for (int i = 0; i < 4; i++) func_75146_a(new Slot(field_75181_e, i, 98 + i % 2 * 18, 18 + i / 2 * 18));
        for (int i = 0; i < 36; i++) func_75146_a(new Slot(playerInventory, i, 8 + i % 9 * 18, i < 9 ? 142 : 84 + (i / 9 - 1) * 18));
    }

    @Override public boolean func_75145_c(EntityPlayer player) { return true; }
}
