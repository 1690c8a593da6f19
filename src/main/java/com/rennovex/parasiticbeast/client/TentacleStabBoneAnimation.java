/*
 * Holds hand-entered keyframe tables for five named bones and samples them by linear interpolation
 * into a Pose of rotation, position and scale. A static block fills three maps keyed by bone name,
 * whose values are arrays of rows {time, x, y, z} sorted by time. sample looks up all three tables
 * and calls interp once per axis. A missing or empty table gives 0 for rotation and position and 1
 * for scale. The renderer calls sample every frame at the detector's time and again at time 0 to
 * get the rest pose.
 */
package com.rennovex.parasiticbeast.client;

import java.util.HashMap;
import java.util.Map;

/**
 * Keyframe table for the stabbing tentacle item animation.
 *
 * The renderer samples this table directly at a tracked time, and
 * {@link #sample(String, float)} returns the rotation/position/scale values
 * to push into GeckoLib's cached bone objects.
 */
public class TentacleStabBoneAnimation {

    /**
     * Equals the time of the last row in every table that reaches the end. The swing detector
     * clamps its time to this value, so sampling at it returns each table's final row.
     */
    public static final float ANIMATION_LENGTH = 0.79167f;

    /** Bone name → rotation keyframes (rows: time, x, y, z). */
    private static final Map<String, float[][]> ROTATION = new HashMap<>();
    /** Bone name → position keyframes (rows: time, x, y, z). */
    private static final Map<String, float[][]> POSITION = new HashMap<>();
    /** Bone name → scale keyframes. Defaults to scale=1 where not listed. */
    private static final Map<String, float[][]> SCALE = new HashMap<>();

    /**
     * The renderer iterates bones in this order. Every name is a key in all three maps, and a name
     * whose bone the model lacks is skipped by the renderer.
     */
    public static final String[] BONE_NAMES = {"group2", "group3", "group4", "group5", "group"};

    static {
        // ── group2 ──────────────────────────────────────────────────────────
        ROTATION.put("group2", new float[][]{
            {0f,        0f, 0f, 0f},
            {0.58333f,  0f, 2.5f, 0f},
            {0.66667f,  0f, 2.5f, 0f},
            {0.70833f,  0f, 2.5f, 0f},
            {0.79167f,  0f, 0f,   0f}
        });
        POSITION.put("group2", new float[][]{
            {0f,        0f,     0.4f, 0f},
            {0.20833f, -4.25f,  0.5f, 0f},
            {0.45833f, -6.25f,  0.5f, 0f},
            {0.58333f,  1.325f, 1.5f, 0.325f},
            {0.66667f,  1.325f, 1.5f, 0.325f},
            {0.70833f,  1.325f, 1.5f, 0.875f},
            {0.79167f,  0f,     1.0f, 0f}
        });
        // With a single row, interp returns that row for every time, so group2 is always drawn at
        // scale 0.9.
        SCALE.put("group2", new float[][]{
            {0f, 0.9f, 0.9f, 0.9f}
        });

        // ── group3 ──────────────────────────────────────────────────────────
        ROTATION.put("group3", new float[][]{});
        // Together with its empty rotation table, which interp turns into 0, group3 only moves
        // along x, holding 1.175 from 0.58333 to 0.70833.
        POSITION.put("group3", new float[][]{
            {0f,      0f,     0f, 0f},
            {0.45833f, 0f,    0f, 0f},
            {0.58333f, 1.175f, 0f, 0f},
            {0.66667f, 1.175f, 0f, 0f},
            {0.70833f, 1.175f, 0f, 0f},
            {0.79167f, 0f,    0f, 0f}
        });
        // Scale x stays 1 until 0.45833 and then ramps. At 0.52083, halfway to 0.58333, it is
        // 1.25.
        SCALE.put("group3", new float[][]{
            {0f,       1f, 1f, 1f},
            {0.45833f, 1f, 1f, 1f},
            {0.58333f, 1.5f, 1f, 1f},
            {0.66667f, 1.5f, 1f, 1f},
            {0.70833f, 1.5f, 1f, 1f},
            {0.79167f, 1f, 1f, 1f}
        });

        // ── group4 ──────────────────────────────────────────────────────────
        ROTATION.put("group4", new float[][]{});
        POSITION.put("group4", new float[][]{
            {0f,       0f,     0f, 0f},
            {0.45833f, 0f,     0f, 0f},
            {0.58333f, 2.65f,  0f, 0f},
            {0.66667f, 2.65f,  0f, 0f},
            {0.70833f, 2.225f, 0f, 0f},
            {0.79167f, 0f,     0f, 0f}
        });
        SCALE.put("group4", new float[][]{
            {0f,        1f, 1f, 1f},
            {0.58333f, 1.5f, 1f, 1f},
            {0.66667f, 1.5f, 1f, 1f},
            {0.79167f, 1f, 1f, 1f}
        });

        // ── group5 ──────────────────────────────────────────────────────────
        ROTATION.put("group5", new float[][]{});
        POSITION.put("group5", new float[][]{
            {0f,       0f,    0f, 0f},
            {0.45833f, 0f,    0f, 0f},
            {0.58333f, 4.65f, 0f, 0f},
            {0.66667f, 4.65f, 0f, 0f},
            {0.70833f, 3.25f, 0f, 0f},
            {0.79167f, 0f,    0f, 0f}
        });
        SCALE.put("group5", new float[][]{
            {0f,       1f, 1f, 1f},
            {0.45833f, 1f, 1f, 1f},
            {0.58333f, 2.5f, 1f, 1f},
            {0.66667f, 2.5f, 1f, 1f},
            {0.70833f, 2f,   1f, 1f},
            {0.79167f, 1f,   1f, 1f}
        });

        // ── group ───────────────────────────────────────────────────────────
        ROTATION.put("group", new float[][]{
            {0.45833f, 0f, 0f, 0f}
        });
        // The single rotation row above means interp returns 0 both before and after 0.45833, so
        // this bone never rotates.
        POSITION.put("group", new float[][]{
            {0f,       0f,    0f, 0f},
            {0.45833f, 0f,    0f, 0f},
            {0.58333f, 7.8f,  0f, 0f},
            {0.66667f, 7.8f,  0f, 0f},
            {0.70833f, 5.375f,0f, 0f},
            {0.79167f, 0f,    0f, 0f}
        });
        SCALE.put("group", new float[][]{
            {0f,       1f,   1f, 1f},
            {0.45833f, 1f,   1f, 1f},
            {0.58333f, 2.5f, 1f, 1f},
            {0.66667f, 2.5f, 1f, 1f},
            {0.70833f, 2f,   1f, 1f},
            {0.79167f, 1f,   1f, 1f}
        });
    }

