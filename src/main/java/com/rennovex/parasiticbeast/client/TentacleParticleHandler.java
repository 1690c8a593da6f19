/*
 * Turns a tentacle hit into short client-side particle animations that follow the tentacle's path
 * between the shooter and the hit point. handle finds the shooter and takes the recorded trail for
 * the projectile. If fewer than two points were recorded, it builds a straight line from the
 * shooter to the hit point instead, then queues a wobble job or a retract job. Each call to
 * tickRetracts moves every queued job forward one step, which spawns one frame of particles, and
 * drops the jobs that have finished. A wobble job queues a retract job on its last step, so a
 * wobble always ends in a retract over the same path and shooter.
 */
package com.rennovex.parasiticbeast.client;

import com.rennovex.parasiticbeast.items.ItemMorphedSeekingTentacle;
import com.rennovex.parasiticbeast.network.MessageTentacleParticle;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.client.particle.ParticleFlame;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * Client-side tentacle trail animations.
 *
 * Two phases are played back depending on {@code type}:
 * <ul>
 *   <li><b>RETRACT</b> (type 0) — particles travel from the impact point back
 *       up the trail to the shooter.</li>
 *   <li><b>WOBBLE</b> (type 1) — particles bob up and down near the tip of
 *       the trail while swaying back along it, then spawn a retract wave so
 *       the tentacle pulls back.</li>
 * </ul>
 */
@SideOnly(Side.CLIENT)
public class TentacleParticleHandler {

    /**
     * Shared by every wobble particle; it only picks the random 6 to 9 given to field_70547_e.
     */
    private static final Random RAND = new Random();

    /**
     * Pending animations, advanced by {@link #tickRetracts()}.
     */
    private static final List<WobbleJob> pendingWobbles = new ArrayList<>();
    /**
     * Wobble jobs add to this list from inside their own tick, so it is also written during
     * tickRetracts.
     */
    private static final List<RetractJob> pendingRetracts = new ArrayList<>();

    /* ========================================================
     * Client tick – drives both animations
     * ======================================================== */

    public static void tickRetracts() {
        // Wobbles are stepped before retracts. A retract queued on a wobble's last step is added
        // before the retract iterator is created, so it does not upset that loop and gets its
        // first step in the same call.
        Iterator<WobbleJob> wi = pendingWobbles.iterator();
        while (wi.hasNext()) {
            WobbleJob job = wi.next();
            job.tick();
            // Each job's tick has already moved its counter, so a 20-step job is removed on the
            // same call that spawns its 20th frame.
            if (job.isDone()) wi.remove();
        }
        Iterator<RetractJob> ri = pendingRetracts.iterator();
        while (ri.hasNext()) {
            RetractJob job = ri.next();
            job.tick();
            if (job.isDone()) ri.remove();
        }
    }

    /* ========================================================
     * Entry point
     * ======================================================== */

    public static void handle(byte type,
                              double x, double y, double z,
                              int shooterEntityId, int projectileEntityId) {
        WorldClient world = Minecraft.func_71410_x().field_71441_e;
        if (world == null) return;

        // If the shooter id no longer points to a living entity on this client, the whole
        // animation is dropped, because both jobs aim at the shooter on every step.
        EntityLivingBase shooter = resolveShooter(world, shooterEntityId);
        if (shooter == null) return;

        // x, y and z are only used when the tracker has no usable trail for this projectile.
        List<Vec3d> path = TentacleTrailTracker.takePath(projectileEntityId);
        // From here on every path given to a job has at least two points, which the path walkers
        // and WobbleJob's tip lookup rely on.
        if (path.size() < 2) {
            Vec3d from = shooter.func_174824_e(1.0F);
            Vec3d to   = new Vec3d(x, y, z);
            path = buildFallbackPath(from, to);
            // The burst is spawned only for the fallback line; a recorded trail is used as it is.
            TentacleTrailTracker.spawnStaticBurst(world, path);
        }

        // Any other type value is ignored and queues nothing.
        if (type == MessageTentacleParticle.TYPE_WOBBLE_RETRACT) {
            pendingWobbles.add(new WobbleJob(world, path, shooter));
        } else if (type == MessageTentacleParticle.TYPE_RETRACT_ONLY) {
            pendingRetracts.add(new RetractJob(world, path, shooter));
        }
    }

