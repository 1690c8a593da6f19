/*
 * Holds one keyframed animation as per-bone tracks for rotation, position and scale, and samples
 * it at a given time. The static initializer fills the three maps and BONE_NAMES once at class
 * load. sample looks up the bone's three tracks and runs interp on each axis to build a
 * TentacleBoneAnimation.Pose. Times before a track's first keyframe or after its last one hold
 * that end keyframe's values.
 */
package com.rennovex.parasiticbeast.client;

import java.util.HashMap;
import java.util.Map;

public class TentacleBoneAnimationOffhand {
   /**
    * Most tracks end at 1.5 or 1.54167, before this length, so sampling between a track's last
    * keyframe and 1.625 holds that last keyframe's values.
    */
   public static final float ANIMATION_LENGTH = 1.625F;
   /**
    * Keyed by bone name; each value is a time-ordered array of {time, x, y, z} rows, and interp
    * depends on that ascending time order to find the right segment.
    */
   private static final Map<String, float[][]> ROTATION = new HashMap<>();
   private static final Map<String, float[][]> POSITION = new HashMap<>();
   private static final Map<String, float[][]> SCALE = new HashMap<>();
   /**
    * Assigned at the end of the static block and names all seven bones that have entries in the
    * maps.
    */
   public static final String[] BONE_NAMES;

   // Linearly interpolates one axis of a keyframe track; each keyframe is {time, x, y, z}.
   private static float interp(float[][] keyframes, int axisIndex, float time) {
      // An empty track yields 0, which sample relies on for missing rotation.
      if (keyframes.length == 0) {
         return 0.0F;
      } else if (time <= keyframes[0][0]) {
         // Clamps times at or before the first keyframe, so a track whose first key is later than
         // 0 (group7's scale) holds that first value until then.
         return keyframes[0][1 + axisIndex];
      } else if (time >= keyframes[keyframes.length - 1][0]) {
         return keyframes[keyframes.length - 1][1 + axisIndex];
      } else {
         // Scans for the first segment whose times bracket the sample time. Example, group
         // rotation X at 0.33333: the segment is 0.16667 (-35) to 0.5 (-95), f = 0.5, result -65.
         for(int i = 0; i < keyframes.length - 1; ++i) {
            float t0 = keyframes[i][0];
            float t1 = keyframes[i + 1][0];
            if (time >= t0 && time <= t1) {
               float v0 = keyframes[i][1 + axisIndex];
               float v1 = keyframes[i + 1][1 + axisIndex];
               // Two keys with equal times would divide by zero, so f is forced to 0 and the
               // earlier key's value is returned.
               float f = t1 - t0 <= 0.0F ? 0.0F : (time - t0) / (t1 - t0);
               return v0 + (v1 - v0) * f;
            }
         }

         // Reached only when no segment matches, for example a NaN time where every comparison is
         // false.
         return keyframes[keyframes.length - 1][1 + axisIndex];
      }
   }

   /**
    * Returns the pose for one bone at one time, with three values each for rotation, position and
    * scale, in that order.
    */
   public static TentacleBoneAnimation.Pose sample(String boneName, float time) {
      // An unknown bone name gets empty tracks, giving zero rotation, zero position and unit scale
      // rather than an exception.
      float[][] rot = ROTATION.getOrDefault(boneName, new float[0][]);
      float[][] pos = POSITION.getOrDefault(boneName, new float[0][]);
      float[][] scl = SCALE.getOrDefault(boneName, new float[0][]);
      // Scale must default to 1 for an empty track, since interp's 0 would collapse the bone. The
      // position guards give the same 0 that interp already returns.
      return new TentacleBoneAnimation.Pose(interp(rot, 0, time), interp(rot, 1, time), interp(rot, 2, time), pos.length == 0 ? 0.0F : interp(pos, 0, time), pos.length == 0 ? 0.0F : interp(pos, 1, time), pos.length == 0 ? 0.0F : interp(pos, 2, time), scl.length == 0 ? 1.0F : interp(scl, 0, time), scl.length == 0 ? 1.0F : interp(scl, 1, time), scl.length == 0 ? 1.0F : interp(scl, 2, time));
   }

