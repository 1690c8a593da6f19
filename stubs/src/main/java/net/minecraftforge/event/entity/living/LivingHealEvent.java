// Stand-in for Minecraft Forge 1.12.2: net.minecraftforge.event.entity.living.LivingHealEvent (plain working replacement, see README).
package net.minecraftforge.event.entity.living;

import net.minecraft.entity.EntityLivingBase;
import net.minecraftforge.fml.common.eventhandler.Cancelable;

/** Posted when an entity heals; the (possibly changed) amount is added unless canceled. */
@Cancelable
public class LivingHealEvent extends LivingEvent {
    private float amount;

    public LivingHealEvent(EntityLivingBase entity, float amount) { super(entity); this.amount = amount; }

    public float getAmount() { return amount; }

    public void setAmount(float amount) { this.amount = amount; }
}
