// Stand-in for Minecraft Forge 1.12.2: net.minecraftforge.event.entity.item.ItemTossEvent (plain working replacement, see README).
package net.minecraftforge.event.entity.item;

import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraftforge.event.entity.EntityEvent;
import net.minecraftforge.fml.common.eventhandler.Cancelable;

/** Posted when a player drops an item; canceled: the item does not enter the world. */
@Cancelable
public class ItemTossEvent extends EntityEvent {
    private final EntityItem entityItem;
    private final EntityPlayer player;

    public ItemTossEvent(EntityItem entityItem, EntityPlayer player) { super(entityItem); this.entityItem = entityItem; this.player = player; }

    public EntityItem getEntityItem() { return entityItem; }

    public EntityPlayer getPlayer() { return player; }
}
