// Stand-in for Minecraft 1.12.2: net.minecraft.util.math.Vec3d (plain working replacement, see README).
package net.minecraft.util.math;

/** An immutable 3D vector. */
public class Vec3d {
    public final double field_72450_a;
    public final double field_72448_b;
    public final double field_72449_c;

    public Vec3d(double x, double y, double z) { field_72450_a = x; field_72448_b = y; field_72449_c = z; }

    public Vec3d func_178787_e(Vec3d v) { return func_72441_c(v.field_72450_a, v.field_72448_b, v.field_72449_c); }

    public Vec3d func_178788_d(Vec3d v) { return func_72441_c(-v.field_72450_a, -v.field_72448_b, -v.field_72449_c); }

    public Vec3d func_72441_c(double x, double y, double z) { return new Vec3d(field_72450_a + x, field_72448_b + y, field_72449_c + z); }

    public Vec3d func_186678_a(double f) { return new Vec3d(field_72450_a * f, field_72448_b * f, field_72449_c * f); }

    public double func_72430_b(Vec3d v) { return field_72450_a * v.field_72450_a + field_72448_b * v.field_72448_b + field_72449_c * v.field_72449_c; }

    public Vec3d func_72431_c(Vec3d v) {
        return new Vec3d(field_72448_b * v.field_72449_c - field_72449_c * v.field_72448_b,
                field_72449_c * v.field_72450_a - field_72450_a * v.field_72449_c,
                field_72450_a * v.field_72448_b - field_72448_b * v.field_72450_a);
    }

    public double func_189985_c() { return func_72430_b(this); }

    /**
     * The length is kept as a double here; Minecraft rounds it to float first, so results can
     * differ slightly.
     */
    public Vec3d func_72432_b() {
        double length = Math.sqrt(func_189985_c());
        return length < 1.0E-4 ? new Vec3d(0, 0, 0) : func_186678_a(1.0 / length);
    }

    /**
     * The distance is a full double square root here, whereas Minecraft rounds it to float.
     */
    public double func_72438_d(Vec3d v) { return Math.sqrt(func_178788_d(v).func_189985_c()); }

    @Override public String toString() { return "(" + field_72450_a + ", " + field_72448_b + ", " + field_72449_c + ")"; }
}
