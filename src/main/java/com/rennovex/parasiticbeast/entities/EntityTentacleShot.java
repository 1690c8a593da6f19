package com.rennovex.parasiticbeast.entities;

import com.rennovex.parasiticbeast.events.ParasiteGatingHandler;
import com.rennovex.parasiticbeast.events.PenaltyHandler;
import com.rennovex.parasiticbeast.events.TentacleLifestealHandler;
import com.rennovex.parasiticbeast.items.ItemMorphedSeekingTentacle;
import com.rennovex.parasiticbeast.network.MessageTentacleParticle;
import com.rennovex.parasiticbeast.network.PacketHandler;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.entity.projectile.EntityArrow;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.DamageSource;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;

/**
 * Tentacle projectile used with the Morphed Seeking Tentacle.
 *
 * <p>On hitting a living target it deals charge- and zone-scaled damage, heals the
 * shooter a little, applies bleeding and, outside close range, the penalty effect.
 * Clients are told to show a retract (hit) or wobble-retract (miss) visual.
 *
 * <h3>Tweaking</h3>
 * <ul>
 *   <li>{@link #MAX_RANGE} — blocks the bolt can travel before it despawns.</li>
 *   <li>Zone multipliers live in {@link #damageMultiplier}.</li>
 * </ul>
 */
public class EntityTentacleShot extends EntityArrow {

    public enum HitZone { BODY, CHEST, HEAD }

    /**
     * Compared squared: 150 blocks checks against 22500.
     */
    public static double MAX_RANGE = 150.0;

    /** 0..1 charge, set at spawn via {@link #setChargeFraction}. */
    private float chargeFraction;

    private double spawnX, spawnY, spawnZ;
    private boolean spawnRecorded = false;

    /**
     * Charge stays 0 here until set or loaded from NBT, and a zero charge makes the hit deal zero
     * damage.
     */
    public EntityTentacleShot(World world) {
        super(world);
        field_70251_a = PickupStatus.DISALLOWED;
    }

    public EntityTentacleShot(World world, EntityLivingBase shooter, float chargeFraction) {
        super(world, shooter);
        field_70251_a = PickupStatus.DISALLOWED;
        // Stored as given. Damage scales linearly with it, so 0.5 halves the hit.
        setChargeFraction(chargeFraction);
    }

    public void setChargeFraction(float f) { this.chargeFraction = f; }
    public float  getChargeFraction()      { return chargeFraction;  }

    @Override
    public void func_70071_h_() {
        if (!spawnRecorded) {
            spawnX = field_70165_t;
            spawnY = field_70163_u;
            spawnZ = field_70161_v;
            spawnRecorded = true;
        }

        // Move first, then add a slight upward drift and never count as stuck in the ground.
        super.func_70071_h_();
        field_70181_x += 0.05;
        field_70254_i = false;

        // Server only. The miss packet goes out before removal so clients can show the
        // wobble-retract.
        if (!field_70170_p.field_72995_K) {
            double dx = field_70165_t - spawnX;
            double dy = field_70163_u - spawnY;
            double dz = field_70161_v - spawnZ;
            if (dx * dx + dy * dy + dz * dz >= MAX_RANGE * MAX_RANGE) {
                broadcastMiss(field_70165_t, field_70163_u, field_70161_v);
                this.func_70106_y();
            }
        }
    }

    // Persist charge and spawn state so the range limit survives reloads.
    @Override
    public void func_70014_b(NBTTagCompound tag) {
        // Keys written here must match those read in the method below.
        super.func_70014_b(tag);
        tag.func_74776_a("ChargeFraction", chargeFraction);
        tag.func_74780_a("SpawnX", spawnX);
        tag.func_74780_a("SpawnY", spawnY);
        tag.func_74780_a("SpawnZ", spawnZ);
        tag.func_74757_a("SpawnRecorded", spawnRecorded);
    }

    @Override
    public void func_70037_a(NBTTagCompound tag) {
        super.func_70037_a(tag);
        // A tag without these keys loads as charge 0 and spawnRecorded false, so the spawn point
        // is re-captured on the next tick.
        this.chargeFraction = tag.func_74760_g("ChargeFraction");
        this.spawnX = tag.func_74769_h("SpawnX");
        this.spawnY = tag.func_74769_h("SpawnY");
        this.spawnZ = tag.func_74769_h("SpawnZ");
        this.spawnRecorded = tag.func_74767_n("SpawnRecorded");
    }

    @Override
    protected ItemStack func_184550_j() {
        return new ItemStack(Items.field_151032_g);
    }

    // ------------------------------------------------------------------
    // Hit behaviour
    // ------------------------------------------------------------------