    /* ========================================================
     * Helpers
     * ======================================================== */

    private static EntityLivingBase resolveShooter(World world, int id) {
        // An id that matches the local player returns that player straight away. Any other id must
        // resolve through the world to a living entity, or the result is null.
        EntityPlayer local = Minecraft.func_71410_x().field_71439_g;
        if (local != null && local.func_145782_y() == id) return local;
        Entity e = world.func_73045_a(id);
        return (e instanceof EntityLivingBase) ? (EntityLivingBase) e : null;
    }

    private static List<Vec3d> buildFallbackPath(Vec3d from, Vec3d to) {
        // This gives about one segment per block, clamped to 2..24 segments. A 7.3-block gap gives
        // ceil 8, so 8 segments and 9 points at t = 0, 1/8, ..., 1. A 0.5-block gap gives 2
        // segments, and a 40-block gap is capped at 24. Even a zero gap gives 3 identical points.
        double dist  = from.func_72438_d(to);
        int    steps = (int) Math.ceil(dist);
        steps = Math.max(2, Math.min(steps, 24));
        List<Vec3d> path = new ArrayList<>(steps + 1);
        for (int i = 0; i <= steps; i++) {
            double t = (double) i / steps;
            path.add(new Vec3d(
                    from.field_72450_a + (to.field_72450_a - from.field_72450_a) * t,
                    from.field_72448_b + (to.field_72448_b - from.field_72448_b) * t,
                    from.field_72449_c + (to.field_72449_c - from.field_72449_c) * t));
        }
        return path;
    }

    /* ========================================================
     * RETRACT JOB  –  particles fly from impact back to shooter
     * ======================================================== */

    private static class RetractJob {
        private final World           world;
        private final List<Vec3d>     path;
        private final EntityLivingBase shooter;
        /**
         * Counts the frames already spawned; it is 0..19 while the job is running.
         */
        private int  tick;

        /**
         * One step per tickRetracts call.
         */
        private static final int   TOTAL_TICKS = 20;
        private static final double WIDTH      = 0.2;

        /**
         * Must not be empty, because every index is taken modulo its length.
         */
        private static final float[][] PALETTE = ItemMorphedSeekingTentacle.PALETTE;

        RetractJob(World world, List<Vec3d> path, EntityLivingBase shooter) {
            this.world   = world;
            this.path    = path;
            this.shooter = shooter;
            this.tick    = 0;
        }

