// Stand-in for Minecraft 1.12.2: net.minecraft.util.math.AxisAlignedBB (plain working replacement, see README).
package net.minecraft.util.math;

import net.minecraft.util.EnumFacing;

/** An immutable box between two corners. */
public class AxisAlignedBB {
    public final double field_72340_a, field_72338_b, field_72339_c;
    public final double field_72336_d, field_72337_e, field_72334_f;

    public AxisAlignedBB(double x1, double y1, double z1, double x2, double y2, double z2) {
        field_72340_a = Math.min(x1, x2); field_72338_b = Math.min(y1, y2); field_72339_c = Math.min(z1, z2);
        field_72336_d = Math.max(x1, x2); field_72337_e = Math.max(y1, y2); field_72334_f = Math.max(z1, z2);
    }

    /** Grows every side by the given amount. */
    public AxisAlignedBB func_186662_g(double d) { return func_72314_b(d, d, d); }

    public AxisAlignedBB func_72314_b(double x, double y, double z) {
        return new AxisAlignedBB(field_72340_a - x, field_72338_b - y, field_72339_c - z, field_72336_d + x, field_72337_e + y, field_72334_f + z);
    }

    /** Stretches the box in the direction of each signed amount. */
    public AxisAlignedBB func_72321_a(double x, double y, double z) {
        return new AxisAlignedBB(field_72340_a + Math.min(0, x), field_72338_b + Math.min(0, y), field_72339_c + Math.min(0, z),
                field_72336_d + Math.max(0, x), field_72337_e + Math.max(0, y), field_72334_f + Math.max(0, z));
    }

    public boolean intersects(AxisAlignedBB o) {
        return field_72340_a < o.field_72336_d && field_72336_d > o.field_72340_a && field_72338_b < o.field_72337_e
                && field_72337_e > o.field_72338_b && field_72339_c < o.field_72334_f && field_72334_f > o.field_72339_c;
    }

    /** Where the segment from -> to first enters the box (and through which face), or null if it misses. */
    public RayTraceResult func_72327_a(Vec3d from, Vec3d to) {
        double[] start = {from.field_72450_a, from.field_72448_b, from.field_72449_c};
        double[] delta = {to.field_72450_a - start[0], to.field_72448_b - start[1], to.field_72449_c - start[2]};
        double[] min = {field_72340_a, field_72338_b, field_72339_c}, max = {field_72336_d, field_72337_e, field_72334_f};
        EnumFacing[][] faces = {{EnumFacing.WEST, EnumFacing.EAST}, {EnumFacing.DOWN, EnumFacing.UP}, {EnumFacing.NORTH, EnumFacing.SOUTH}};
        double enter = 0, leave = 1;
        EnumFacing side = null;
        for (int a = 0; a < 3; a++) {
            if (delta[a] == 0) {
                if (start[a] < min[a] || start[a] > max[a]) return null;
                continue;
            }
            double t1 = (min[a] - start[a]) / delta[a], t2 = (max[a] - start[a]) / delta[a];
            EnumFacing face = delta[a] > 0 ? faces[a][0] : faces[a][1];
            if (t1 > t2) { double t = t1; t1 = t2; t2 = t; }
            if (t1 > enter) { enter = t1; side = face; }
            leave = Math.min(leave, t2);
            if (enter > leave) return null;
        }
        // When the segment starts inside the box, the real class gives the point where the segment
        // leaves the box, with that face; this stub gives the start point with UP.
        if (side == null) side = EnumFacing.UP; // the segment starts inside the box
        return new RayTraceResult(from.func_178787_e(new Vec3d(delta[0], delta[1], delta[2]).func_186678_a(enter)), side);
    }

    @Override public String toString() {
        return "box[" + field_72340_a + ", " + field_72338_b + ", " + field_72339_c + " -> " + field_72336_d + ", " + field_72337_e + ", " + field_72334_f + "]";
    }
}
