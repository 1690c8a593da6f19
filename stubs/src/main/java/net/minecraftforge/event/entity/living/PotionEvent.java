// Stand-in for Minecraft Forge 1.12.2: net.minecraftforge.event.entity.living.PotionEvent (plain working replacement, see README).
package net.minecraftforge.event.entity.living;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.potion.PotionEffect;
import net.minecraftforge.fml.common.eventhandler.Event;

public class PotionEvent extends LivingEvent {
    private final PotionEffect effect;

    public PotionEvent(EntityLivingBase entity, PotionEffect effect) { super(entity); this.effect = effect; }

    public PotionEffect getPotionEffect() { return effect; }

    /** Asks whether an effect may be added: DENY keeps it off, DEFAULT leaves it to the game, ALLOW forces it. */
    @Event.HasResult
    public static class PotionApplicableEvent extends PotionEvent {
        public PotionApplicableEvent(EntityLivingBase entity, PotionEffect effect) { super(entity, effect); }
    }
}
