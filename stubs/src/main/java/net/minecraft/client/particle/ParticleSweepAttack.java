// Stand-in for Minecraft 1.12.2: net.minecraft.client.particle.ParticleSweepAttack (plain working replacement, see README).
package net.minecraft.client.particle;

import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.world.World;

public class ParticleSweepAttack extends Particle {
    /**
     * Ignores textureManager; the game draws with it.
     */
    public ParticleSweepAttack(TextureManager textureManager, World world, double x, double y, double z, double dx, double dy, double dz) {
        super(world, x, y, z, dx, dy, dz);
    }
}
