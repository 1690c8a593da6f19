/*
 * Stores keyframe tables for two short animation phases, L and R, with separate rotation, position
 * and scale channels per bone name, all filled once by the static initializer. sample picks the
 * three maps for a phase, fetches the bone's rows and interpolates each axis linearly at the
 * requested time through interp, returning a Pose. Each row is {time, x, y, z} with times
 * ascending. Every non-empty table starts at time 0 and ends at the phase length on rest values: 0
 * for rotation and position, 1 for scale. Unknown bones and empty tables give those same rest
 * values.
 */
package com.rennovex.parasiticbeast.client;

import java.util.HashMap;
import java.util.Map;

public class TentacleTearBoneAnimation {

    /**
     * End time of the L tables; every L table that has rows ends with a row at this time. Interior
     * rows sit at quarters of it, 0.04167, 0.08333 and 0.125, since 4 × 0.04167 ≈ 0.16667.
     */
    public static final float ANIMATION_LENGTH_L = 0.16667F;
    /**
     * Equal to the L length, so both phases end at 0.16667 and share the same quarter-step row
     * times.
     */
    public static final float ANIMATION_LENGTH_R = 0.16667F;

    /**
     * Selects which set of maps sample and lengthOf read. Only L picks the L maps, so any other
     * value, including null, gets the R data.
     */
    public enum Phase { L, R }

    /**
     * Maps a bone name to rotation rows {time, x, y, z} for phase L. The six maps are written only
     * in the static block below and are only read afterwards.
     */
    private static final Map<String, float[][]> ROTATION_L = new HashMap<>();
    private static final Map<String, float[][]> POSITION_L = new HashMap<>();
    private static final Map<String, float[][]> SCALE_L = new HashMap<>();
    private static final Map<String, float[][]> ROTATION_R = new HashMap<>();
    private static final Map<String, float[][]> POSITION_R = new HashMap<>();
    private static final Map<String, float[][]> SCALE_R = new HashMap<>();

    /**
     * The seven keys present in every map. sample does not consult this list, so a name outside it
     * simply yields the rest pose.
     */
    public static final String[] BONE_NAMES = {"group2", "group3", "group4", "group5", "group6", "group7", "group"};

