// Stand-in for Minecraft 1.12.2: net.minecraft.util.math.BlockPos (plain working replacement, see README).
package net.minecraft.util.math;

import net.minecraft.util.EnumFacing;

/** An immutable block position. */
public class BlockPos {
    public static final BlockPos ORIGIN = new BlockPos(0, 0, 0);
    private final int x, y, z;

    public BlockPos(int x, int y, int z) { this.x = x; this.y = y; this.z = z; }

    /** The block containing the point (floors each coordinate). */
    public BlockPos(double x, double y, double z) { this((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)); }

    public int func_177958_n() { return x; }

    public int func_177956_o() { return y; }

    public int func_177952_p() { return z; }

    public BlockPos func_177984_a() { return func_177972_a(EnumFacing.UP); }

    public BlockPos func_177972_a(EnumFacing facing) { return new BlockPos(x + facing.dx, y + facing.dy, z + facing.dz); }

    /**
     * Only another BlockPos can be equal here, whereas in Minecraft any Vec3i with the same
     * coordinates is equal.
     */
    @Override public boolean equals(Object o) {
        if (!(o instanceof BlockPos)) return false;
        BlockPos p = (BlockPos) o;
        return p.x == x && p.y == y && p.z == z;
    }

    @Override public int hashCode() { return (y + z * 31) * 31 + x; }

    @Override public String toString() { return "BlockPos{x=" + x + ", y=" + y + ", z=" + z + "}"; }
}
