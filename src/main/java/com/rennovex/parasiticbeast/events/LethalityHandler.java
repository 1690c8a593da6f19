package com.rennovex.parasiticbeast.events;

import com.rennovex.parasiticbeast.effects.ModEffects;
import com.rennovex.parasiticbeast.effects.PotionLethality;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.world.WorldServer;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHealEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

public class LethalityHandler {

    private static final Random RAND = new Random();
    /**
     * Red, green and blue for the particles, used as colour because the particle count below is 0.
     */
    private static final float[] COLOR = {0.30f, 0.55f, 0.20f};
    private static final int PARTICLE_INTERVAL_TICKS = 5;

    // Damage source used when Lethality's direct health reduction kills the target.
    private static final DamageSource LETHALITY_DAMAGE = new DamageSource("lethality");

    // Non-persistent (won't survive a server restart).
    private static final Map<UUID, Integer> ACTIVE = new HashMap<>();
    // Last-seen health, kept separately from ACTIVE. Used only to detect
    // "healing actually happened this tick" for HEAL PUNISHMENT.
    private final Map<UUID, Float> lastKnownHealth = new HashMap<>();

    /**
     * Calling this again resets the countdown to the full duration. The countdown in ACTIVE runs
     * separately from the potion effect's own timer.
     */
    public static void applyLethality(EntityLivingBase target) {
        ACTIVE.put(target.func_110124_au(), PotionLethality.DURATION_TICKS);
        target.func_70690_d(new PotionEffect(
            ModEffects.LETHALITY, PotionLethality.DURATION_TICKS, 0, false, true));
    }

    /**
     * Reads ACTIVE rather than the potion effect, so removing the effect alone does not end
     * tracking.
     */
    public static boolean isLethalityActive(EntityLivingBase entity) {
        return ACTIVE.containsKey(entity.func_110124_au());
    }

    // Lowers health directly, bypassing armor and damage events.
    private static void dealTrueDamage(EntityLivingBase target, float amount) {
        // Does nothing for a zero or negative amount or a target already at zero health.
        if (amount <= 0 || target.func_110143_aJ() <= 0) return;
        float newHealth = target.func_110143_aJ() - amount;
        if (newHealth <= 0) {
            // Setting health directly skips armor, absorption and hurt events. Death is raised
            // with the lethality source.
            target.func_70606_j(0);
            target.func_70645_a(LETHALITY_DAMAGE);
        } else {
            target.func_70606_j(newHealth);
        }
    }

    @SubscribeEvent
    public void onLivingUpdate(LivingEvent.LivingUpdateEvent event) {
        if (!(event.getEntity() instanceof EntityLivingBase)) return;
        EntityLivingBase entity = (EntityLivingBase) event.getEntity();
        if (entity.field_70170_p.field_72995_K) return;

        UUID id = entity.func_110124_au();
        Integer remaining = ACTIVE.get(id);
        if (remaining == null) return;

        // Dead entities stop being tracked before any heal-punishment comparison is made.
        if (entity.func_110143_aJ() <= 0) {
            ACTIVE.remove(id);
            lastKnownHealth.remove(id);
            return;
        }

        // HEAL PUNISHMENT -- health higher than last tick means the entity healed.
        Float previousHealth = lastKnownHealth.get(id);
        // There is no stored health on the first tick after application, so no punishment is
        // possible then. Any rise costs a fixed amount, whatever the heal size.
        if (previousHealth != null && entity.func_110143_aJ() > previousHealth) {
            dealTrueDamage(entity, PotionLethality.HEAL_PUNISH_DAMAGE);
        }

        // DAMAGE OVER TIME -- a percentage of max health, dealt as true damage.
        // Only if still alive after any heal punishment applied above.
        if (entity.func_110143_aJ() > 0 && remaining % PotionLethality.DOT_INTERVAL_TICKS == 0) {
            // The damage scales with max health, so targets with more health lose more per pulse.
            float dotDamage = (float) (entity.func_110138_aP() * PotionLethality.DOT_PERCENT_MAX_HEALTH);
            dealTrueDamage(entity, dotDamage);
        }

        // PARTICLES -- dark-green REDSTONE particles around the whole body.
        if (entity.field_70170_p instanceof WorldServer && entity.field_70173_aa % PARTICLE_INTERVAL_TICKS == 0) {
            WorldServer world = (WorldServer) entity.field_70170_p;
            // Positions are spread across the body width around the center and from the feet up
            // over the full height.
            double x = entity.field_70165_t + (RAND.nextDouble() - 0.5) * entity.field_70130_N;
            double y = entity.field_70163_u + entity.field_70131_O * RAND.nextDouble();
            double z = entity.field_70161_v + (RAND.nextDouble() - 0.5) * entity.field_70130_N;
            world.func_175739_a(EnumParticleTypes.REDSTONE,
                x, y, z, 0, COLOR[0], COLOR[1], COLOR[2], 0.0, new int[0]);
        }

        // Health is recorded after this tick's own damage, so only healing after this point counts
        // next tick.
        float healthAfterThisTick = entity.func_110143_aJ();
        // At zero, both maps are cleared together so no stale health remains for a later
        // application.
        if (--remaining <= 0) {
            ACTIVE.remove(id);
            lastKnownHealth.remove(id);
        } else {
            ACTIVE.put(id, remaining);
            lastKnownHealth.put(id, healthAfterThisTick);
        }
    }

    @SubscribeEvent
    public void onLivingHeal(LivingHealEvent event) {
        if (!(event.getEntity() instanceof EntityLivingBase)) return;
        EntityLivingBase entity = (EntityLivingBase) event.getEntity();
        if (entity.field_70170_p.field_72995_K) return;
        // Only entities tracked in ACTIVE have their healing reduced.
        if (!ACTIVE.containsKey(entity.func_110124_au())) return;
        // Zero and negative heal amounts are left unchanged.
        if (event.getAmount() <= 0) return;

        // Scale down healing while Lethality is active.
        event.setAmount(event.getAmount() * PotionLethality.HEALING_MULTIPLIER);
    }
}