    static {
        // group2
        ROTATION_L.put("group2", new float[][] {
                {0, 0, 0, 0},
                {4.167e-2F, 34.1888F, -49.9983F, 39.8086F},
                {8.333e-2F, 54.5536F, -38.8294F, 15.7671F},
                {1.25e-1F, 54.4857F, 42.3075F, -36.4055F},
                {ANIMATION_LENGTH_L, 0, 0, 0},
        });
        POSITION_L.put("group2", new float[][] {
                {0, 0, 0, 0},
                {4.167e-2F, -0.400F, 2.675F, -8.650F},
                {8.333e-2F, -2.800F, 0.600F, -3.950F},
                {1.25e-1F, -3.825F, -0.975F, 1.075F},
                {ANIMATION_LENGTH_L, 0, 0, 0},
        });
        // With no row at 0.125, scale holds 1.5 on x until 0.08333 and then eases back to 1. At
        // time 0.125, f = (0.125 − 0.08333) / 0.08333 = 0.5, giving 1.5 + (1 − 1.5) × 0.5 = 1.25.
        SCALE_L.put("group2", new float[][] {
                {0, 1, 1, 1},
                {4.167e-2F, 1.5000F, 1.1525F, 1.150F},
                {8.333e-2F, 1.5000F, 1.1525F, 1.150F},
                {ANIMATION_LENGTH_L, 1, 1, 1},
        });

        // group3
        ROTATION_L.put("group3", new float[][] {
                {0, 0, 0, 0},
                {4.167e-2F, 0, 0, 13.0000F},
                {ANIMATION_LENGTH_L, 0, 0, 0},
        });
        // From group3 onward, L rotation and position have a single peak row at 0.04167 and then
        // move linearly back to rest over the remaining 0.125.
        POSITION_L.put("group3", new float[][] {
                {0, 0, 0, 0},
                {4.167e-2F, 0.125F, 0.300F, 0.030F},
                {ANIMATION_LENGTH_L, 0, 0, 0},
        });
        SCALE_L.put("group3", new float[][] {
                {0, 1, 1, 1},
                {4.167e-2F, 1.0000F, 1.0000F, 0.9975F},
                {ANIMATION_LENGTH_L, 1, 1, 1},
        });

        // group4
        ROTATION_L.put("group4", new float[][] {
                {0, 0, 0, 0},
                {4.167e-2F, 0, 0, 14.0000F},
                {ANIMATION_LENGTH_L, 0, 0, 0},
        });
        POSITION_L.put("group4", new float[][] {
                {0, 0, 0, 0},
                {4.167e-2F, 0.245F, 0.425F, 0.025F},
                {ANIMATION_LENGTH_L, 0, 0, 0},
        });
        // An empty table: sample sees length 0 and returns scale 1 on all three axes for this
        // bone.
        SCALE_L.put("group4", new float[][] {
        });

        // group5
        ROTATION_L.put("group5", new float[][] {
                {0, 0, 0, 0},
                {4.167e-2F, 0, 0, 16.0000F},
                {ANIMATION_LENGTH_L, 0, 0, 0},
        });
        POSITION_L.put("group5", new float[][] {
                {0, 0, 0, 0},
                {4.167e-2F, 0.475F, 0.750F, 0.030F},
                {ANIMATION_LENGTH_L, 0, 0, 0},
        });
        SCALE_L.put("group5", new float[][] {
                {0, 1, 1, 1},
                {4.167e-2F, 1.0000F, 1.0000F, 0.9950F},
                {ANIMATION_LENGTH_L, 1, 1, 1},
        });

        // group6
        ROTATION_L.put("group6", new float[][] {
                {0, 0, 0, 0},
                {4.167e-2F, 0, 0, 15.0000F},
                {ANIMATION_LENGTH_L, 0, 0, 0},
        });
        POSITION_L.put("group6", new float[][] {
                {0, 0, 0, 0},
                {4.167e-2F, 0.650F, 0.675F, 0.030F},
                {ANIMATION_LENGTH_L, 0, 0, 0},
        });
        SCALE_L.put("group6", new float[][] {
                {0, 1, 1, 1},
                {4.167e-2F, 1.0000F, 1.0000F, 0.9950F},
                {ANIMATION_LENGTH_L, 1, 1, 1},
        });

        // group7
        ROTATION_L.put("group7", new float[][] {
                {0, 0, 0, 0},
                {4.167e-2F, 0, 0, 19.0000F},
                {ANIMATION_LENGTH_L, 0, 0, 0},
        });
        POSITION_L.put("group7", new float[][] {
                {0, 0, 0, 0},
                {4.167e-2F, 0.950F, 0.725F, 0.025F},
                {ANIMATION_LENGTH_L, 0, 0, 0},
        });
        SCALE_L.put("group7", new float[][] {
                {0, 1, 1, 1},
                {4.167e-2F, 1.0000F, 1.0000F, 0.9975F},
                {ANIMATION_LENGTH_L, 1, 1, 1},
        });

        // group
        ROTATION_L.put("group", new float[][] {
                {0, 0, 0, 0},
                {4.167e-2F, 0, 0, 24.0000F},
                {ANIMATION_LENGTH_L, 0, 0, 0},
        });
        POSITION_L.put("group", new float[][] {
                {0, 0, 0, 0},
                {4.167e-2F, 1.345F, 0.925F, 0.025F},
                {ANIMATION_LENGTH_L, 0, 0, 0},
        });
        SCALE_L.put("group", new float[][] {
                {0, 1, 1, 1},
                {ANIMATION_LENGTH_L, 1, 1, 1},
        });

        // ---- R ----
        // group2
        ROTATION_R.put("group2", new float[][] {
                {0, 0, 0, 0},
                {4.167e-2F, 17.9380F, 60.8899F, 66.1354F},
                {8.333e-2F, -59.2724F, -63.4214F, -20.2948F},
                {ANIMATION_LENGTH_R, 0, 0, 0},
        });
        // Position has a row at 0.125 that the rotation above lacks. In the last quarter, rotation
        // eases straight from its 0.08333 value to 0 while position still passes through (-5.14,
        // -0.11, -3.96).
        POSITION_R.put("group2", new float[][] {
                {0, 0, 0, 0},
                {4.167e-2F, -4.750F, 2.975F, 5.500F},
                {8.333e-2F, -8.575F, -0.225F, -8.825F},
                {1.2500e-1F, -5.140F, -0.110F, -3.960F},
                {ANIMATION_LENGTH_R, 0, 0, 0},
        });
        SCALE_R.put("group2", new float[][] {
                {0, 1, 1, 1},
                {4.167e-2F, 1.5000F, 1.147500000000000F, 1.1000F},
                {8.333e-2F, 1.5000F, 1.147500000000000F, 1.1000F},
                {ANIMATION_LENGTH_R, 1, 1, 1},
        });

        // group3
        ROTATION_R.put("group3", new float[][] {
                {0, 0, 0, 0},
                {4.167e-2F, 0, 0, 13.0000F},
                {8.333e-2F, 0, 0, 13.0000F},
                {ANIMATION_LENGTH_R, 0, 0, 0},
        });
        // Most R tables from group3 onward repeat the 0.04167 row at 0.08333. The bone therefore
        // holds still for that quarter, because interp returns the same value anywhere between two
        // equal rows.
        POSITION_R.put("group3", new float[][] {
                {0, 0, 0, 0},
                {4.167e-2F, 0.125F, 0.300F, 0.030F},
                {8.333e-2F, 0.125F, 0.300F, 0.030F},
                {ANIMATION_LENGTH_R, 0, 0, 0},
        });
        SCALE_R.put("group3", new float[][] {
                {0, 1, 1, 1},
                {ANIMATION_LENGTH_R, 1, 1, 1},
        });

        // group4
        ROTATION_R.put("group4", new float[][] {
                {0, 0, 0, 0},
                {4.167e-2F, 0, 0, 14.0000F},
                {8.333e-2F, 0, 0, 14.0000F},
                {ANIMATION_LENGTH_R, 0, 0, 0},
        });
        POSITION_R.put("group4", new float[][] {
                {0, 0, 0, 0},
                {4.167e-2F, 0.245F, 0.425F, 0.025F},
                {8.333e-2F, 0.245F, 0.425F, 0.025F},
                {ANIMATION_LENGTH_R, 0, 0, 0},
        });
        SCALE_R.put("group4", new float[][] {
        });

        // group5
        ROTATION_R.put("group5", new float[][] {
                {0, 0, 0, 0},
                {4.167e-2F, 0, 0, 16.0000F},
                {ANIMATION_LENGTH_R, 0, 0, 0},
        });
        // This 0.08333 row differs from the 0.04167 one, so group5 keeps drifting from (0.475,
        // 0.75, 0.03) to (0.415, 0.605, 0.02) instead of holding.
        POSITION_R.put("group5", new float[][] {
                {0, 0, 0, 0},
                {4.167e-2F, 0.475F, 0.750F, 0.030F},
                {8.333e-2F, 0.415F, 0.605F, 0.020F},
                {ANIMATION_LENGTH_R, 0, 0, 0},
        });
        SCALE_R.put("group5", new float[][] {
                {0, 1, 1, 1},
                {4.167e-2F, 1.0000F, 1.0000F, 0.9950F},
                {8.333e-2F, 1.0000F, 1.0000F, 0.9950F},
                {ANIMATION_LENGTH_R, 1, 1, 1},
        });

        // group6
        ROTATION_R.put("group6", new float[][] {
                {0, 0, 0, 0},
                {4.167e-2F, 0, 0, 15.0000F},
                {8.333e-2F, 0, 0, 15.0000F},
                {ANIMATION_LENGTH_R, 0, 0, 0},
        });
        POSITION_R.put("group6", new float[][] {
                {0, 0, 0, 0},
                {4.167e-2F, 0.650F, 0.675F, 0.030F},
                {8.333e-2F, 0.650F, 0.675F, 0.030F},
                {ANIMATION_LENGTH_R, 0, 0, 0},
        });
        SCALE_R.put("group6", new float[][] {
                {0, 1, 1, 1},
                {ANIMATION_LENGTH_R, 1, 1, 1},
        });

        // group7
        ROTATION_R.put("group7", new float[][] {
                {0, 0, 0, 0},
                {4.167e-2F, 0, 0, 19.0000F},
                {8.333e-2F, 0, 0, 19.0000F},
                {ANIMATION_LENGTH_R, 0, 0, 0},
        });
        POSITION_R.put("group7", new float[][] {
                {0, 0, 0, 0},
                {4.167e-2F, 0.950F, 0.725F, 0.025F},
                {8.333e-2F, 0.950F, 0.725F, 0.025F},
                {ANIMATION_LENGTH_R, 0, 0, 0},
        });
        SCALE_R.put("group7", new float[][] {
                {0, 1, 1, 1},
                {ANIMATION_LENGTH_R, 1, 1, 1},
        });

        // group
        ROTATION_R.put("group", new float[][] {
                {0, 0, 0, 0},
                {4.167e-2F, 0, 0, 24.0000F},
                {8.333e-2F, 0, 0, 24.0000F},
                {ANIMATION_LENGTH_R, 0, 0, 0},
        });
        POSITION_R.put("group", new float[][] {
                {0, 0, 0, 0},
                {4.167e-2F, 1.345F, 0.925F, 0.025F},
                {8.333e-2F, 1.345F, 0.925F, 0.025F},
                {ANIMATION_LENGTH_R, 0, 0, 0},
        });
        SCALE_R.put("group", new float[][] {
                {0, 1, 1, 1},
                {ANIMATION_LENGTH_R, 1, 1, 1},
        });

    }

