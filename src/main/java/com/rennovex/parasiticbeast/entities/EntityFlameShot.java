package com.rennovex.parasiticbeast.entities;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.projectile.EntityArrow;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.world.World;

/**
 * Flame Shot projectile — a short-range, gravity-free bolt that wanders slightly
 * in flight.
 *
 * <p>On a living-entity hit (other than the shooter) it sets the target on fire and
 * applies the srparasites antimall effect. On a block hit it places fire next to the
 * hit face, rate-limited per shooter. The bolt vanishes after travelling
 * {@value #MAX_RANGE} blocks or after 60 ticks.
 */
public class EntityFlameShot extends EntityArrow {

    /** Bolt travels at most this many blocks before vanishing. */
    private static final double MAX_RANGE = 22.0;

    /** Minimum world ticks between consecutive fire placements from the same shooter. */
    private static final double IGNITE_INTERVAL_TICKS = 2.5;
    /**
     * Static and shared by all bolts: maps a shooter's UUID to the world time before which that
     * shooter places no fire. Entries are only added or overwritten.
     */
    private static final Map<UUID, Double> IGNITE_NEXT_ALLOWED = new ConcurrentHashMap<>();

    /** Burn duration in ticks — 100 ticks = 5 s. */
    public static final int BURN_TICKS = 100;

    /** Duration (ticks) of the antimall effect applied on hit. */
    private static final int ANTIMALL_TICKS = 20 * 1; // 1 second

    /** Turbulence applied each tick to give bolts a wandering arc. */
    private static final double TURBULENCE = 0.10;

    /** Per-bolt visual size multiplier (0.7–1.0), randomised at construction time. */
    private final float visualScale;

    /**
     * The spawn point is captured on the first tick, so any repositioning after construction
     * counts. It is not saved, so after a reload the range is measured from the reload position.
     */
    private double spawnX, spawnY, spawnZ;
    private boolean spawnRecorded = false;

    // ------------------------------------------------------------------
    // Constructors
    // ------------------------------------------------------------------

    /** Client-side spawn constructor. */
    public EntityFlameShot(World world) {
        super(world);
        // No pickup: the bolt never gives back its item.
        field_70251_a = PickupStatus.DISALLOWED;
        // Gravity is off, so the per-tick upward drift below is the only steady vertical bias.
        func_189654_d(true);
        // nextFloat is in [0, 1), so the scale runs from 0.7 up to just under 1.0.
        visualScale = 0.7f + field_70146_Z.nextFloat() * 0.3f;
    }

    /** Server-side constructor for a bolt fired by {@code shooter}. */
    public EntityFlameShot(World world, EntityLivingBase shooter) {
        super(world, shooter);
        field_70251_a = PickupStatus.DISALLOWED;
        func_189654_d(true);
        visualScale = 0.7f + field_70146_Z.nextFloat() * 0.3f;
    }

    /** Returns the random per-bolt size multiplier for the renderer. */
    public float getVisualScale() { return visualScale; }

    // ------------------------------------------------------------------
    // Tick
    // ------------------------------------------------------------------

    @Override
    public void func_70071_h_() {
        // Done on the first tick, not in a constructor, so it records the position the bolt
        // actually starts from.
        if (!spawnRecorded) {
            spawnX = field_70165_t;
            spawnY = field_70163_u;
            spawnZ = field_70161_v;
            spawnRecorded = true;
        }

        // The parent moves the bolt and handles collisions first. The changes below only affect
        // the next tick's motion.
        super.func_70071_h_();

        // Slight upward drift.
        field_70181_x += 0.05;

        // Never count as stuck in the ground.
        field_70254_i = false;

        // Turbulence: randomly nudge the velocity each tick.
        field_70159_w += (field_70146_Z.nextDouble() - 0.5) * TURBULENCE;
        // Each tick the horizontal nudges lie in [-0.05, 0.05) and the vertical nudge in [-0.025,
        // 0.025).
        field_70181_x += (field_70146_Z.nextDouble() - 0.5) * TURBULENCE * 0.5;
        field_70179_y += (field_70146_Z.nextDouble() - 0.5) * TURBULENCE;

        // Despawn once the bolt has traveled MAX_RANGE.
        if (!field_70170_p.field_72995_K) {
            // Squared distances avoid a square root: 22 blocks compares against 484.
            double dx = field_70165_t - spawnX;
            double dy = field_70163_u - spawnY;
            double dz = field_70161_v - spawnZ;
            if (dx * dx + dy * dy + dz * dz >= MAX_RANGE * MAX_RANGE) {
                func_70106_y();
            }
        }

        // Hard lifetime cap of 60 ticks (3 s).
        if (field_70173_aa > 60) func_70106_y();
    }

