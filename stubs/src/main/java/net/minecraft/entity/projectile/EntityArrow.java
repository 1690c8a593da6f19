// Stand-in for Minecraft 1.12.2: net.minecraft.entity.projectile.EntityArrow (plain working replacement, see README).
package net.minecraft.entity.projectile;

import javax.annotation.Nullable;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;

/** A projectile: each tick it traces its motion against blocks and living entities (never its shooter), calls onHit, then moves. */
public abstract class EntityArrow extends Entity {
    /**
     * Only DISALLOWED exists in this stub; the game also has ALLOWED and CREATIVE_ONLY.
     */
    public enum PickupStatus { DISALLOWED }

    public PickupStatus field_70251_a = PickupStatus.DISALLOWED;
    public Entity field_70250_c;
    protected boolean field_70254_i;

    public EntityArrow(World world) {
        super(world);
        field_70130_N = 0.5F;
        field_70131_O = 0.5F;
    }

    /**
     * Unlike the game, a player shooter does not make the arrow pickup-allowed here.
     */
    public EntityArrow(World world, EntityLivingBase shooter) {
        this(world);
        field_70250_c = shooter;
        func_70107_b(shooter.field_70165_t, shooter.field_70163_u + shooter.func_70047_e() - 0.1, shooter.field_70161_v);
    }

    protected abstract ItemStack func_184550_j();

    /**
     * This is abstract in this stub, whereas the game's onHit itself damages the entity or sticks
     * the arrow in the block.
     */
    protected abstract void func_184549_a(RayTraceResult result);

    /** Aims along the shooter's pitch/yaw (degrees) at the given speed (every caller asks for no spread: none is added). */
    public void func_184547_a(Entity shooter, float pitch, float yaw, float pitchOffset, float velocity, float inaccuracy) {
        // Unlike the game, the shooter's own motion is not added to the arrow's.
        double p = Math.toRadians(pitch), y = Math.toRadians(yaw);
        double dx = -Math.sin(y) * Math.cos(p), dy = -Math.sin(Math.toRadians(pitch + pitchOffset)), dz = Math.cos(y) * Math.cos(p);
        double len = Math.sqrt(dx * dx + dy * dy + dz * dz);
        field_70159_w = dx / len * velocity;
        field_70181_x = dy / len * velocity;
        field_70179_y = dz / len * velocity;
        double horizontal = Math.sqrt(field_70159_w * field_70159_w + field_70179_y * field_70179_y);
        field_70126_B = field_70177_z = (float) Math.toDegrees(Math.atan2(field_70159_w, field_70179_y));
        field_70127_C = field_70125_A = (float) Math.toDegrees(Math.atan2(field_70181_x, horizontal));
    }

    public void func_70071_h_() {
        super.func_70071_h_();
        if (field_70254_i) return;
        Vec3d from = func_174791_d();
        Vec3d to = new Vec3d(field_70165_t + field_70159_w, field_70163_u + field_70181_x, field_70161_v + field_70179_y);
        RayTraceResult hit = field_70170_p.func_147447_a(from, to, false, true, false);
        Entity entity = findEntityOnPath(from, hit != null ? hit.hitVec : to);
        if (entity != null) hit = new RayTraceResult(entity);
        if (hit != null) func_184549_a(hit);
        if (field_70128_L) return;
        func_70107_b(field_70165_t + field_70159_w, field_70163_u + field_70181_x, field_70161_v + field_70179_y);
        // The game uses 0.6 drag in water; this stub always uses 0.99.
        field_70159_w *= 0.99;
        field_70181_x = field_70181_x * 0.99 - (noGravity ? 0.0 : 0.05);
        field_70179_y *= 0.99;
    }

    @Nullable
    private Entity findEntityOnPath(Vec3d from, Vec3d to) {
        AxisAlignedBB area = new AxisAlignedBB(Math.min(from.field_72450_a, to.field_72450_a), Math.min(from.field_72448_b, to.field_72448_b),
                Math.min(from.field_72449_c, to.field_72449_c), Math.max(from.field_72450_a, to.field_72450_a),
                Math.max(from.field_72448_b, to.field_72448_b), Math.max(from.field_72449_c, to.field_72449_c)).func_186662_g(1.0);
        Entity closest = null;
        double best = Double.MAX_VALUE;
        // Unlike the game, only living entities are checked, and the shooter is skipped on every
        // tick rather than only early in flight.
        for (EntityLivingBase e : field_70170_p.func_72872_a(EntityLivingBase.class, area)) {
            if (e.field_70128_L || e == field_70250_c) continue;
            RayTraceResult r = e.func_174813_aQ().func_186662_g(0.3).func_72327_a(from, to);
            if (r == null) continue;
            double d = from.func_72438_d(r.hitVec);
            if (d < best) {
                best = d;
                closest = e;
            }
        }
        return closest;
    }
}
