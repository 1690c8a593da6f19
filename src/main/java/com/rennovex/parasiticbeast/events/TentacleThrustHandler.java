/*
 * Replaces the normal melee hit of the stabbing and tearing tentacles with a server-side thrust
 * that strikes every living entity inside a box laid along the player's look direction. A swing
 * that hits an entity arrives through onAttackEntity. That method cancels the event, sets the
 * depth to the target's distance capped by maxRange, and either thrusts at once (tearing) or
 * stores a PendingThrust (stabbing). onLivingUpdate fires stored thrusts once their tick arrives,
 * and detects the start of a stabbing swing that hit nothing, sizing that thrust to the farthest
 * entity in the beam. Tearing swings into air come in through handleTearingAirAttack instead, and
 * the three UUID-keyed maps carry per-player state between these handlers across ticks.
 */
package com.rennovex.parasiticbeast.events;

import com.rennovex.parasiticbeast.items.ItemMorphedStabbingTentacle;
import com.rennovex.parasiticbeast.items.ItemMorphedTearingTentacle;
import com.rennovex.parasiticbeast.sounds.ModSounds;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.DamageSource;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.Vec3d;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.fml.common.eventhandler.EventPriority;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

public class TentacleThrustHandler {

    /**
     * Snapshot of a stabbing thrust waiting for its impact tick; the stack and item are captured
     * at the swing, so the thrust later uses them even if the player has switched items by then.
     */
    private static final class PendingThrust {
        final ItemStack held;
        final Item item;
        final double depth;
        /**
         * Compared against the player's field_70173_aa counter in onLivingUpdate; the thrust fires
         * on the first update where that counter has reached this value.
         */
        final int fireAtTick;

        PendingThrust(ItemStack held, Item item, double depth, int fireAtTick) {
            this.held = held;
            this.item = item;
            this.depth = depth;
            this.fireAtTick = fireAtTick;
        }
    }

    /**
     * Set when onAttackEntity handles a swing, so the rising-edge check in onLivingUpdate does not
     * also schedule an air thrust for the same swing; cleared by that check or once the swing
     * ends.
     */
    private final Map<UUID, Boolean> hitThisTick = new HashMap<>();
    /**
     * Previous tick's swing state per player, used to spot the false-to-true change that marks a
     * new swing; only updated while a tentacle is held.
     */
    private final Map<UUID, Boolean> wasSwinging = new HashMap<>();
    /**
     * Holds at most one pending thrust per player, so scheduling again before it fires replaces
     * the earlier one.
     */
    private final Map<UUID, PendingThrust> pendingThrust = new HashMap<>();

    @SubscribeEvent(priority = EventPriority.HIGH)
    public void onAttackEntity(AttackEntityEvent event) {
        EntityPlayer player = event.getEntityPlayer();
        if (player.field_70170_p.field_72995_K) return;

        ItemStack held = player.func_184614_ca();
        Item item = held.func_77973_b();
        if (!(item instanceof ItemMorphedStabbingTentacle)
                && !(item instanceof ItemMorphedTearingTentacle)) return;
        if (!(event.getTarget() instanceof EntityLivingBase)) return;

        hitThisTick.put(player.func_110124_au(), true);
        // Cancelling stops the normal attack on the target; its damage comes only from the thrust
        // below, which hits it along with everything else in the beam.
        event.setCanceled(true);

        // Anchor thrust depth to the swung target, clamped to the weapon's max range.
        EntityLivingBase primary = (EntityLivingBase) event.getTarget();
        // For example, a target 2.5 away with a max range of 4 gives depth 2.5, while a target 6
        // away gives 4.
        double depth = Math.min(maxRange(item), player.func_70032_d(primary));
        if (item instanceof ItemMorphedStabbingTentacle) {
            schedulePendingThrust(player, held, item, depth);
        } else {
            doThrust(player, held, item, depth);
        }
    }

