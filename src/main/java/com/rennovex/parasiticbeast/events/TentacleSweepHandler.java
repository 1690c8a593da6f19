/*
 * Turns a tentacle attack on the server into a delayed area sweep. A hit is canceled and recorded
 * with its target, a swing that hits nothing is recorded with no target, and once
 * SWING_HIT_DELAY_TICKS have passed the player's living update calls doSweep. doSweep damages the
 * primary target and the living entities in a box ahead of the player, scaled by
 * proximityMultiplier. State is kept per player UUID in three maps, and the static
 * applyingDelayedDamage flag lets the sweep's own damage past the attack hook, where onLivingHurt
 * then adds disembowelment.
 */
package com.rennovex.parasiticbeast.events;

import com.rennovex.parasiticbeast.effects.ModEffects;
import com.rennovex.parasiticbeast.effects.PotionDisembowelment;
import com.rennovex.parasiticbeast.items.ItemMorphedSlashingTentacle;
import com.rennovex.parasiticbeast.network.MessageSlashSweep;
import com.rennovex.parasiticbeast.network.PacketHandler;
import com.rennovex.parasiticbeast.sounds.ModSounds;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.DamageSource;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.Vec3d;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.fml.common.eventhandler.EventPriority;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

public class TentacleSweepHandler {

    /** Level 0 = disembowelment level I. */
    private static final int DISEMBOWELMENT_AMPLIFIER = 0;
    /**
     * Counted on the same player tick counter stored as startTick: a swing scheduled at tick 100
     * resolves on the first update at tick 123 or later.
     */
    private static final int SWING_HIT_DELAY_TICKS = 23;

    private static boolean applyingDelayedDamage = false;

    /**
     * startTick is the player's tick count at scheduling; primaryTarget is null for a swing that
     * hit nothing.
     */
    private static final class PendingSwing {
        final long startTick;
        final EntityLivingBase primaryTarget;

        PendingSwing(long startTick, EntityLivingBase primaryTarget) {
            this.startTick = startTick;
            this.primaryTarget = primaryTarget;
        }
    }

    private final Map<UUID, PendingSwing> pendingSwings = new HashMap<>();
    /**
     * Marks that a hit already scheduled the swing, so the next swing start does not also schedule
     * a miss.
     */
    private final Map<UUID, Boolean> hitThisTick = new HashMap<>();
    /**
     * Swing flag from the previous update, used to spot the tick a swing starts.
     */
    private final Map<UUID, Boolean> wasSwinging = new HashMap<>();

    // ------------------------------------------------------------------
    // 1. Intercept primary hit: cancel vanilla damage, schedule sweep
    // ------------------------------------------------------------------
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public void onLivingAttack(LivingAttackEvent event) {
        if (!(event.getSource().func_76346_g() instanceof EntityPlayer)) return;
        EntityPlayer player = (EntityPlayer) event.getSource().func_76346_g();
        if (player.field_70170_p.field_72995_K) return;

        ItemStack held = player.func_184614_ca();
        if (!(held.func_77973_b() instanceof ItemMorphedSlashingTentacle)) return;

        if (!(event.getEntity() instanceof EntityLivingBase)) return;
        EntityLivingBase target = (EntityLivingBase) event.getEntity();
        if (target == player) return;

        // Delayed sweep damage: do not swallow recursive attacks while re-entering this event.
        if (applyingDelayedDamage) return;

        // Cancel vanilla damage; the delayed sweep deals it instead.
        event.setCanceled(true);

        UUID id = player.func_110124_au();
        hitThisTick.put(id, true);
        // If a swing is already pending, putIfAbsent keeps it, so this hit's target is not
        // recorded and only the earlier sweep runs.
        schedulePendingSwing(player, target);
    }