    @Override
    protected void func_184549_a(RayTraceResult result) {
        // Block hit → miss. Broadcast the miss visual on the server without applying damage.
        if (result.field_72313_a == RayTraceResult.Type.BLOCK) {
            // Packets are sent only from the server. The client just removes the bolt.
            if (!field_70170_p.field_72995_K) broadcastMiss(field_70165_t, field_70163_u, field_70161_v);
            this.func_70106_y();
            return;
        }
        // Neither block nor entity — just remove.
        if (result.field_72313_a != RayTraceResult.Type.ENTITY) {
            this.func_70106_y();
            return;
        }

        // Entity — only hit living targets.
        if (!(result.field_72308_g instanceof EntityLivingBase)) {
            if (!field_70170_p.field_72995_K) broadcastMiss(field_70165_t, field_70163_u, field_70161_v);
            this.func_70106_y();
            return;
        }
        // Clients remove the bolt on a living hit. Damage and effects happen only on the server.
        if (field_70170_p.field_72995_K) {
            this.func_70106_y();
            return;
        }

        // A hit on the shooter returns without removing the bolt, so it keeps flying.
        EntityLivingBase target = (EntityLivingBase) result.field_72308_g;
        // Ignore the shooter and never hit creative players.
        if (target == field_70250_c) return;
        if (target instanceof EntityPlayer
                && ((EntityPlayer) target).field_71075_bZ.field_75098_d) {
            this.func_70106_y();
            return;
        }
        // Player shooters must be eligible.
        if (field_70250_c instanceof EntityPlayer) {
            // An ineligible player's bolt vanishes with no damage, effects or packet.
            if (!ParasiteGatingHandler
                    .isEligibleForWeapons((EntityPlayer) field_70250_c)) {
                this.func_70106_y();
                return;
            }
        }

        HitZone zone = detectZone(target);
        // Half charge on a chest hit gives ATTACK_DAMAGE × 0.5 × CRIT_CHEST_MULTIPLIER.
        float damage = (float) ItemMorphedSeekingTentacle.ATTACK_DAMAGE * chargeFraction * damageMultiplier(zone);

        // Within 5 blocks of the shooter, damage drops to 5% and no penalty is applied.
        boolean closeRange = false;
        // With no shooter, close range never applies: full damage and the penalty always.
        if (field_70250_c != null) {
            // Measured between target and shooter, not along the bolt's path.
            double distance = target.func_70032_d(field_70250_c);
            if (distance < ItemMorphedSeekingTentacle.CLOSE_RANGE_THRESHOLD) {
                closeRange = true;
                damage *= ItemMorphedSeekingTentacle.CLOSE_RANGE_MULTIPLIER;
            }
        }

        // A player shooter gets player attribution, another living shooter mob attribution,
        // anything else a fixed source.
        DamageSource source;
        if (field_70250_c instanceof EntityPlayer) {
            source = DamageSource.func_76365_a((EntityPlayer) field_70250_c);
        } else if (field_70250_c instanceof EntityLivingBase) {
            source = DamageSource.func_76358_a((EntityLivingBase) field_70250_c);
        } else {
            source = DamageSource.field_76376_m;
        }

        // Apply damage directly to health, only when the target has no hurt-resistance time left.
        if (target.field_70172_ad <= 0) {
            // A tiny hit triggers hurt feedback and attributes the damage to the source.
            target.func_70097_a(source, 0.001f);
            // Read after the 0.001 hit. Damage is then applied by setting health, so armor and
            // resistance reduce only that tiny hit. That hit also starts the hurt-resistance
            // timer, so a second bolt within it skips damage and lifesteal.
            float oldHealth = target.func_110143_aJ();
            float newHealth = Math.max(oldHealth - damage, 0f);
            target.func_70606_j(newHealth);
            if (newHealth <= 0f && !target.field_70128_L) {
                // Health reached zero but the target is not dead yet (a hit on it now
                // would be refused): let it die from the source so the kill registers.
                target.func_70645_a(source);
            }
            // Lifesteal: 4% of actual damage dealt heals the shooter.
            if (field_70250_c instanceof EntityPlayer) {
                // Counts only health actually removed: a target at 10 health hit for 40 counts 10.
                TentacleLifestealHandler
                    .applyLifesteal((EntityPlayer) field_70250_c, oldHealth - newHealth, ItemMorphedSeekingTentacle.LIFESTEAL_PERCENT);
            }
        }
        // Bleeding and the penalty apply even when hurt resistance skipped the damage.
        applyBleeding(target, bleedingAmplifier(zone));
        if (!closeRange) {
            PenaltyHandler.applyPenalty(target);
        }

        // Consume durability on the shooter's active tentacle.
        if (field_70250_c instanceof EntityPlayer) {
            EntityPlayer pl = (EntityPlayer) field_70250_c;
            // Only the item in use is charged. Any other or empty active stack costs no
            // durability.
            ItemStack held = pl.func_184607_cu();
            if (held != null
                    && held.func_77973_b() instanceof ItemMorphedSeekingTentacle) {
                held.func_77972_a(1, pl);
            }
        }

        // Server: notify clients to retract the bolt visual at the hit location.
        if (!field_70170_p.field_72995_K) broadcastRetract(field_70165_t, field_70163_u, field_70161_v);
        this.func_70106_y();
    }

    // ------------------------------------------------------------------
    // Visual-sync packet helpers
    // ------------------------------------------------------------------