    @SubscribeEvent
    public void onLivingUpdate(LivingEvent.LivingUpdateEvent event) {
        if (!(event.getEntity() instanceof EntityPlayer)) return;
        EntityPlayer player = (EntityPlayer) event.getEntity();
        if (player.field_70170_p.field_72995_K) return;

        UUID id = player.func_110124_au();

        // The pending thrust is handled before the held-item test, so a stored stab still lands
        // after the player switches to another item.
        PendingThrust pending = pendingThrust.get(id);
        if (pending != null && player.field_70173_aa >= pending.fireAtTick) {
            pendingThrust.remove(id);
            doThrust(player, pending.held, pending.item, pending.depth);
        }

        ItemStack held = player.func_184614_ca();
        Item item = held.func_77973_b();
        if (!(item instanceof ItemMorphedStabbingTentacle)
                && !(item instanceof ItemMorphedTearingTentacle)) {
            return;
        }
        boolean swingingNow = player.field_82175_bq;
        boolean swingingPrev = wasSwinging.getOrDefault(id, false);
        wasSwinging.put(id, swingingNow);
        if (!swingingNow) hitThisTick.remove(id); // a tearing hit, or one mid-swing: no swing start took it

        // Tearing tentacles thrust through handleTearingAirAttack instead, so the
        // rising-edge block below is stabbing-only.
        if (item instanceof ItemMorphedTearingTentacle) return;

        // Rising edge: a swing just started (was=false, now=true).
        if (swingingNow && !swingingPrev) {
            // If onAttackEntity already handled this swing, skip. Otherwise it was a
            // swing into air, so thrust up to the farthest entity in the beam.
            boolean hitSomething = hitThisTick.remove(id) != null;
            if (hitSomething) return;

            double max = maxRange(item);
            // This is 0 when no other entity is in range; the stab is still scheduled and, when it
            // fires, hits nothing and can only play the miss sound.
            double depth = farthestEntityInBeam(player, max);

            schedulePendingThrust(player, held, item, depth);
        }
    }

    private void schedulePendingThrust(EntityPlayer player, ItemStack held, Item item, double depth) {
        // Converts the impact time to ticks at 20 per second: an impact time of 0.3 gives
        // Math.round(6.0F) = 6, so the thrust fires six ticks after the swing.
        int delayTicks = Math.round(ItemMorphedStabbingTentacle.THRUST_IMPACT_TIME * 20.0F);
        int fireAtTick = player.field_70173_aa + delayTicks;
        pendingThrust.put(player.func_110124_au(),
                new PendingThrust(held, item, depth, fireAtTick));
    }

    /**
     * Entry point for tearing swings that hit no entity. Unlike the stabbing path it thrusts
     * immediately, and it does nothing when the beam holds no other entity, since depth is then 0.
     */
    public static void handleTearingAirAttack(EntityPlayer player) {
        if (player == null || player.field_70170_p.field_72995_K) return;
        ItemStack held = player.func_184614_ca();
        Item item = held.func_77973_b();
        if (!(item instanceof ItemMorphedTearingTentacle)) {
            return;
        }
        if (!ParasiteGatingHandler.isEligibleForWeapons(player)) return;
        double max = maxRange(item);
        double depth = farthestEntityInBeam(player, max);
        if (depth <= 0) return;
        doThrust(player, held, item, depth);
    }

    private static void doThrust(EntityPlayer player, ItemStack held, Item item, double depth) {
        // Checked at fire time, so a delayed stab is dropped if the player is no longer eligible
        // when it lands.
        if (!ParasiteGatingHandler.isEligibleForWeapons(player)) return;
        boolean stabbing = item instanceof ItemMorphedStabbingTentacle;
        // Only tearing suppresses knockback, and damage is used only for tearing hits, since
        // stabbing damage goes through hitStabbing.
        boolean noKnockback = item instanceof ItemMorphedTearingTentacle;
        double damage = attackDamage(item);

        int hitCount = 0;
        if (depth > 0) {
            List<EntityLivingBase> targets = entitiesInBeam(player, depth);
            for (EntityLivingBase entity : targets) {
                if (entity == player) continue;
                // Motion is read before the hit so that, for tearing tentacles, it can be written
                // back afterwards, undoing any velocity the hit added.
                double motionX = entity.field_70159_w;
                double motionY = entity.field_70181_x;
                double motionZ = entity.field_70179_y;
                if (stabbing) {
                    hitStabbing(player, entity);
                } else {
                    entity.func_70097_a(DamageSource.func_76365_a(player), (float) damage);
                }
                if (noKnockback) {
                    entity.field_70159_w = motionX;
                    entity.field_70181_x = motionY;
                    entity.field_70179_y = motionZ;
                    entity.field_70133_I = false;
                }
                // held.func_77972_a(1, player) runs once per entity struck, not once per thrust,
                // so a thrust through three entities calls it three times.
                held.func_77972_a(1, player);
                hitCount++;
                if (stabbing) {
                    // Applied after every stabbing hit, whether or not hitStabbing actually dealt
                    // damage.
                    LethalityHandler.applyLethality(entity);
                }
            }
        }

        // The sound plays even when nothing was hit, choosing the miss sound when hitCount is 0.
        if (stabbing && ImmersiveCombatDetection.isInstalled()) {
            player.field_70170_p.func_184133_a(null, player.func_180425_c(),
                    hitCount > 0 ? ModSounds.STAB_IMPACT : ModSounds.STAB_IMPACTNOT,
                    SoundCategory.PLAYERS, 1.0F, 1.0F);
        }
    }