    // ------------------------------------------------------------------
    // Arrow item — a fire charge
    // ------------------------------------------------------------------

    @Override
    protected ItemStack func_184550_j() {
        return new ItemStack(Items.field_151059_bz);
    }

    // ------------------------------------------------------------------
    // Impact
    // ------------------------------------------------------------------

    @Override
    protected void func_184549_a(RayTraceResult result) {
        if (field_70170_p.field_72995_K) {
            // Client-side: just kill the entity; the server handles fire placement.
            func_70106_y();
            return;
        }
        if (result.field_72313_a == RayTraceResult.Type.ENTITY
                && result.field_72308_g instanceof EntityLivingBase) {
            EntityLivingBase target = (EntityLivingBase) result.field_72308_g;
            if (target != field_70250_c) {
                // Fire is set in seconds: 100 / 20 = 5 seconds.
                target.func_70015_d(BURN_TICKS / 20);
                applyAntimall(target);
            }
            // Hitting the shooter passes through silently (no fire, no antimall).
        } else if (result.field_72313_a == RayTraceResult.Type.BLOCK) {
            igniteBlock(result);
        }
        // The bolt is removed after every impact handled on the server.
        func_70106_y();
    }

    /**
     * Places a fire block next to the face a shot hits.
     *
     * <p>Fire is placed only if the bolt has a shooter, that shooter's cooldown of
     * {@value #IGNITE_INTERVAL_TICKS} ticks has elapsed, the cell is air and vanilla
     * fire can be placed there. On success, records the next-allowed time in
     * {@link #IGNITE_NEXT_ALLOWED} keyed by the shooter's UUID.
     */
    private void igniteBlock(RayTraceResult result) {
        // Without a block position or face there is no adjacent cell to place fire in.
        if (result.func_178782_a() == null || result.field_178784_b == null) {
            return;
        }

        // Bolts without a shooter place no fire.
        if (field_70250_c == null) {
            return;
        }
        UUID shooterId = field_70250_c.func_110124_au();
        // Kept as a double so the 2.5-tick interval can hold fractional times.
        double now = (double) field_70170_p.func_82737_E();
        Double nextAllowed = IGNITE_NEXT_ALLOWED.get(shooterId);
        // Fire at tick 100 sets the next allowed time to 102.5. A hit at tick 102 is skipped and
        // one at tick 103 may place fire.
        if (nextAllowed != null && now < nextAllowed) {
            return; // per-shooter cooldown active — skip
        }

        // The cell adjacent to the hit face.
        BlockPos firePos = result.func_178782_a().func_177972_a(result.field_178784_b);

        // Air check: firePos must be air (no fire replacing placed blocks).
        if (!field_70170_p.func_175623_d(firePos)) {
            return;
        }

        // Only place fire where vanilla fire could be placed.
        if (Blocks.field_150480_ab.func_176196_c(field_70170_p, firePos)) {
            // The cooldown is recorded only when fire is actually placed, so failed attempts do
            // not use it up.
            field_70170_p.func_175656_a(firePos, Blocks.field_150480_ab.func_176223_P());
            double base = (nextAllowed != null) ? Math.max(now, nextAllowed) : now;
            IGNITE_NEXT_ALLOWED.put(shooterId, base + IGNITE_INTERVAL_TICKS);
        }
    }

    // ------------------------------------------------------------------
    // Helpers
    // ------------------------------------------------------------------

    private static void applyAntimall(EntityLivingBase target) {
        // Looked up by registry name on every call. A missing effect is skipped rather than
        // treated as an error.
        Potion antimall = Potion.field_188414_b.func_82594_a(
            new ResourceLocation("srparasites", "antimall")
        );
        if (antimall == null) return; // srparasites not installed
        // Amplifier 0, not ambient, no particles.
        target.func_70690_d(new PotionEffect(antimall, ANTIMALL_TICKS, 0, false, false));
    }
}
