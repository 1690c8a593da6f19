package com.rennovex.parasiticbeast.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.client.particle.ParticleSweepAttack;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * Fires a one-shot vanilla {@link ParticleSweepAttack}, tinted green, for a
 * tentacle slash.
 */
@SideOnly(Side.CLIENT)
public class TentacleSlashEffectHandler {

    /* Dark, forest green tint for the sweep particle. */
    private static final float[] COLOR = {
            0.15f, 0.45f, 0.15f, 1.0f,   // r, g, b, a (opaque)
    };

    /**
     * Spawns a sweep-arc particle at (x, y, z), oriented along the horizontal
     * direction given by 'yaw' (degrees).
     */
    public static void spawnSweep(double x, double y, double z, float yaw) {
        WorldClient world = Minecraft.func_71410_x().field_71441_e;
        if (world == null) return;

        // 0.017453292 is π/180, turning degrees into radians (yaw 90 gives 1.5708). The
        // direction's y is fixed at 0, so the sweep stays horizontal.
        double dx = -MathHelper.func_76126_a(yaw * 0.017453292F);
        double dz =  MathHelper.func_76134_b(yaw * 0.017453292F);

        // The instance initializer overwrites the colour fields after construction, before the
        // particle is added.
        Minecraft.func_71410_x().field_71452_i.func_78873_a(new ParticleSweepAttack(
                Minecraft.func_71410_x().func_110434_K(), world, x, y, z, dx, 0.0D, dz) {
            {
                field_70552_h  = COLOR[0];
                field_70553_i  = COLOR[1];
                field_70551_j  = COLOR[2];
                field_82339_as = COLOR[3];
            }
        });
    }
}