    /**
     * Two-stage stab: normal damage goes through func_70097_a first. The true damage follows only
     * if that lowered health and left the target alive, and lifesteal is based on the true damage
     * actually removed.
     */
    private static void hitStabbing(EntityPlayer player, EntityLivingBase entity) {
        float before = entity.func_110143_aJ();
        entity.func_70097_a(DamageSource.func_76365_a(player),
                (float) ItemMorphedStabbingTentacle.NORMAL_DAMAGE);
        float normalDealt = Math.max(0f, before - entity.func_110143_aJ());
        if (normalDealt <= 0f) return;
        if (entity.func_110143_aJ() <= 0f) return;
        float trueDealt = dealTrueDamage(player, entity,
                (float) ItemMorphedStabbingTentacle.TRUE_DAMAGE);
        TentacleLifestealHandler.applyLifesteal(player, trueDealt, ItemMorphedStabbingTentacle.LIFESTEAL_PERCENT);
    }

    /**
     * Subtracts the amount straight from current health and returns only the part really removed.
     * Example: health 6 and amount 8 give dealt 6 and newHealth -2, so health is set to 0 and
     * func_70645_a is called with a player damage source.
     */
    private static float dealTrueDamage(EntityPlayer player, EntityLivingBase target, float amount) {
        if (amount <= 0f || target.func_110143_aJ() <= 0f) return 0f;
        float dealt = Math.min(amount, target.func_110143_aJ());
        float newHealth = target.func_110143_aJ() - amount;
        if (newHealth <= 0f) {
            target.func_70606_j(0f);
            target.func_70645_a(DamageSource.func_76365_a(player));
        } else {
            target.func_70606_j(newHealth);
        }
        return dealt;
    }

    private static List<EntityLivingBase> entitiesInBeam(EntityPlayer player, double depth) {
        AxisAlignedBB box = beamBox(player, depth);
        // Returns every living entity in the box, the player included, which is why callers skip
        // the player.
        return player.field_70170_p.func_72872_a(EntityLivingBase.class, box);
    }

    /**
     * Distances are measured from the player rather than the beam origin, and anything beyond
     * maxRange is ignored even if the box reaches it; returns 0.0 when nothing qualifies.
     */
    private static double farthestEntityInBeam(EntityPlayer player, double maxRange) {
        List<EntityLivingBase> targets = entitiesInBeam(player, maxRange);
        double farthest = 0.0;
        for (EntityLivingBase entity : targets) {
            if (entity == player) continue;
            double dist = player.func_70032_d(entity);
            if (dist <= maxRange && dist > farthest) {
                farthest = dist;
            }
        }
        return farthest;
    }

    private static AxisAlignedBB beamBox(EntityPlayer player, double depth) {
        // The beam starts at the player position raised by func_70047_e() minus 0.5.
        Vec3d origin = player.func_174791_d().func_72441_c(0, player.func_70047_e() - 0.5, 0);
        Vec3d look = player.func_70040_Z();
        Vec3d end = origin.func_178787_e(look.func_186678_a(depth));
        // The box spans the segment's extremes padded 0.5 sideways and 1.0 vertically, so a
        // diagonal look yields a wide box. Example: origin (0, 1, 0), look along +X and depth 4
        // give x -0.5 to 4.5, y 0 to 2 and z -0.5 to 0.5.
        double half = 0.5;
        double halfH = 1.0;
        return new AxisAlignedBB(
                Math.min(origin.field_72450_a, end.field_72450_a) - half,
                Math.min(origin.field_72448_b, end.field_72448_b) - halfH,
                Math.min(origin.field_72449_c, end.field_72449_c) - half,
                Math.max(origin.field_72450_a, end.field_72450_a) + half,
                Math.max(origin.field_72448_b, end.field_72448_b) + halfH,
                Math.max(origin.field_72449_c, end.field_72449_c) + half);
    }

    /**
     * Returns 0.0 for any other item; every caller passes a tentacle item after its own type
     * checks.
     */
    private static double maxRange(Item item) {
        if (item instanceof ItemMorphedStabbingTentacle) {
            return ItemMorphedStabbingTentacle.MAX_RANGE;
        }
        if (item instanceof ItemMorphedTearingTentacle) {
            return ItemMorphedTearingTentacle.MAX_RANGE;
        }
        return 0.0;
    }

    private static double attackDamage(Item item) {
        if (item instanceof ItemMorphedStabbingTentacle) {
            return ItemMorphedStabbingTentacle.ATTACK_DAMAGE;
        }
        if (item instanceof ItemMorphedTearingTentacle) {
            return ItemMorphedTearingTentacle.ATTACK_DAMAGE;
        }
        return 0.0;
    }
}
