// Stand-in for HBM's Nuclear Tech: com.hbm.capability.HbmLivingProps (plain working replacement, see README).
package com.hbm.capability;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.entity.EntityLivingBase;

/** Radiation state of each living: absorbed radiation, environment radiation, buildup buffer. */
public class HbmLivingProps {
    private static final Map<EntityLivingBase, float[]> PROPS = new WeakHashMap<>();

    private static float[] of(EntityLivingBase entity) {
        return PROPS.computeIfAbsent(entity, e -> new float[3]);
    }

    public static float getRadiation(EntityLivingBase entity) { return of(entity)[0]; }
    public static void setRadiation(EntityLivingBase entity, float rad) { of(entity)[0] = rad; }

    public static float getRadEnv(EntityLivingBase entity) { return of(entity)[1]; }
    public static void setRadEnv(EntityLivingBase entity, float rad) { of(entity)[1] = rad; }

    public static float getRadBuf(EntityLivingBase entity) { return of(entity)[2]; }
    public static void setRadBuf(EntityLivingBase entity, float rad) { of(entity)[2] = rad; }
}
