/*
 * Holds a fixed tentacle swing as hard-coded keyframe tables and samples them with no resource
 * loading. The static block fills three maps from bone name to rows of {time, x, y, z}; sample
 * picks a bone's rotation, position and scale tables, runs interp once per axis, and packs the
 * nine values into a Pose. The tables are built once at class load and only read afterward, so
 * sample needs no setup call.
 */
package com.rennovex.parasiticbeast.client;

import java.util.HashMap;
import java.util.Map;

public class TentacleBoneAnimation {
    /**
     * Given in the same time units as the keyframes. The last keys sit at 1.5 and 1.54167, so
     * sampling between those and this length holds each bone's final values.
     */
    public static final float ANIMATION_LENGTH = 1.625f;

    /**
     * Each row is {time, x, y, z}, with rows in ascending time order, which interp relies on for
     * clamping to the end rows and for its scan.
     */
    private static final Map<String, float[][]> ROTATION = new HashMap<>();
    private static final Map<String, float[][]> POSITION = new HashMap<>();
    private static final Map<String, float[][]> SCALE = new HashMap<>();

    static {
        // group
        ROTATION.put("group", new float[][]{
            {0.0f,0.0f,0.0f,0.0f},
            {0.16667f,-35.0f,0.0f,0.0f},
            {0.5f,-95.0f,0.0f,0.0f},
            {0.625f,-127.5f,0.0f,0.0f},
            {0.75f,-134.0f,0.0f,0.0f},
            {0.875f,-147.5f,0.0f,0.0f},
            {0.95833f,-92.5f,0.0f,0.0f},
            {1.08333f,74.8765f,-7.2431f,1.9515f},
            {1.16667f,87.0363f,32.4652f,-1.5917f},
            {1.33333f,86.7377f,39.9542f,-9.5962f},
            {1.5f,0.0f,0.0f,0.0f},
        });
        // Example: at t=0.4375, between rows 0.375 and 0.5, k=0.0625/0.125=0.5, so
        // y=-0.715+(-1.285×0.5)=-1.3575 and z=-9.63+(-0.37×0.5)=-9.815.
        POSITION.put("group", new float[][]{
            {0.0f,0.0f,0.0f,-9.0f},
            {0.08333f,0.0f,0.905f,-9.0f},
            {0.16667f,0.0f,0.425f,-9.35f},
            {0.375f,0.0f,-0.715f,-9.63f},
            {0.5f,0.0f,-2.0f,-10.0f},
            {0.625f,0.0f,-1.0f,-9.0f},
            {0.75f,0.0f,1.0f,-7.0f},
            {0.875f,0.0f,2.0f,-5.0f},
            {0.95833f,0.0f,1.0f,-5.0f},
            {1.08333f,0.0f,0.0f,-6.0f},
            {1.16667f,0.0f,0.0f,-13.0f},
            {1.33333f,0.375f,0.0f,-13.4f},
            {1.5f,0.0f,0.0f,-9.0f},
        });
        // Two identical unit keys, so this bone's scale stays 1 throughout.
        SCALE.put("group", new float[][]{{0.0f,1.0f,1.0f,1.0f}, {1.5f,1.0f,1.0f,1.0f}});

        // group4
        ROTATION.put("group4", new float[][]{
            {0.0f,0.0f,0.0f,0.0f},
            {0.33333f,0.1f,0.0f,-10.0f},
            {0.875f,0.0131f,0.0031f,-34.4f},
            {0.95833f,0.0f,0.0f,-22.0f},
            {1.08333f,0.0f,0.0f,-17.0f},
            {1.16667f,0.0f,0.0f,-39.5f},
            {1.33333f,0.0f,0.0f,-39.5f},
            {1.54167f,0.0f,0.0f,0.0f},
        });
        POSITION.put("group4", new float[][]{
            {0.0f,0.0f,0.0f,0.0f},
            {0.33333f,-0.15f,0.0f,0.0f},
            {0.875f,0.525f,-0.05f,0.0f},
            {0.95833f,-0.17f,-1.1f,0.0f},
            {1.08333f,-0.425f,-1.625f,0.0f},
            {1.16667f,-0.25f,-2.745f,0.0f},
            {1.33333f,-0.25f,-2.745f,0.0f},
            {1.54167f,0.0f,0.0f,0.0f},
        });
        SCALE.put("group4", new float[][]{{0.0f,1.0f,1.0f,1.0f}, {1.16667f,1.0f,1.0f,0.995f}, {1.33333f,1.0f,1.0f,0.995f}, {1.54167f,1.0f,1.0f,1.0f}});

        // group2
        ROTATION.put("group2", new float[][]{
            {0.0f,0.0f,0.0f,0.0f},
            {0.25f,-7.0536f,-2.9775f,-16.6734f},
            {0.33333f,-9.0459f,-2.5521f,-14.2915f},
            {0.875f,0.0f,0.0f,-37.0f},
            {0.95833f,0.0f,0.0f,-27.0f},
            {1.08333f,0.0f,0.0f,-19.5f},
            {1.16667f,0.0f,0.0f,-45.5f},
            {1.33333f,0.0f,0.0f,-45.5f},
            {1.54167f,0.0f,0.0f,0.0f},
        });
        POSITION.put("group2", new float[][]{
            {0.0f,0.0f,0.0f,0.0f},
            {0.25f,0.0f,-0.25f,0.025f},
            {0.875f,0.75f,-0.175f,0.0f},
            {0.95833f,0.115f,-1.58f,0.0f},
            {1.08333f,-0.4f,-2.35f,0.0f},
            {1.16667f,-0.2f,-3.85f,0.0f},
            {1.33333f,-0.2f,-3.85f,0.0f},
            {1.54167f,0.0f,0.0f,0.0f},
        });
        // An empty table makes sample return a scale of 1 on every axis for this bone.
        SCALE.put("group2", new float[0][]);

        // group3
        ROTATION.put("group3", new float[][]{
            {0.0f,0.0f,0.0f,0.0f},
            {0.33333f,-5.5f,0.0f,0.0f},
            {0.875f,-0.7115f,-0.1774f,-32.1986f},
            {0.95833f,0.0f,0.0f,-21.0f},
            {1.08333f,0.0f,0.0f,-16.0f},
            {1.16667f,0.0f,0.0f,-33.5f},
            {1.33333f,0.0f,0.0f,-33.5f},
            {1.54167f,0.0f,0.0f,0.0f},
        });
        POSITION.put("group3", new float[][]{
            {0.0f,0.0f,0.0f,0.0f},
            {0.33333f,0.0f,0.125f,0.175f},
            {0.875f,-0.075f,0.0f,0.0f},
            {0.95833f,-0.28f,-0.87f,0.0f},
            {1.08333f,-0.695f,-1.04f,0.0f},
            {1.16667f,-0.875f,-1.6f,0.0f},
            {1.33333f,-0.875f,-1.6f,0.0f},
            {1.54167f,0.0f,0.0f,0.0f},
        });
        SCALE.put("group3", new float[0][]);

        // group5
        ROTATION.put("group5", new float[][]{
            {0.0f,0.0f,0.0f,0.0f},
            {0.33333f,-5.0f,0.0f,0.0f},
            {0.875f,-0.6586f,-0.1042f,-26.3327f},
            {0.95833f,0.0f,0.0f,-20.0f},
            {1.08333f,0.0f,0.0f,-10.0f},
            {1.16667f,0.0f,0.0f,-27.0f},
            {1.33333f,0.0f,0.0f,-27.0f},
            {1.54167f,0.0f,0.0f,0.0f},
        });
        POSITION.put("group5", new float[][]{
            {0.0f,0.0f,0.0f,0.0f},
            {0.33333f,0.0f,0.125f,0.175f},
            {0.875f,-0.3f,-0.35f,0.0f},
            {0.95833f,-0.28f,-0.605f,0.0f},
            {1.08333f,-0.71f,-0.69f,0.0f},
            {1.16667f,-1.0f,-1.1f,0.0f},
            {1.33333f,-1.0f,-1.1f,0.0f},
            {1.54167f,0.0f,0.0f,0.0f},
        });
        SCALE.put("group5", new float[][]{{0.0f,1.0f,1.0f,1.0f}, {1.16667f,1.0f,1.0f,0.995f}, {1.33333f,1.0f,1.0f,0.995f}, {1.54167f,1.0f,1.0f,1.0f}});

        // group6
        ROTATION.put("group6", new float[][]{
            {0.0f,0.0f,0.0f,0.0f},
            {0.33333f,-6.0f,0.0f,0.0f},
            {0.875f,-0.7989f,-0.0419f,-15.133f},
            {0.95833f,0.0f,0.0f,-14.0f},
            {1.08333f,0.0f,0.0f,-9.0f},
            {1.16667f,0.0f,0.0f,-15.5f},
            {1.33333f,0.0f,0.0f,-15.5f},
            {1.54167f,0.0f,0.0f,0.0f},
        });
        POSITION.put("group6", new float[][]{
            {0.0f,0.0f,0.0f,0.0f},
            {0.33333f,0.0f,0.1f,0.15f},
            {0.875f,-0.375f,0.15f,0.0f},
            {0.95833f,-0.4f,0.145f,0.0f},
            {1.08333f,-0.775f,0.04f,0.0f},
            {1.16667f,-0.875f,-0.1f,0.0f},
            {1.33333f,-0.875f,-0.1f,0.0f},
            {1.54167f,0.0f,0.0f,0.0f},
        });
        SCALE.put("group6", new float[][]{{0.0f,1.0f,1.0f,1.0f}, {1.16667f,1.0f,1.0f,0.9975f}, {1.33333f,1.0f,1.0f,0.9975f}, {1.54167f,1.0f,1.0f,1.0f}});

        // group7 has no rotation keys.
        ROTATION.put("group7", new float[0][]);
        POSITION.put("group7", new float[][]{
            {0.0f,0.0f,0.0f,0.0f},
            {0.95833f,0.005f,0.0f,0.0f},
            {1.08333f,0.005f,0.0f,0.0f},
            {1.16667f,1.6f,0.0f,0.0f},
            {1.33333f,1.6f,0.0f,0.0f},
            {1.54167f,0.005f,0.0f,0.0f},
        });
        // Keys start only at 1.08333, so earlier times clamp to the first row and read 1 on all
        // axes; at t=1.25 both neighbours hold 1.5 on x, so x stays 1.5.
        SCALE.put("group7", new float[][]{
            {1.08333f,1f,1f,1f},
            {1.16667f,1.5f,1f,0.995f},
            {1.33333f,1.5f,1f,0.995f},
            {1.54167f,1f,1f,1f},
        });
    }

