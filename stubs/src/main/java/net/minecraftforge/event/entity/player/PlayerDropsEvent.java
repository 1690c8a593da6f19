// Stand-in for Minecraft Forge 1.12.2: net.minecraftforge.event.entity.player.PlayerDropsEvent (plain working replacement, see README).
package net.minecraftforge.event.entity.player;

import java.util.ArrayList;

import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.DamageSource;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.fml.common.eventhandler.Cancelable;

/** A dead player's drops (inventory contents as EntityItems); canceled: nothing is spawned. */
@Cancelable
public class PlayerDropsEvent extends LivingDropsEvent {
    private final EntityPlayer entityPlayer;

    public PlayerDropsEvent(EntityPlayer player, DamageSource source, ArrayList<EntityItem> drops) {
        super(player, source, drops);
        entityPlayer = player;
    }

    public EntityPlayer getEntityPlayer() { return entityPlayer; }
}
