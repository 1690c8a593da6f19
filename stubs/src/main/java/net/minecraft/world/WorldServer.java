// Stand-in for Minecraft 1.12.2: net.minecraft.world.WorldServer (plain working replacement, see README).
package net.minecraft.world;

import com.google.common.util.concurrent.ListenableFuture;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.EnumParticleTypes;

/** A server world (isRemote false) of its server; scheduled tasks go to the server. */
public class WorldServer extends World {
    private final MinecraftServer server;

    public WorldServer(MinecraftServer server) {
        super(false);
        this.server = server;
        server.worlds.add(this);
    }

    public MinecraftServer getMinecraftServer() { return server; }

    public ListenableFuture<Object> func_152344_a(Runnable task) { return server.func_152344_a(task); }

    public void func_175739_a(EnumParticleTypes type, double x, double y, double z, int count, double dx, double dy, double dz, double speed, int... params) {
        particles.add(new Particle(type, x, y, z, count, dx, dy, dz, speed, params));
    }
}
