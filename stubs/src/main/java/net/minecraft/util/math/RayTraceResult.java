// Stand-in for Minecraft 1.12.2: net.minecraft.util.math.RayTraceResult (plain working replacement, see README).
package net.minecraft.util.math;

import net.minecraft.entity.Entity;
import net.minecraft.util.EnumFacing;

/** What a ray hit: nothing, a block (position and face) or an entity. */
public class RayTraceResult {
    public enum Type { MISS, BLOCK, ENTITY }

    public Type field_72313_a;
    public EnumFacing field_178784_b;
    public Vec3d hitVec;
    public Entity field_72308_g;
    private BlockPos blockPos;

    public RayTraceResult(Type type, Vec3d hitVec, EnumFacing side, BlockPos blockPos) {
        this.field_72313_a = type; this.hitVec = hitVec; this.field_178784_b = side; this.blockPos = blockPos;
    }

    /** A block hit at the given point and face. */
    public RayTraceResult(Vec3d hitVec, EnumFacing side, BlockPos blockPos) { this(Type.BLOCK, hitVec, side, blockPos); }

    /** A hit of a box at a point, no block position (what AxisAlignedBB.calculateIntercept gives). */
    public RayTraceResult(Vec3d hitVec, EnumFacing side) { this(Type.BLOCK, hitVec, side, BlockPos.ORIGIN); }

    public RayTraceResult(Entity entity) {
        this(Type.ENTITY, new Vec3d(entity.field_70165_t, entity.field_70163_u, entity.field_70161_v), null, BlockPos.ORIGIN);
        this.field_72308_g = entity;
    }

    public BlockPos func_178782_a() { return blockPos; }
}
