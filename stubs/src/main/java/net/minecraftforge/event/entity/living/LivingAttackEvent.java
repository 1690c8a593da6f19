// Stand-in for Minecraft Forge 1.12.2: net.minecraftforge.event.entity.living.LivingAttackEvent (plain working replacement, see README).
package net.minecraftforge.event.entity.living;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.DamageSource;
import net.minecraftforge.fml.common.eventhandler.Cancelable;

/** Posted when an entity is about to be attacked; cancel stops the attack. */
@Cancelable
public class LivingAttackEvent extends LivingEvent {
    private final DamageSource source;

    public LivingAttackEvent(EntityLivingBase entity, DamageSource source) { super(entity); this.source = source; }

    public DamageSource getSource() { return source; }
}
