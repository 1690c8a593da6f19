// Stand-in for Minecraft Forge 1.12.2: net.minecraftforge.event.entity.living.LivingDropsEvent (plain working replacement, see README).
package net.minecraftforge.event.entity.living;

import java.util.ArrayList;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.util.DamageSource;
import net.minecraftforge.fml.common.eventhandler.Cancelable;

/** Posted with a dead entity's drops; the poster spawns the list afterwards unless canceled. */
@Cancelable
public class LivingDropsEvent extends LivingEvent {
    private final DamageSource source;
    private final ArrayList<EntityItem> drops;

    public LivingDropsEvent(EntityLivingBase entity, DamageSource source, ArrayList<EntityItem> drops) {
        super(entity); this.source = source; this.drops = drops;
    }

    public DamageSource getSource() { return source; }

    public ArrayList<EntityItem> getDrops() { return drops; }
}
