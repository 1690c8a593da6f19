/*
 * Parses one named animation from a geo-animation JSON resource into per-bone keyframe maps and
 * samples those maps into poses. load reads the JSON and fills each BoneChannel through
 * readChannel; sample finds a bone and interpolates its rotation, position and scale separately.
 * Loader owns the live instance: it loads once in register and again whenever its reload callback
 * runs, and get returns the result of the last load that succeeded.
 */
package com.rennovex.parasiticbeast.client;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.IReloadableResourceManager;
import net.minecraft.client.resources.IResource;
import net.minecraft.client.resources.IResourceManager;
import net.minecraft.client.resources.IResourceManagerReloadListener;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * Minimal .animation.json loader + sampler.
 *
 * Models the subset of Blockbench geo-animation schema used by shipped
 * animations: per-bone rotation / position / scale channels with
 * time-keyed vector values. Linear interpolation between keys; clamped at
 * endpoints. No bezier handles, no anim_time_update.
 */
public class SwingAnimation {

    /**
     * Read from animation_length, or 1 when absent. Sampling never uses it: times are clamped to
     * each channel's own first and last key instead.
     */
    public final float length;
    /** Bone name → channel data */
    private final Map<String, BoneChannel> bones;

    private SwingAnimation(float length, Map<String, BoneChannel> bones) {
        this.length = length;
        this.bones = bones;
    }

    /** Returns the pose of the given bone at time t (clamped); identity if the bone is unknown. */
    public Pose sample(String boneName, float t) {
        // Unknown bones give an identity pose instead of failing, so a renderer may ask for bones
        // the file leaves out.
        BoneChannel ch = bones.get(boneName);
        if (ch == null) return Pose.identity();
        return ch.sample(t);
    }

    public boolean hasBone(String boneName) { return bones.containsKey(boneName); }

    public static final class Pose {
        public final float rotX, rotY, rotZ;
        public final float posX, posY, posZ;
        public final float scaleX, scaleY, scaleZ;
        Pose(float rx, float ry, float rz, float px, float py, float pz, float sx, float sy, float sz) {
            rotX=rx; rotY=ry; rotZ=rz;
            posX=px; posY=py; posZ=pz;
            scaleX=sx; scaleY=sy; scaleZ=sz;
        }
        static Pose identity() { return new Pose(0,0,0, 0,0,0, 1,1,1); }
    }

    private static final class BoneChannel {
        // Each channel: sorted map from time → [x, y, z]
        final SortedMap<Float, float[]> rotation = new TreeMap<>();
        final SortedMap<Float, float[]> position = new TreeMap<>();
        final SortedMap<Float, float[]> scale    = new TreeMap<>();

        /**
         * Channels are sampled independently; a channel with no keys gives zero rotation or
         * offset, while a missing scale channel gives 1 rather than 0.
         */
        Pose sample(float t) {
            float[] r = sampleChannel(rotation, t, new float[]{0,0,0});
            float[] p = sampleChannel(position, t, new float[]{0,0,0});
            float[] s = sampleChannel(scale,    t, new float[]{1,1,1});
            return new Pose(r[0], r[1], r[2], p[0], p[1], p[2], s[0], s[1], s[2]);
        }

        private static float[] sampleChannel(SortedMap<Float, float[]> ch, float t, float[] fallback) {
            if (ch.isEmpty()) return fallback;
            // floor is the last key at or just below t; the 1e-6 slack makes a t a hair under a
            // key snap to that key instead of interpolating toward it.
            Float floor = ch.headMap(t + 1e-6f).isEmpty() ? null : ch.headMap(t + 1e-6f).lastKey();
            Float ceil  = ch.tailMap(t).isEmpty()         ? null : ch.tailMap(t).firstKey();
            // A t before the first key holds the first key's value. The stored array itself is
            // returned, so callers must not write into it.
            if (floor == null) return ch.get(ceil);
            if (ceil == null || floor.equals(ceil)) return ch.get(floor);
            float[] a = ch.get(floor);
            float[] b = ch.get(ceil);
            float span = ceil - floor;
            // Example: keys 0→[0,0,0] and 1→[10,0,0] sampled at t=0.25 give lt=0.25 and x=2.5. The
            // zero check only guards the division.
            float lt = span <= 0 ? 0 : (t - floor) / span;
            return new float[]{
                lerp(a[0], b[0], lt),
                lerp(a[1], b[1], lt),
                lerp(a[2], b[2], lt)
            };
        }