   static {
      // Row layout is {time, x, y, z}, so a row such as {0.5, -95, 0, 0} sets only X at time 0.5.
      ROTATION.put("group", new float[][]{{0.0F, 0.0F, 0.0F, 0.0F}, {0.16667F, -35.0F, 0.0F, 0.0F}, {0.5F, -95.0F, 0.0F, 0.0F}, {0.625F, -127.5F, 0.0F, 0.0F}, {0.75F, -134.0F, 0.0F, 0.0F}, {0.875F, -147.5F, 0.0F, 0.0F}, {0.95833F, -92.5F, 0.0F, 0.0F}, {1.08333F, 74.8765F, 7.2431F, -1.9515F}, {1.16667F, 87.0363F, -32.4652F, 1.5917F}, {1.33333F, 86.7377F, -39.9542F, 9.5962F}, {1.5F, 0.0F, 0.0F, 0.0F}});
      POSITION.put("group", new float[][]{{0.0F, 0.0F, 0.0F, -9.0F}, {0.08333F, 0.0F, 0.905F, -9.0F}, {0.16667F, 0.0F, 0.425F, -9.35F}, {0.375F, 0.0F, -0.715F, -9.63F}, {0.5F, 0.0F, -2.0F, -10.0F}, {0.625F, 0.0F, -1.0F, -9.0F}, {0.75F, 0.0F, 1.0F, -7.0F}, {0.875F, 0.0F, 2.0F, -5.0F}, {0.95833F, 0.0F, 1.0F, -5.0F}, {1.08333F, 0.0F, 0.0F, -6.0F}, {1.16667F, 0.0F, 0.0F, -13.0F}, {1.33333F, -0.375F, 0.0F, -13.4F}, {1.5F, 0.0F, 0.0F, -9.0F}});
      SCALE.put("group", new float[][]{{0.0F, 1.0F, 1.0F, 1.0F}, {1.5F, 1.0F, 1.0F, 1.0F}});
      ROTATION.put("group4", new float[][]{{0.0F, 0.0F, 0.0F, 0.0F}, {0.33333F, 0.1F, 0.0F, 10.0F}, {0.875F, 0.0131F, -0.0031F, 34.4F}, {0.95833F, 0.0F, 0.0F, 22.0F}, {1.08333F, 0.0F, 0.0F, 17.0F}, {1.16667F, 0.0F, 0.0F, 39.5F}, {1.33333F, 0.0F, 0.0F, 39.5F}, {1.54167F, 0.0F, 0.0F, 0.0F}});
      POSITION.put("group4", new float[][]{{0.0F, 0.0F, 0.0F, 0.0F}, {0.33333F, 0.15F, 0.0F, 0.0F}, {0.875F, -0.525F, -0.05F, 0.0F}, {0.95833F, 0.17F, -1.1F, 0.0F}, {1.08333F, 0.425F, -1.625F, 0.0F}, {1.16667F, 0.25F, -2.745F, 0.0F}, {1.33333F, 0.25F, -2.745F, 0.0F}, {1.54167F, 0.0F, 0.0F, 0.0F}});
      SCALE.put("group4", new float[][]{{0.0F, 1.0F, 1.0F, 1.0F}, {1.16667F, 1.0F, 1.0F, 0.995F}, {1.33333F, 1.0F, 1.0F, 0.995F}, {1.54167F, 1.0F, 1.0F, 1.0F}});
      ROTATION.put("group2", new float[][]{{0.0F, 0.0F, 0.0F, 0.0F}, {0.25F, -7.0536F, 2.9775F, 16.6734F}, {0.33333F, -9.0459F, 2.5521F, 14.2915F}, {0.875F, 0.0F, 0.0F, 37.0F}, {0.95833F, 0.0F, 0.0F, 27.0F}, {1.08333F, 0.0F, 0.0F, 19.5F}, {1.16667F, 0.0F, 0.0F, 45.5F}, {1.33333F, 0.0F, 0.0F, 45.5F}, {1.54167F, 0.0F, 0.0F, 0.0F}});
      POSITION.put("group2", new float[][]{{0.0F, 0.0F, 0.0F, 0.0F}, {0.25F, 0.0F, -0.25F, 0.025F}, {0.875F, -0.75F, -0.175F, 0.0F}, {0.95833F, -0.115F, -1.58F, 0.0F}, {1.08333F, 0.4F, -2.35F, 0.0F}, {1.16667F, 0.2F, -3.85F, 0.0F}, {1.33333F, 0.2F, -3.85F, 0.0F}, {1.54167F, 0.0F, 0.0F, 0.0F}});
      // Empty scale tracks make sample return unit scale for these bones throughout.
      SCALE.put("group2", new float[0][]);
      ROTATION.put("group3", new float[][]{{0.0F, 0.0F, 0.0F, 0.0F}, {0.33333F, -5.5F, 0.0F, 0.0F}, {0.875F, -0.7115F, 0.1774F, 32.1986F}, {0.95833F, 0.0F, 0.0F, 21.0F}, {1.08333F, 0.0F, 0.0F, 16.0F}, {1.16667F, 0.0F, 0.0F, 33.5F}, {1.33333F, 0.0F, 0.0F, 33.5F}, {1.54167F, 0.0F, 0.0F, 0.0F}});
      POSITION.put("group3", new float[][]{{0.0F, 0.0F, 0.0F, 0.0F}, {0.33333F, 0.0F, 0.125F, 0.175F}, {0.875F, 0.075F, 0.0F, 0.0F}, {0.95833F, 0.28F, -0.87F, 0.0F}, {1.08333F, 0.695F, -1.04F, 0.0F}, {1.16667F, 0.875F, -1.6F, 0.0F}, {1.33333F, 0.875F, -1.6F, 0.0F}, {1.54167F, 0.0F, 0.0F, 0.0F}});
      SCALE.put("group3", new float[0][]);
      ROTATION.put("group5", new float[][]{{0.0F, 0.0F, 0.0F, 0.0F}, {0.33333F, -5.0F, 0.0F, 0.0F}, {0.875F, -0.6586F, 0.1042F, 26.3327F}, {0.95833F, 0.0F, 0.0F, 20.0F}, {1.08333F, 0.0F, 0.0F, 10.0F}, {1.16667F, 0.0F, 0.0F, 27.0F}, {1.33333F, 0.0F, 0.0F, 27.0F}, {1.54167F, 0.0F, 0.0F, 0.0F}});
      POSITION.put("group5", new float[][]{{0.0F, 0.0F, 0.0F, 0.0F}, {0.33333F, 0.0F, 0.125F, 0.175F}, {0.875F, 0.3F, -0.35F, 0.0F}, {0.95833F, 0.28F, -0.605F, 0.0F}, {1.08333F, 0.71F, -0.69F, 0.0F}, {1.16667F, 1.0F, -1.1F, 0.0F}, {1.33333F, 1.0F, -1.1F, 0.0F}, {1.54167F, 0.0F, 0.0F, 0.0F}});
      SCALE.put("group5", new float[][]{{0.0F, 1.0F, 1.0F, 1.0F}, {1.16667F, 1.0F, 1.0F, 0.995F}, {1.33333F, 1.0F, 1.0F, 0.995F}, {1.54167F, 1.0F, 1.0F, 1.0F}});
      ROTATION.put("group6", new float[][]{{0.0F, 0.0F, 0.0F, 0.0F}, {0.33333F, -6.0F, 0.0F, 0.0F}, {0.875F, -0.7989F, 0.0419F, 15.133F}, {0.95833F, 0.0F, 0.0F, 14.0F}, {1.08333F, 0.0F, 0.0F, 9.0F}, {1.16667F, 0.0F, 0.0F, 15.5F}, {1.33333F, 0.0F, 0.0F, 15.5F}, {1.54167F, 0.0F, 0.0F, 0.0F}});
      POSITION.put("group6", new float[][]{{0.0F, 0.0F, 0.0F, 0.0F}, {0.33333F, 0.0F, 0.1F, 0.15F}, {0.875F, 0.375F, 0.15F, 0.0F}, {0.95833F, 0.4F, 0.145F, 0.0F}, {1.08333F, 0.775F, 0.04F, 0.0F}, {1.16667F, 0.875F, -0.1F, 0.0F}, {1.33333F, 0.875F, -0.1F, 0.0F}, {1.54167F, 0.0F, 0.0F, 0.0F}});
      SCALE.put("group6", new float[][]{{0.0F, 1.0F, 1.0F, 1.0F}, {1.16667F, 1.0F, 1.0F, 0.9975F}, {1.33333F, 1.0F, 1.0F, 0.9975F}, {1.54167F, 1.0F, 1.0F, 1.0F}});
      // With no rotation keys, group7 stays unrotated, and only its position and scale move.
      ROTATION.put("group7", new float[0][]);
      POSITION.put("group7", new float[][]{{0.0F, 0.0F, 0.0F, 0.0F}, {0.95833F, -0.005F, 0.0F, 0.0F}, {1.08333F, -0.005F, 0.0F, 0.0F}, {1.16667F, -1.6F, 0.0F, 0.0F}, {1.33333F, -1.6F, 0.0F, 0.0F}, {1.54167F, -0.005F, 0.0F, 0.0F}});
      SCALE.put("group7", new float[][]{{1.08333F, 1.0F, 1.0F, 1.0F}, {1.16667F, 1.5F, 1.0F, 0.995F}, {1.33333F, 1.5F, 1.0F, 0.995F}, {1.54167F, 1.0F, 1.0F, 1.0F}});
      // Lists bone names only; it is independent of HashMap iteration order.
      BONE_NAMES = new String[]{"group", "group7", "group2", "group3", "group4", "group5", "group6"};
   }
}
