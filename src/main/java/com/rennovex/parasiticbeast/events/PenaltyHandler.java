/*
 * Tracks two timers per entity, keyed by UUID in static maps: a penalty countdown that emits dark
 * red particles, and a list of damage-over-time instances that stack. applyPenalty starts the
 * countdown together with a potion effect, and onHealDetected appends a DOT. onLivingUpdate
 * advances both once per server-side entity update. Both entries are removed once the entity's
 * health reaches zero.
 */
package com.rennovex.parasiticbeast.events;

import com.rennovex.parasiticbeast.effects.ModEffects;
import com.rennovex.parasiticbeast.effects.PotionPenalty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.world.WorldServer;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

/**
 * ▸ Bloedkleurige deeltjes zolang een penalty actief is
 * ▸ Wanneer een genezing wordt gedetecteerd:
 *     - DOT stapelt bij elke gemelde heal
 *     - meerdere DOTs kunnen tegelijk actief zijn → damage stapelt
 */
public class PenaltyHandler {

    private static final Random RAND = new Random();

    // Donkerrode kleur voor de deeltjes
    private static final float[] COLOR = { 0.45f, 0.10f, 0.08f };

    /**
     * Particles are spawned only on updates where field_70173_aa is a multiple of 5.
     */
    private static final int PARTICLE_INTERVAL_TICKS = 5;

    private static final DamageSource PENALTY_DAMAGE = new DamageSource("penalty");

    // ── Actieve penalty map ──────────────────────────────────
    private static final Map<UUID, Integer> ACTIVE = new HashMap<>();

    // ── DOT map: UUID → lijst van actieve DOT-instanties ─────
    private static final Map<UUID, List<DotInstance>> DOTS = new HashMap<>();

    private static final class DotInstance {
        int ticksUntilNextDamage = PotionPenalty.DOT_INTERVAL_TICKS;
        int ticksRemaining       = PotionPenalty.DOT_DURATION_TICKS;
    }

    /**
     * Voegt een penalty toe, met bijbehorend potion-effect.
     */
    public static void applyPenalty(EntityLivingBase target) {
        // Re-applying overwrites the remaining count, resetting it to DURATION_TICKS instead of
        // adding to it.
        ACTIVE.put(target.func_110124_au(), PotionPenalty.DURATION_TICKS);
        target.func_70690_d(new PotionEffect(ModEffects.PENALTY, PotionPenalty.DURATION_TICKS, 0, false, true));
    }

    public static boolean isPenaltyActive(EntityLivingBase e) {
        return ACTIVE.containsKey(e.func_110124_au());
    }

    /** Directe schade die armor, weerstand en absorptie helemaal omzeilt (voor DOT). */
    private static void dealTrueDamage(EntityLivingBase target, float amount) {
        // Does nothing for a non-positive amount or a target already at zero health. Health 3
        // minus 5 gives -2, so health is set to 0 and PENALTY_DAMAGE is passed to func_70645_a;
        // health 8 minus 5 just sets 3.
        if (amount <= 0f || target.func_110143_aJ() <= 0f) return;
        float newHealth = target.func_110143_aJ() - amount;
        if (newHealth <= 0f) {
            target.func_70606_j(0f);
            target.func_70645_a(PENALTY_DAMAGE);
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

        // Dropping both entries here keeps a dead entity's DOTs and penalty from continuing.
        if (entity.func_110143_aJ() <= 0f) { ACTIVE.remove(id); DOTS.remove(id); return; }

        // ── DOT update ────────────────────────────────────────
        List<DotInstance> instances = DOTS.get(id);
        if (instances != null && !instances.isEmpty()) {
            Iterator<DotInstance> it = instances.iterator();
            while (it.hasNext()) {
                DotInstance dot = it.next();
                dot.ticksUntilNextDamage--;
                // The health check stops further hits in the same update once an earlier instance
                // has brought health to zero.
                if (dot.ticksUntilNextDamage <= 0 && entity.func_110143_aJ() > 0f) {
                    dealTrueDamage(entity, PotionPenalty.DOT_DAMAGE_PER_TICK);
                    dot.ticksUntilNextDamage = PotionPenalty.DOT_INTERVAL_TICKS;
                }
                dot.ticksRemaining--;
                if (dot.ticksRemaining <= 0) it.remove();
            }
            // Removes the empty list so the map holds only entities with live DOTs.
            if (instances.isEmpty()) DOTS.remove(id);
        }

        // ── Penalty update ────────────────────────────────────
        Integer remaining = ACTIVE.get(id);
        // DOTs above run even without an active penalty; only the particles and countdown need
        // one.
        if (remaining == null) return;

        if (entity.field_70170_p instanceof WorldServer && entity.field_70173_aa % PARTICLE_INTERVAL_TICKS == 0) {
            WorldServer world = (WorldServer) entity.field_70170_p;
            // With field_70130_N of 0.6, x and z land within ±0.3 of the entity's position. y lies
            // between field_70163_u and field_70163_u plus field_70131_O.
            double x = entity.field_70165_t + (RAND.nextDouble() - 0.5) * entity.field_70130_N;
            double y = entity.field_70163_u + entity.field_70131_O * RAND.nextDouble();
            double z = entity.field_70161_v + (RAND.nextDouble() - 0.5) * entity.field_70130_N;
            world.func_175739_a(EnumParticleTypes.REDSTONE, x, y, z, 0,
                COLOR[0], COLOR[1], COLOR[2], 0.0, new int[0]);
        }
        // Counts down once per update. At zero the entry is removed, so isPenaltyActive turns
        // false.
        remaining--;
        if (remaining <= 0) ACTIVE.remove(id);
        else ACTIVE.put(id, remaining);
    }

    /** Geroepen bij elke gedetecteerde genezing. Stapelt een nieuwe DOT-instantie. */
    public static void onHealDetected(EntityLivingBase entity) {
        UUID id = entity.func_110124_au();
        List<DotInstance> instances = DOTS.get(id);
        // Each reported heal adds a new instance instead of resetting an existing one, so three
        // heals give three concurrent DOTs and triple damage on ticks they share.
        if (instances == null) { instances = new ArrayList<>(); DOTS.put(id, instances); }
        instances.add(new DotInstance());
    }
}
