// Stand-in for Minecraft Forge 1.12.2: net.minecraftforge.event.entity.player.ItemTooltipEvent (plain working replacement, see README).
package net.minecraftforge.event.entity.player;

import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

/** Posted after an item's tooltip lines are built; handlers may edit the list (player may be null). */
public class ItemTooltipEvent extends PlayerEvent {
    private final ItemStack itemStack;
    private final List<String> toolTip;

    public ItemTooltipEvent(ItemStack itemStack, EntityPlayer player, List<String> toolTip) {
        super(player); this.itemStack = itemStack; this.toolTip = toolTip;
    }

    public ItemStack getItemStack() { return itemStack; }

    public List<String> getToolTip() { return toolTip; }
}