        void tick() {
            if (isDone()) return;
            // progress runs 0, 0.05, ..., 0.95 and never reaches 1.
            double progress = (double) tick / TOTAL_TICKS;

            double totalPathLen = pathLength(path);
            // This is the distance walked back from the hit end. On a 10-block path, step 10 is 5
            // blocks back.
            double walkBack = totalPathLen * progress;

            Vec3d onPath = pointAlongPathFromEnd(path, walkBack);
            Vec3d eye    = shooter.func_174824_e(1.0F);

            // The centre is also pulled toward the shooter's eye point, which is read again on
            // every step. The 1.15 factor makes that pull finish early: from step 18 on (0.9 ×
            // 1.15 > 1), the centre sits exactly on the eye point, so the wave ends at the shooter
            // even if the shooter has moved.
            double blend = Math.min(progress * 1.15, 1.0);
            double cx = onPath.field_72450_a + (eye.field_72450_a - onPath.field_72450_a) * blend;
            double cy = onPath.field_72448_b + (eye.field_72448_b - onPath.field_72448_b) * blend;
            double cz = onPath.field_72449_c + (eye.field_72449_c - onPath.field_72449_c) * blend;

            Vec3d cur = new Vec3d(cx, cy, cz);

            // Once the centre reaches the eye point the direction has zero length, so straight up
            // is used instead of normalising a zero vector.
            Vec3d dir = eye.func_178788_d(cur);
            dir = dir.func_189985_c() < 1.0e-6
                    ? new Vec3d(0, 1, 0) : dir.func_72432_b();

            // right is perpendicular to both dir and world up. When dir is vertical, including the
            // straight-up fallback, that cross product is zero, so (1,0,0) is used to give the
            // ring a plane. up then completes a frame at right angles to dir.
            Vec3d right = dir.func_72431_c(new Vec3d(0, 1, 0)).func_72432_b();
            if (right.func_189985_c() < 0.001) right = new Vec3d(1, 0, 0);
            Vec3d up = right.func_72431_c(dir).func_72432_b();

            // Velocity BACK toward the player
            double vx = dir.field_72450_a * 0.06;
            double vy = dir.field_72448_b * 0.06;
            double vz = dir.field_72449_c * 0.06;

            // Each particle's palette offset is shifted by the step number, so the colours rotate
            // around the ring as the wave moves.
            int paletteIndex = tick;

            ItemMorphedSeekingTentacle.spawnParticle(world, cx, cy, cz,
                    vx, vy, vz, PALETTE[paletteIndex % PALETTE.length]);
            // Each step spawns nine particles: the centre, four at ±WIDTH along right and up, and
            // four diagonals at ±0.14 on both axes. A diagonal sits 0.14 × √2 ≈ 0.198 from the
            // centre, so the eight outer points lie on a near-circle of radius 0.2 across dir.
            spawnArm(world, cx, cy, cz, right, WIDTH, vx, vy, vz, paletteIndex + 2);
            spawnArm(world, cx, cy, cz, right, -WIDTH, vx, vy, vz, paletteIndex + 3);
            spawnArm(world, cx, cy, cz, up,    WIDTH, vx, vy, vz, paletteIndex + 4);
            spawnArm(world, cx, cy, cz, up,    -WIDTH, vx, vy, vz, paletteIndex + 5);

            double d = WIDTH * 0.7;
            spawnDiag(world, cx, cy, cz, right, d, up, d, vx, vy, vz, paletteIndex + 1);
            spawnDiag(world, cx, cy, cz, right, -d, up, d, vx, vy, vz, paletteIndex + 6);
            spawnDiag(world, cx, cy, cz, right, d, up, -d, vx, vy, vz, paletteIndex + 3);
            spawnDiag(world, cx, cy, cz, right, -d, up, -d, vx, vy, vz, paletteIndex + 2);

            // The counter is raised after spawning, so step 0 is drawn at the hit end and isDone
            // turns true right after the 20th frame.
            tick++;
        }

        boolean isDone() { return tick >= TOTAL_TICKS; }

        /* ── math & particle helpers ── */

        private static double pathLength(List<Vec3d> path) {
            // This is recomputed on every step, so the walk always matches the current list.
            double len = 0;
            for (int i = 1; i < path.size(); i++)
                len += path.get(i).func_72438_d(path.get(i - 1));
            return len;
        }

        /**
         * Walks the segments from the last point toward the first, using up distance until one
         * segment covers what is left, then interpolates inside that segment. With points 1 block
         * apart and a distance of 2.5, two whole segments are used and 0.5 is left, so the result
         * is halfway between the third- and fourth-last points. A distance past the total length
         * returns the first point. A segment shorter than 1e-6 gives frac 0 rather than a division
         * by almost zero.
         */
        private static Vec3d pointAlongPathFromEnd(List<Vec3d> path, double distance) {
            if (path.size() < 2) return path.get(path.size() - 1);
            double remaining = distance;
            for (int i = path.size() - 1; i > 0; i--) {
                Vec3d a = path.get(i);
                Vec3d b = path.get(i - 1);
                double segLen = a.func_72438_d(b);
                if (segLen >= remaining) {
                    double frac = segLen <= 1.0e-6 ? 0.0 : (remaining / segLen);
                    return a.func_178787_e(b.func_178788_d(a).func_186678_a(frac));
                }
                remaining -= segLen;
            }
            return path.get(0);
        }

        private static void spawnArm(World world,
                                     double cx, double cy, double cz,
                                     Vec3d axis, double dist,
                                     double vx, double vy, double vz, int palIdx) {
            // Math.abs keeps the index non-negative. Callers pass the step plus 1..6, so the
            // colours repeat with the palette's length.
            ItemMorphedSeekingTentacle.spawnParticle(world,
                    cx + axis.field_72450_a * dist, cy + axis.field_72448_b * dist, cz + axis.field_72449_c * dist,
                    vx, vy, vz, PALETTE[Math.abs(palIdx) % PALETTE.length]);
        }

