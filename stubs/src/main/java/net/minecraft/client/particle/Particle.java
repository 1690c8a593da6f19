// Stand-in for Minecraft 1.12.2: net.minecraft.client.particle.Particle (plain working replacement, see README; fields are public so tests can read them).
package net.minecraft.client.particle;

import net.minecraft.world.World;

public class Particle {
    public final World world;
    public final double posX, posY, posZ, motionX, motionY, motionZ;
    public float field_70552_h = 1.0F, field_70553_i = 1.0F, field_70551_j = 1.0F, field_82339_as = 1.0F;
    public float field_70544_f = 1.0F;
    public int field_70547_e = 20;

    public Particle(World world, double x, double y, double z, double motionX, double motionY, double motionZ) {
        this.world = world;
        this.posX = x; this.posY = y; this.posZ = z;
        this.motionX = motionX; this.motionY = motionY; this.motionZ = motionZ;
    }
}
