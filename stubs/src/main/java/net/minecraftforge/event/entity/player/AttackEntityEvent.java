// Stand-in for Minecraft Forge 1.12.2: net.minecraftforge.event.entity.player.AttackEntityEvent (plain working replacement, see README).
package net.minecraftforge.event.entity.player;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraftforge.fml.common.eventhandler.Cancelable;

/** Posted when a player attacks an entity with the held item; cancel stops the attack. */
@Cancelable
public class AttackEntityEvent extends PlayerEvent {
    private final Entity target;

    public AttackEntityEvent(EntityPlayer player, Entity target) { super(player); this.target = target; }

    public Entity getTarget() { return target; }
}