        private static void spawnDiag(World world,
                                      double cx, double cy, double cz,
                                      Vec3d right, double rd,
                                      Vec3d up, double ud,
                                      double vx, double vy, double vz, int palIdx) {
            ItemMorphedSeekingTentacle.spawnParticle(world,
                    cx + right.field_72450_a * rd + up.field_72450_a * ud,
                    cy + right.field_72448_b * rd + up.field_72448_b * ud,
                    cz + right.field_72449_c * rd + up.field_72449_c * ud,
                    vx, vy, vz, PALETTE[Math.abs(palIdx) % PALETTE.length]);
        }
    }

    /* ========================================================
     * WOBBLE JOB  –  endpoint wobble
     * ======================================================== */

    private static class WobbleJob {
        private final World           world;
        private final List<Vec3d>     path;
        private final Vec3d           tip;
        private final EntityLivingBase shooter;
        private int  tick;

        /**
         * A wobble lasts 20 steps. Because the retract's first step runs in the same call as the
         * wobble's last, wobble plus retract together span 39 calls.
         */
        private static final int    WOBBLE_TICKS   = 20;
        /**
         * Peak vertical bob in blocks before damping.
         */
        private static final double AMPLITUDE      = 1.5;
        /**
         * Gives 2.5 up-down cycles over the 20 steps, which is one cycle every 8 steps.
         */
        private static final double CYCLES         = 2.5;
        private static final double WIDTH          = 0.2;
        private static final double SWAY_DISTANCE  = 4.0; // blocks along path away from tip

        private static final float[][] PALETTE = ItemMorphedSeekingTentacle.PALETTE;

        WobbleJob(World world, List<Vec3d> path, EntityLivingBase shooter) {
            this.world   = world;
            this.path    = path;
            this.tip     = path.get(path.size() - 1);
            this.shooter = shooter;
            this.tick    = 0;
        }

        void tick() {
            if (isDone()) return;

            double t        = (double) tick / WOBBLE_TICKS;
            // damping falls linearly from 1 to 0.05, shrinking the bob as the wobble runs.
            double damping  = 1.0 - t;

            // Vertical bob at the current tip position
            double sineVal  = Math.sin(t * CYCLES * 2.0 * Math.PI);
            // At step 2, t = 0.1, sin(0.5π) = 1 and damping = 0.9, so the centre sits 1.35 blocks
            // above the path. The bob only moves world Y, not the ring's up axis.
            double offsetY  = AMPLITUDE * sineVal * damping;

            // Sway the tip back along the path toward the shooter and out again
            // (sin wave: 0 → 1 → 0, peaking at the middle)
            double swayT   = Math.sin(t * Math.PI);          // 0→1→0 over duration
            double swayBack = SWAY_DISTANCE * swayT * 0.6;   // pull back up to 60% of SWAY_DISTANCE
            // At step 10 swayT is 1, so the centre is 2.4 blocks back from the tip; at step 0 it
            // sits on the tip.
            Vec3d basePos  = pointAlongPathFromEnd(path, swayBack);
            double cx = basePos.field_72450_a, cy = basePos.field_72448_b + offsetY, cz = basePos.field_72449_c;

            // velY follows the cosine of the same phase, so each particle drifts the way the bob
            // is moving. Its largest value is 1.5 × 0.05 = 0.075, at step 0.
            double velY     = AMPLITUDE * Math.cos(t * CYCLES * 2.0 * Math.PI)
                              * damping * 0.05;

            // The ring faces the shooter from the base point without the bob. It uses the same
            // fallback as RetractJob when that direction is vertical.
            Vec3d toShooter = shooter.func_174824_e(1.0F)
                                     .func_178788_d(basePos).func_72432_b();
            Vec3d right     = toShooter.func_72431_c(new Vec3d(0, 1, 0)).func_72432_b();
            if (right.func_189985_c() < 0.001) right = new Vec3d(1, 0, 0);
            Vec3d up        = right.func_72431_c(toShooter).func_72432_b();

            int paletteIndex = tick;
            spawnWobbleParticle(world, cx, cy, cz, 0, velY, 0, PALETTE[paletteIndex % PALETTE.length]);
            spawnWobbleArm(world, cx, cy, cz, right, WIDTH, velY, paletteIndex + 2);
            spawnWobbleArm(world, cx, cy, cz, right, -WIDTH, velY, paletteIndex + 3);
            spawnWobbleArm(world, cx, cy, cz, up,    WIDTH, velY, paletteIndex + 4);
            spawnWobbleArm(world, cx, cy, cz, up,    -WIDTH, velY, paletteIndex + 5);

            double d = WIDTH * 0.7;
            spawnWobbleDiag(world, cx, cy, cz, right, d, up, d, velY, paletteIndex + 1);
            spawnWobbleDiag(world, cx, cy, cz, right, -d, up, d, velY, paletteIndex + 6);
            spawnWobbleDiag(world, cx, cy, cz, right, d, up, -d, velY, paletteIndex + 3);
            spawnWobbleDiag(world, cx, cy, cz, right, -d, up, -d, velY, paletteIndex + 2);

            tick++;

            // When wobble finishes, launch a retract wave
            if (isDone()) {
                // The retract gets the same path and shooter, so it starts from the tip the wobble
                // swayed around.
                pendingRetracts.add(new RetractJob(world, path, shooter));
            }
        }