    /**
     * The seven bones that have entries in all three tables; sample accepts other names too and
     * returns an identity pose for them.
     */
    public static final String[] BONE_NAMES = {
        "group", "group7", "group2", "group3", "group4", "group5", "group6"
    };

    /**
     * Immutable nine-value result of sample; it is a separate type from SwingAnimation.Pose, so
     * the two are not interchangeable.
     */
    public static final class Pose {
        public final float rotX, rotY, rotZ;
        public final float posX, posY, posZ;
        public final float scaleX, scaleY, scaleZ;
        public Pose(float rotX, float rotY, float rotZ,
                    float posX, float posY, float posZ,
                    float scaleX, float scaleY, float scaleZ) {
            this.rotX = rotX; this.rotY = rotY; this.rotZ = rotZ;
            this.posX = posX; this.posY = posY; this.posZ = posZ;
            this.scaleX = scaleX; this.scaleY = scaleY; this.scaleZ = scaleZ;
        }
    }

    /**
     * One axis of a keyframe table: an empty table gives 0, a time at or beyond either end returns
     * that end row's value, and otherwise a linear scan finds the first pair of rows bracketing t.
     * Example: group rotation x at t=0.33333 lies between 0.16667→-35 and 0.5→-95, so k≈0.5 and
     * the result is about -65.
     */
    private static float interp(float[][] kf, int axis, float t) {
        if (kf.length == 0) return 0f;
        if (t <= kf[0][0]) return kf[0][1 + axis];
        if (t >= kf[kf.length - 1][0]) return kf[kf.length - 1][1 + axis];
        for (int i = 0; i < kf.length - 1; i++) {
            float t0 = kf[i][0], t1 = kf[i + 1][0];
            if (t >= t0 && t <= t1) {
                float v0 = kf[i][1 + axis];
                float v1 = kf[i + 1][1 + axis];
                // Equal neighbouring times would give zero width; k is forced to 0 so the earlier
                // row's value is used instead of dividing by zero.
                float k = (t1 - t0) <= 0f ? 0f : (t - t0) / (t1 - t0);
                return v0 + (v1 - v0) * k;
            }
        }
        // Reached only when no pair brackets t, for example with a NaN time or rows out of order;
        // the last row's value is returned then.
        return kf[kf.length - 1][1 + axis];
    }

    public static Pose sample(String bone, float t) {
        float[][] r = ROTATION.getOrDefault(bone, new float[0][]);
        float[][] p = POSITION.getOrDefault(bone, new float[0][]);
        float[][] s = SCALE.getOrDefault(bone, new float[0][]);
        // The empty checks matter for scale, because interp returns 0 for an empty table and would
        // collapse the bone; unknown bones get empty tables everywhere and so an identity pose.
        return new Pose(
            interp(r, 0, t), interp(r, 1, t), interp(r, 2, t),
            p.length == 0 ? 0f : interp(p, 0, t),
            p.length == 0 ? 0f : interp(p, 1, t),
            p.length == 0 ? 0f : interp(p, 2, t),
            s.length == 0 ? 1f : interp(s, 0, t),
            s.length == 0 ? 1f : interp(s, 1, t),
            s.length == 0 ? 1f : interp(s, 2, t)
        );
    }
}