    // ------------------------------------------------------------------
    // 2. Resolve delayed sweep and detect miss-swings (no hit → schedule)
    // ------------------------------------------------------------------
    @SubscribeEvent
    public void onLivingUpdate(LivingEvent.LivingUpdateEvent event) {
        if (!(event.getEntity() instanceof EntityPlayer)) return;
        EntityPlayer player = (EntityPlayer) event.getEntity();
        if (player.field_70170_p.field_72995_K) return;

        UUID id = player.func_110124_au();

        // Resolve delayed sweep first so it fires even when swinging state changes this tick.
        PendingSwing pending = pendingSwings.get(id);
        // Without this reset the elapsed time would stay negative, and the stale swing would wait
        // until the new entity's counter passed startTick plus the delay.
        if (pending != null && pending.startTick > player.field_70173_aa) {
            // Left by the player's previous entity (it died mid-swing): its tick count does not go on here.
            pendingSwings.remove(id);
            pending = null;
        }
        if (pending != null && (player.field_70173_aa - pending.startTick) >= SWING_HIT_DELAY_TICKS) {
            pendingSwings.remove(id);
            ItemStack held = player.func_184614_ca();
            // The entry is already removed, so if the player switched away from the tentacle the
            // swing is dropped without a sweep.
            if (held.func_77973_b() instanceof ItemMorphedSlashingTentacle) {
                EntityLivingBase primary = pending.primaryTarget;
                // A primary that fails func_70089_S is cleared, so doSweep runs only the area
                // part.
                if (primary != null && !primary.func_70089_S()) {
                    primary = null;
                }
                doSweep(player, held, primary);
            }
        }

        // Only proceed if the player is holding the tentacle.
        ItemStack held = player.func_184614_ca();
        // Returning here also skips swing tracking, so wasSwinging keeps its last value while
        // another item is held.
        if (!(held.func_77973_b() instanceof ItemMorphedSlashingTentacle)) return;

        boolean swingingNow  = player.field_82175_bq;
        boolean swingingPrev = wasSwinging.getOrDefault(id, false);
        wasSwinging.put(id, swingingNow);
        if (!swingingNow) hitThisTick.remove(id); // a hit that landed mid-swing: no swing start took it

        // A swing starts on the update where the flag turns true after being false; if a hit mark
        // is present the hit has already scheduled the sweep, otherwise a sweep with no primary
        // target is scheduled.
        if (swingingNow && !swingingPrev) {
            boolean hitSomething = hitThisTick.remove(id) != null;
            if (!hitSomething) {
                schedulePendingSwing(player, null);
            }
        }
    }

    // ------------------------------------------------------------------
    // 3. Apply disembowelment on each hit (doSweep applies the proximity falloff).
    // ------------------------------------------------------------------
    @SubscribeEvent(priority = EventPriority.NORMAL)
    public void onLivingHurt(LivingHurtEvent event) {
        // Attacks canceled by onLivingAttack never reach the hurt event, so the damage seen here
        // is the sweep's own or other damage credited to a player holding the tentacle.
        if (!(event.getSource().func_76346_g() instanceof EntityPlayer)) return;
        EntityPlayer player = (EntityPlayer) event.getSource().func_76346_g();
        if (player.field_70170_p.field_72995_K) return;

        ItemStack held = player.func_184614_ca();
        if (!(held.func_77973_b() instanceof ItemMorphedSlashingTentacle)) return;

        if (event.getEntity() instanceof EntityLivingBase) {
            applyDisembowelment((EntityLivingBase) event.getEntity());
        }
    }

    // ------------------------------------------------------------------
    // Schedule a delayed sweep; the first scheduling plays the whoosh sound.
    // ------------------------------------------------------------------
    private void schedulePendingSwing(EntityPlayer player, EntityLivingBase target) {
        UUID id = player.func_110124_au();
        // putIfAbsent returns null only when no swing was pending, so the whoosh plays once per
        // sweep, and only while ImmersiveCombatDetection.isInstalled() is true.
        PendingSwing existing = pendingSwings.putIfAbsent(id, new PendingSwing(player.field_70173_aa, target));
        if (existing == null && ImmersiveCombatDetection.isInstalled()) {
            player.field_70170_p.func_184133_a(null, player.func_180425_c(), ModSounds.SLASH1_WHOOSH, SoundCategory.PLAYERS, 1.0f, 1.0f);
        }
    }

