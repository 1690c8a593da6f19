// Stand-in for Minecraft 1.12.2: net.minecraft.client.particle.ParticleSmokeNormal (plain working replacement, see README).
package net.minecraft.client.particle;

import net.minecraft.world.World;

public class ParticleSmokeNormal extends Particle {
    public ParticleSmokeNormal(World world, double x, double y, double z, double motionX, double motionY, double motionZ, float scale) {
        super(world, x, y, z, motionX, motionY, motionZ);
        field_70544_f = scale;
    }
}