        boolean isDone() { return tick >= WOBBLE_TICKS; }

        /* ── math & particle helpers ── */

        private static Vec3d pointAlongPathFromEnd(List<Vec3d> path, double distance) {
            if (path.size() < 2) return path.get(path.size() - 1);
            double remaining = distance;
            for (int i = path.size() - 1; i > 0; i--) {
                Vec3d a = path.get(i);
                Vec3d b = path.get(i - 1);
                double segLen = a.func_72438_d(b);
                if (segLen >= remaining) {
                    double frac = segLen <= 1.0e-6 ? 0.0 : (remaining / segLen);
                    return a.func_178787_e(b.func_178788_d(a).func_186678_a(frac));
                }
                remaining -= segLen;
            }
            return path.get(0);
        }

        private static void spawnWobbleParticle(World world,
                                                double x, double y, double z,
                                                double vx, double vy, double vz,
                                                float[] col) {
            // Each particle is a flame particle whose fields are overwritten from one palette row.
            // Entries 0–3 go to the fields the slash handler fills from r, g, b and a, entry 4
            // times 1.4 goes to field_70544_f, and field_70547_e gets 6 to 9. Every row therefore
            // needs at least five entries.
            Minecraft.func_71410_x().field_71452_i.func_78873_a(
                new ParticleFlame(world, x, y, z, vx, vy, vz) {
                    {
                        field_70552_h  = col[0];
                        field_70553_i  = col[1];
                        field_70551_j  = col[2];
                        field_82339_as = col[3];
                        field_70544_f  = col[4] * 1.4f;
                        field_70547_e  = 6 + RAND.nextInt(4);
                    }
                });
        }

        private static void spawnWobbleArm(World world,
                                            double cx, double cy, double cz,
                                            Vec3d axis, double dist,
                                            double velY, int palIdx) {
            spawnWobbleParticle(world,
                    cx + axis.field_72450_a * dist, cy + axis.field_72448_b * dist, cz + axis.field_72449_c * dist,
                    0, velY, 0, PALETTE[Math.abs(palIdx) % PALETTE.length]);
        }

        private static void spawnWobbleDiag(World world,
                                             double cx, double cy, double cz,
                                             Vec3d right, double rd,
                                             Vec3d up, double ud,
                                             double velY, int palIdx) {
            spawnWobbleParticle(world,
                    cx + right.field_72450_a * rd + up.field_72450_a * ud,
                    cy + right.field_72448_b * rd + up.field_72448_b * ud,
                    cz + right.field_72449_c * rd + up.field_72449_c * ud,
                    0, velY, 0, PALETTE[Math.abs(palIdx) % PALETTE.length]);
        }
    }
}