    /** Miss: broadcasts a wobble-then-retract visual. */
    private void broadcastMiss(double x, double y, double z) {
        // -1 stands for no shooter.
        int shooterId = field_70250_c != null ? field_70250_c.func_145782_y() : -1;
        sendTentaclePacket(MessageTentacleParticle.wobbleRetract(
            x, y, z, shooterId, this.func_145782_y()));
    }

    /** Hit: just retract the visual. */
    private void broadcastRetract(double x, double y, double z) {
        int shooterId = field_70250_c != null ? field_70250_c.func_145782_y() : -1;
        sendTentaclePacket(MessageTentacleParticle.retractOnly(
            x, y, z, shooterId, this.func_145782_y()));
    }

    private void sendTentaclePacket(MessageTentacleParticle msg) {
        // A set, so a player near both the bolt and its shooter gets one packet, not two.
        Set<EntityPlayerMP> recipients = new HashSet<>();
        // Everyone within 96 blocks of the bolt.
        recipients.addAll(field_70170_p.func_72872_a(
            EntityPlayerMP.class,
            this.func_174813_aQ().func_186662_g(96.0)));
        // The shooter is always included.
        if (field_70250_c instanceof EntityPlayerMP) {
            recipients.add((EntityPlayerMP) field_70250_c);
        } else if (field_70250_c != null) {
            // Non-player shooter: also include players within 96 blocks of it.
            recipients.addAll(field_70170_p.func_72872_a(
                EntityPlayerMP.class,
                field_70250_c.func_174813_aQ().func_186662_g(96.0)));
        }
        for (EntityPlayerMP p : recipients) {
            PacketHandler.INSTANCE.sendTo(msg, p);
        }
    }

    /**
     * For a 2-block-tall box from y=64, the head band is 65.5 to 66, padded 0.1 each way, and the
     * chest band is 64.8 to 65.5.
     */
    private HitZone detectZone(EntityLivingBase target) {
        // Approximate the hit zone by tracing the bolt's path this tick (its position along
        // its motion) against head and chest bands of the target's bounding box.
        Vec3d origin = new Vec3d(
            field_70165_t, field_70163_u, field_70161_v);
        Vec3d end = origin.func_178787_e(
            new Vec3d(
                field_70159_w, field_70181_x, field_70179_y));

        AxisAlignedBB aabb = target.func_174813_aQ();

        // Head: top band from 75% height to top of bbox, padded by 0.1.
        double headLo = aabb.field_72338_b + (aabb.field_72337_e - aabb.field_72338_b) * 0.75;
        AxisAlignedBB headBox = new AxisAlignedBB(
            aabb.field_72340_a, headLo, aabb.field_72339_c,
            aabb.field_72336_d, aabb.field_72337_e, aabb.field_72334_f).func_72321_a(0.1, 0.1, 0.1);
        // Head is tested first, so the shared 0.75 boundary and the padded overlap count as head.
        if (headBox.func_72327_a(origin, end) != null) return HitZone.HEAD;

        // Chest: upper-mid band (40%..75%).
        double chestLo = aabb.field_72338_b + (aabb.field_72337_e - aabb.field_72338_b) * 0.4;
        double chestHi = aabb.field_72338_b + (aabb.field_72337_e - aabb.field_72338_b) * 0.75;
        AxisAlignedBB chestBox = new AxisAlignedBB(
            aabb.field_72340_a, chestLo, aabb.field_72339_c,
            aabb.field_72336_d, chestHi, aabb.field_72334_f);
        // The chest box is not padded, unlike the head box.
        if (chestBox.func_72327_a(origin, end) != null) return HitZone.CHEST;

        // Anything missing both bands counts as body, including a trace that misses the box
        // entirely.
        return HitZone.BODY;
    }

    private static float damageMultiplier(HitZone z) {
        switch (z) {
            case HEAD:  return ItemMorphedSeekingTentacle.CRIT_HEAD_MULTIPLIER;
            case CHEST: return ItemMorphedSeekingTentacle.CRIT_CHEST_MULTIPLIER;
            default:    return 1.0f;
        }
    }

    private static int bleedingAmplifier(HitZone z) {
        // Higher zones bleed harder; applyBleeding keeps a stronger existing bleed.
        switch (z) {
            case HEAD:  return 7;
            case CHEST: return 5;
            default:    return 1;
        }
    }

    private static void applyBleeding(EntityLivingBase target, int amplifier) {
        Potion bleeding = Potion.field_188414_b.func_82594_a(
            new ResourceLocation("srparasites", "bleeding"));
        if (bleeding == null) return;
        PotionEffect existing = target.func_70660_b(bleeding);
        int duration = ItemMorphedSeekingTentacle.BLEEDING_DURATION;
        // Replaces only a missing or weaker bleed. An equal amplifier does not refresh its
        // duration.
        if (existing == null || existing.func_76458_c() < amplifier) {
            target.func_70690_d(new PotionEffect(
                bleeding, duration, amplifier, false, false));
        }
    }
}