        private static float lerp(float a, float b, float t) { return a + (b - a) * t; }
    }

    // ---------------------------------------------------------------
    // Loader
    // ---------------------------------------------------------------

    /**
     * ResourceManager reload listener for a single animation.
     */
    @SideOnly(Side.CLIENT)
    public static final class Loader implements IResourceManagerReloadListener {
        private final ResourceLocation loc;
        private final String animKey;
        /**
         * Last successfully loaded animation; null until a load succeeds, and left unchanged when
         * a later load fails.
         */
        private SwingAnimation current;

        public Loader(ResourceLocation loc, String animKey) {
            this.loc = loc;
            this.animKey = animKey;
        }

        /**
         * Passes this listener to the resource manager when it is reloadable, then loads at once
         * so get has a value before any reload.
         */
        public void register() {
            IResourceManager rm = Minecraft.func_71410_x().func_110442_L();
            if (rm instanceof IReloadableResourceManager) {
                ((IReloadableResourceManager) rm).func_110542_a(this);
            }
            func_110549_a(rm);
        }

        @Override
        public void func_110549_a(IResourceManager rm) {
            // Any failure, such as a missing animation key or malformed JSON, is logged and
            // swallowed so one bad resource does not abort the reload; the previous animation
            // stays in place.
            try {
                current = load(rm, loc, animKey);
            } catch (Exception e) {
                System.err.println("[ParasiticBeast] Failed to load animation " + loc + ": " + e);
                e.printStackTrace();
            }
        }

        public SwingAnimation get() { return current; }
    }

    private static SwingAnimation load(IResourceManager rm, ResourceLocation loc, String animKey)
            throws IOException {
        IResource res = rm.func_110536_a(loc);
        try (InputStream is = res.func_110527_b();
             InputStreamReader isr = new InputStreamReader(is, StandardCharsets.UTF_8)) {
            JsonObject root = new JsonParser().parse(isr).getAsJsonObject();
            JsonObject animations = root.getAsJsonObject("animations");
            // animKey must match a key under "animations" exactly; when it is absent, the error
            // lists the keys that are present so a mismatch is easy to spot.
            JsonObject anim = animations.getAsJsonObject(animKey);
            if (anim == null) {
                List<String> keys = new ArrayList<>();
                for (Map.Entry<String, JsonElement> e : animations.entrySet()) keys.add(e.getKey());
                throw new IOException("No animation named '" + animKey + "' in " + loc
                    + ". Keys present: " + keys);
            }
            float length = anim.has("animation_length")
                ? anim.get("animation_length").getAsFloat()
                : 1f;
            Map<String, BoneChannel> bones = new TreeMap<>();
            JsonObject bonesJson = anim.getAsJsonObject("bones");
            if (bonesJson != null) {
                for (Map.Entry<String, JsonElement> be : bonesJson.entrySet()) {
                    String boneName = be.getKey();
                    JsonObject bj = be.getValue().getAsJsonObject();
                    BoneChannel ch = new BoneChannel();
                    readChannel(bj, "rotation", ch.rotation);
                    readChannel(bj, "position", ch.position);
                    readChannel(bj, "scale",    ch.scale);
                    bones.put(boneName, ch);
                }
            }
            return new SwingAnimation(length, bones);
        }
    }

    private static void readChannel(JsonObject bj, String key, SortedMap<Float, float[]> out) {
        if (!bj.has(key)) return;
        JsonObject cj = bj.getAsJsonObject(key);
        for (Map.Entry<String, JsonElement> te : cj.entrySet()) {
            // Times are parsed as floats, so two spellings of one time such as "0.5" and "0.50"
            // land on one key and the later entry replaces the earlier.
            float time = Float.parseFloat(te.getKey());
            JsonElement v = te.getValue();
            float[] xyz = new float[3];
            // Vectors are arrays [x,y,z]; missing components stay 0.
            int cnt = Math.min(3, v.getAsJsonArray().size());
            for (int i = 0; i < cnt; i++) xyz[i] = v.getAsJsonArray().get(i).getAsFloat();
            out.put(time, xyz);
        }
    }
}