    /** Sampled pose for a bone. */
    public static final class Pose {
        /**
         * Rotations are in degrees, which the renderer converts with Math.toRadians. Scale 1
         * leaves an axis unchanged.
         */
        public final float rotX, rotY, rotZ;
        public final float posX, posY, posZ;
        public final float scaleX, scaleY, scaleZ;
        public Pose(float rotX, float rotY, float rotZ, float posX, float posY, float posZ,
                    float scaleX, float scaleY, float scaleZ) {
            this.rotX = rotX; this.rotY = rotY; this.rotZ = rotZ;
            this.posX = posX; this.posY = posY; this.posZ = posZ;
            this.scaleX = scaleX; this.scaleY = scaleY; this.scaleZ = scaleZ;
        }
    }

    /**
     * Interpolates column 1 + axisIndex, so rows need four values and axisIndex must be 0 to 2. A
     * time at or before the first row, or at or after the last, clamps to that row, and an empty
     * table yields 0. Example: group2 position x at 0.10417 lies between 0 (value 0) and 0.20833
     * (value -4.25), so f = 0.5 and the result is -2.125.
     */
    private static float interp(float[][] keyframes, int axisIndex, float time) {
        if (keyframes.length == 0) return 0f;
        if (time <= keyframes[0][0]) return keyframes[0][1 + axisIndex];
        if (time >= keyframes[keyframes.length - 1][0]) return keyframes[keyframes.length - 1][1 + axisIndex];
        for (int i = 0; i < keyframes.length - 1; i++) {
            float t0 = keyframes[i][0], t1 = keyframes[i + 1][0];
            if (time >= t0 && time <= t1) {
                float v0 = keyframes[i][1 + axisIndex], v1 = keyframes[i + 1][1 + axisIndex];
                // Two rows with the same time would divide by zero, so the earlier row's value is
                // taken instead.
                float f = (t1 - t0) <= 0f ? 0f : (time - t0) / (t1 - t0);
                return v0 + (v1 - v0) * f;
            }
        }
        // Reached only when no segment matched, such as a NaN time, for which every comparison
        // above is false.
        return keyframes[keyframes.length - 1][1 + axisIndex];
    }

    /**
     * getOrDefault hands an unknown bone name empty tables, which give rotation 0, position 0 and
     * scale 1.
     */
    public static Pose sample(String boneName, float time) {
        float[][] rot = ROTATION.getOrDefault(boneName, new float[0][]);
        float[][] pos = POSITION.getOrDefault(boneName, new float[0][]);
        float[][] scl = SCALE.getOrDefault(boneName, new float[0][]);
        float rotX = interp(rot, 0, time);
        float rotY = interp(rot, 1, time);
        float rotZ = interp(rot, 2, time);
        float posX = pos.length == 0 ? 0f : interp(pos, 0, time);
        float posY = pos.length == 0 ? 0f : interp(pos, 1, time);
        float posZ = pos.length == 0 ? 0f : interp(pos, 2, time);
        // Scale must fall back to 1 rather than interp's 0, or a bone with no scale table would
        // collapse.
        float scaleX = scl.length == 0 ? 1f : interp(scl, 0, time);
        float scaleY = scl.length == 0 ? 1f : interp(scl, 1, time);
        float scaleZ = scl.length == 0 ? 1f : interp(scl, 2, time);
        return new Pose(rotX, rotY, rotZ, posX, posY, posZ, scaleX, scaleY, scaleZ);
    }
}
