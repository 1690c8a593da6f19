// Stand-in for Minecraft 1.12.2: net.minecraft.client.particle.ParticleManager (plain working replacement, see README: keeps the added particles in a list).
package net.minecraft.client.particle;

import java.util.ArrayList;
import java.util.List;

public class ParticleManager {
    public final List<Particle> particles = new ArrayList<>();

    public void func_78873_a(Particle particle) { particles.add(particle); }
}