    /**
     * Immutable result of one sample call: per-axis rotation, position and scale for one bone at
     * one time, in the tables' own units.
     */
    public static final class Pose {
        public final float rotX, rotY, rotZ;
        public final float posX, posY, posZ;
        public final float scaleX, scaleY, scaleZ;

        public Pose(float rotX, float rotY, float rotZ,
                    float posX, float posY, float posZ,
                    float scaleX, float scaleY, float scaleZ) {
            this.rotX = rotX;
            this.rotY = rotY;
            this.rotZ = rotZ;
            this.posX = posX;
            this.posY = posY;
            this.posZ = posZ;
            this.scaleX = scaleX;
            this.scaleY = scaleY;
            this.scaleZ = scaleZ;
        }
    }

    /**
     * Interpolates one axis linearly, reading column 1 + axisIndex, so axisIndex must be 0 to 2
     * and each row needs at least four entries. Times outside the table clamp to the first or last
     * row; otherwise the first segment bracketing time is used. Example: ROTATION_L group3 z at
     * time 0.02 uses rows 0 and 0.04167, f = 0.02 / 0.04167 ≈ 0.48, so the value is 0 + 13 × 0.48
     * ≈ 6.24.
     */
    private static float interp(float[][] keyframes, int axisIndex, float time) {
        // An empty table yields 0, which is the rest value for rotation but not for scale; sample
        // handles scale separately.
        if (keyframes.length == 0) return 0;
        if (time <= keyframes[0][0]) return keyframes[0][1 + axisIndex];
        if (time >= keyframes[keyframes.length - 1][0]) return keyframes[keyframes.length - 1][1 + axisIndex];
        for (int i = 0; i < keyframes.length - 1; i++) {
            float t0 = keyframes[i][0];
            float t1 = keyframes[i + 1][0];
            if (time >= t0 && time <= t1) {
                float v0 = keyframes[i][1 + axisIndex];
                float v1 = keyframes[i + 1][1 + axisIndex];
                // Rows with equal times make a zero-length segment. Here f is forced to 0 instead
                // of dividing by zero, which returns the earlier row's value.
                float f = (t1 - t0) <= 0 ? 0 : (time - t0) / (t1 - t0);
                return v0 + (v1 - v0) * f;
            }
        }
        // Reached only when no segment matched, for example with a NaN time, which fails every
        // comparison above, or with rows out of time order.
        return keyframes[keyframes.length - 1][1 + axisIndex];
    }