    private void doSweep(EntityPlayer player, ItemStack held, EntityLivingBase primaryTarget) {
        // The pending entry is already gone, so an ineligible player loses the swing with no
        // damage, sound or packet.
        if (!ParasiteGatingHandler.isEligibleForWeapons(player)) return;

        double base = ItemMorphedSlashingTentacle.ATTACK_DAMAGE;
        int hitCount = 0;
        // Guard against onLivingAttack recursively swallowing our own delayed hits.
        applyingDelayedDamage = true;
        try {
            // Primary target strike — uses the same proximity falloff as area hits.
            if (primaryTarget != null && primaryTarget.func_70089_S()) {
                double dist = primaryTarget.func_70032_d(player);
                float damage = (float) (base * proximityMultiplier(dist));
                primaryTarget.func_70097_a(DamageSource.func_76365_a(player), damage);
                held.func_77972_a(1, player);
                hitCount++;
            }

            // The origin sits half a block below the player's eye height, and end lies SWEEP_DEPTH
            // along the look vector.
            Vec3d origin = player.func_174791_d().func_72441_c(0.0, player.func_70047_e() - 0.5, 0.0);
            Vec3d look = player.func_70040_Z();
            Vec3d end  = origin.func_178787_e(look.func_186678_a(ItemMorphedSlashingTentacle.SWEEP_DEPTH));

            double halfW = ItemMorphedSlashingTentacle.SWEEP_WIDTH / 2.0;
            double halfH = ItemMorphedSlashingTentacle.SWEEP_HEIGHT / 2.0;
            // The box spans origin to end on each axis, widened by halfW on x and z and by halfH
            // on y; origin x 0, end x 4 and halfW 1 give x from -1 to 5.
            AxisAlignedBB box = new AxisAlignedBB(
                    Math.min(origin.field_72450_a, end.field_72450_a) - halfW, Math.min(origin.field_72448_b, end.field_72448_b) - halfH, Math.min(origin.field_72449_c, end.field_72449_c) - halfW,
                    Math.max(origin.field_72450_a, end.field_72450_a) + halfW, Math.max(origin.field_72448_b, end.field_72448_b) + halfH, Math.max(origin.field_72449_c, end.field_72449_c) + halfW
            );

            List<EntityLivingBase> targets = player.field_70170_p.func_72872_a(EntityLivingBase.class, box);

            for (EntityLivingBase entity : targets) {
                // The query can return the player, and the primary was already struck above, so
                // both are skipped to avoid a second hit.
                if (entity == player) continue;
                if (entity == primaryTarget) continue;
                double dist = entity.func_70032_d(player);
                float damage = (float) (base * proximityMultiplier(dist));
                entity.func_70097_a(DamageSource.func_76365_a(player), damage);
                // One durability's worth of wear per hit.
                held.func_77972_a(1, player);
                hitCount++;
            }
        } finally {
            applyingDelayedDamage = false;
        }
        // Impact sound if anything was struck, otherwise the miss sound.
        if (ImmersiveCombatDetection.isInstalled()) {
            player.field_70170_p.func_184133_a(
                    null,
                    player.func_180425_c(),
                    hitCount > 0 ? ModSounds.SLASH1_IMPACT : ModSounds.SLASH1_IMPACTNOT,
                    SoundCategory.PLAYERS,
                    1.0f,
                    1.0f
            );
        }

        if (hitCount > 0) {
            MessageSlashSweep sweepMsg = new MessageSlashSweep(
                    player.field_70165_t,
                    player.field_70163_u + player.func_70047_e(),
                    player.field_70161_v,
                    player.field_70177_z
            );
            PacketHandler.INSTANCE.sendToAllTracking(sweepMsg, player);
            // sendTo also gives the message to the swinging player, alongside the players tracking
            // them.
            if (player instanceof EntityPlayerMP) {
                PacketHandler.INSTANCE.sendTo(sweepMsg, (EntityPlayerMP) player);
            }
        }
    }

    private static double proximityMultiplier(double distance) {
        final double max     = 20.0;
        final double falloff = 0.05;
        // Steps count whole 2-block bands of closeness under 20: distance 0 gives 10 steps and
        // 0.5, distance 3 gives 8 steps and 0.6, and 20 or more gives 0 steps and 1.0, so nearer
        // targets take less damage.
        int steps = (int) Math.floor((max - Math.min(distance, max)) / 2.0);
        return Math.max(0.05, 1.0 - steps * falloff);
    }

    private static void applyDisembowelment(EntityLivingBase target) {
        // Not ambient, with particles shown, lasting PotionDisembowelment.DURATION_TICKS.
        target.func_70690_d(new PotionEffect(
                ModEffects.DISEMBOWELMENT, PotionDisembowelment.DURATION_TICKS, DISEMBOWELMENT_AMPLIFIER, false, true));
    }
}
