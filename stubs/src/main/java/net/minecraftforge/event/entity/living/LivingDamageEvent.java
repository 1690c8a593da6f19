// Stand-in for Minecraft Forge 1.12.2: net.minecraftforge.event.entity.living.LivingDamageEvent (plain working replacement, see README).
package net.minecraftforge.event.entity.living;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.DamageSource;
import net.minecraftforge.fml.common.eventhandler.Cancelable;

/** Posted with the final damage (after armour and absorption), just before health drops; cancel stops it. */
@Cancelable
public class LivingDamageEvent extends LivingEvent {
    private final DamageSource source;
    private final float amount;

    public LivingDamageEvent(EntityLivingBase entity, DamageSource source, float amount) { super(entity); this.source = source; this.amount = amount; }

    public DamageSource getSource() { return source; }

    public float getAmount() { return amount; }
}