    /**
     * A bone missing from a map gets an empty table and therefore the rest values for that
     * channel. Rotation relies on interp's own 0 for that case.
     */
    public static Pose sample(Phase phase, String boneName, float time) {
        Map<String, float[][]> rotMap = phase == Phase.L ? ROTATION_L : ROTATION_R;
        Map<String, float[][]> posMap = phase == Phase.L ? POSITION_L : POSITION_R;
        Map<String, float[][]> sclMap = phase == Phase.L ? SCALE_L : SCALE_R;

        float[][] rot = rotMap.getOrDefault(boneName, new float[0][]);
        float[][] pos = posMap.getOrDefault(boneName, new float[0][]);
        float[][] scl = sclMap.getOrDefault(boneName, new float[0][]);

        float rotX = interp(rot, 0, time);
        float rotY = interp(rot, 1, time);
        float rotZ = interp(rot, 2, time);
        float posX = pos.length == 0 ? 0 : interp(pos, 0, time);
        float posY = pos.length == 0 ? 0 : interp(pos, 1, time);
        float posZ = pos.length == 0 ? 0 : interp(pos, 2, time);
        // This length check keeps a missing or empty scale table at 1. Without it, interp would
        // return 0 and collapse the bone, as for group4, whose scale tables are empty.
        float scaleX = scl.length == 0 ? 1 : interp(scl, 0, time);
        float scaleY = scl.length == 0 ? 1 : interp(scl, 1, time);
        float scaleZ = scl.length == 0 ? 1 : interp(scl, 2, time);

        return new Pose(rotX, rotY, rotZ, posX, posY, posZ, scaleX, scaleY, scaleZ);
    }

    /**
     * Returns the last row time of the phase's tables; sampling at or beyond it gives the final
     * rest row.
     */
    public static float lengthOf(Phase phase) {
        return phase == Phase.L ? ANIMATION_LENGTH_L : ANIMATION_LENGTH_R;
    }
}
