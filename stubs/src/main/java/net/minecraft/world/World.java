// Stand-in for Minecraft 1.12.2: net.minecraft.world.World (plain working replacement, see README).
package net.minecraft.world;

import com.google.common.base.Predicate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import javax.annotation.Nullable;
import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.ITickable;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;

/** Entities, block states by position (air where none was set), tile entities, and the sounds and particles it was asked for. */
public abstract class World {
    public final boolean field_72995_K;
    public Random field_73012_v = new Random();
    /** Every entity in the world (loadedEntityList). */
    public final List<Entity> field_72996_f = new ArrayList<>();
    private final Map<BlockPos, IBlockState> blocks = new HashMap<>();
    private final Map<BlockPos, TileEntity> tileEntities = new HashMap<>();
    public final List<Sound> sounds = new ArrayList<>();
    public final List<Particle> particles = new ArrayList<>();
    private long totalTime;

    protected World(boolean isRemote) {
        this.field_72995_K = isRemote;
    }

    public long func_82737_E() { return totalTime; }

    /** Driver: one game tick (time, entities, ticking tile entities); dead entities leave the world. */
    public void tick() {
        totalTime++;
        for (Entity e : new ArrayList<>(field_72996_f)) if (!e.field_70128_L) e.func_70071_h_();
        field_72996_f.removeIf(e -> e.field_70128_L);
        for (TileEntity te : new ArrayList<>(tileEntities.values())) if (te instanceof ITickable) ((ITickable) te).func_73660_a();
    }

    // ---- entities ----

    public boolean func_72838_d(Entity entity) {
        entity.field_70170_p = this;
        field_72996_f.add(entity);
        // This always adds the entity and returns true, whereas Minecraft can refuse it, for an
        // unloaded chunk or a cancelled join event, and then returns false.
        return true;
    }

    @Nullable
    public Entity func_73045_a(int id) {
        for (Entity e : field_72996_f) if (e.func_145782_y() == id) return e;
        return null;
    }

    public <T extends Entity> List<T> func_72872_a(Class<? extends T> type, AxisAlignedBB box) {
        List<T> found = new ArrayList<>();
        // Spectating players are found here too, while Minecraft's overload without a filter
        // leaves them out.
        for (Entity e : field_72996_f) if (type.isInstance(e) && e.func_174813_aQ().intersects(box)) found.add(type.cast(e));
        return found;
    }

    public List<Entity> func_175674_a(@Nullable Entity except, AxisAlignedBB box, @Nullable Predicate<? super Entity> filter) {
        List<Entity> found = new ArrayList<>();
        for (Entity e : field_72996_f) {
            if (e != except && e.func_174813_aQ().intersects(box) && (filter == null || filter.apply(e))) found.add(e);
        }
        return found;
    }

    // ---- blocks ----

    public IBlockState func_180495_p(BlockPos pos) {
        IBlockState state = blocks.get(pos);
        return state != null ? state : Blocks.AIR.func_176223_P();
    }

    public boolean func_175623_d(BlockPos pos) { return func_180495_p(pos).func_177230_c() == Blocks.AIR; }

    /** Sets the block; a replaced block gets breakBlock and loses its tile entity, a new one gets its tile entity. */
    public boolean func_175656_a(BlockPos pos, IBlockState state) {
        IBlockState old = func_180495_p(pos);
        Block oldBlock = old.func_177230_c(), block = state.func_177230_c();
        if (oldBlock != block) {
            if (!field_72995_K) oldBlock.func_180663_b(this, pos, old);
            tileEntities.remove(pos);
        }
        if (block == Blocks.AIR) blocks.remove(pos);
        else blocks.put(pos, state);
        if (oldBlock != block && block.hasTileEntity(state)) {
            TileEntity te = block.createTileEntity(this, state);
            if (te != null) setTileEntity(pos, te);
        }
        // This always returns true, whereas Minecraft returns false outside the build height or
        // when the state did not change.
        return true;
    }

    @Nullable
    public TileEntity func_175625_s(BlockPos pos) { return tileEntities.get(pos); }

    public void setTileEntity(BlockPos pos, TileEntity te) {
        te.setWorld(this);
        te.setPos(pos);
        tileEntities.put(pos, te);
    }

    /** The first non-air block (as a full cube) on the segment from start to end, or null. */
    @Nullable
    public RayTraceResult func_147447_a(Vec3d start, Vec3d end, boolean stopOnLiquid, boolean ignoreBlockWithoutBoundingBox, boolean returnLastUncollidableBlock) {
        Vec3d delta = end.func_178788_d(start);
        int steps = (int) Math.ceil(Math.sqrt(delta.func_189985_c()) / 0.05) + 1;
        Set<BlockPos> seen = new HashSet<>();
        for (int i = 0; i <= steps; i++) {
            Vec3d p = start.func_178787_e(delta.func_186678_a((double) i / steps));
            BlockPos pos = new BlockPos(p.field_72450_a, p.field_72448_b, p.field_72449_c);
            if (!seen.add(pos) || func_175623_d(pos)) continue;
            // Every non-air block counts as a full cube and the liquid and bounding-box flags are
            // ignored, while Minecraft tests each block's own collision box and honours those
            // flags.
            RayTraceResult hit = new AxisAlignedBB(pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p(),
                    pos.func_177958_n() + 1, pos.func_177956_o() + 1, pos.func_177952_p() + 1).func_72327_a(start, end);
            if (hit != null) return new RayTraceResult(hit.hitVec, hit.field_178784_b, pos);
        }
        return null;
    }

    // ---- sounds and particles (kept for tests to read) ----

    public void func_184133_a(@Nullable EntityPlayer player, BlockPos pos, SoundEvent sound, SoundCategory category, float volume, float pitch) {
        func_184148_a(player, pos.func_177958_n() + 0.5, pos.func_177956_o() + 0.5, pos.func_177952_p() + 0.5, sound, category, volume, pitch);
    }

    public void func_184148_a(@Nullable EntityPlayer player, double x, double y, double z, SoundEvent sound, SoundCategory category, float volume, float pitch) {
        // The sound is only recorded here: nothing is played or sent to any player.
        sounds.add(new Sound(player, x, y, z, sound, category, volume, pitch));
    }

    /** A sound played in the world; player: the one it was played with (the playsound command: to), or null. */
    public static class Sound {
        @Nullable public final EntityPlayer player;
        public final double x, y, z;
        public final SoundEvent sound;
        public final SoundCategory category;
        public final float volume, pitch;

        public Sound(@Nullable EntityPlayer player, double x, double y, double z, SoundEvent sound, SoundCategory category, float volume, float pitch) {
            this.player = player; this.x = x; this.y = y; this.z = z; this.sound = sound; this.category = category; this.volume = volume; this.pitch = pitch;
        }
    }

    /** Particles spawned in the world: count of them around (x, y, z) with offsets/speeds dx, dy, dz. */
    public static class Particle {
        public final EnumParticleTypes type;
        public final double x, y, z, dx, dy, dz, speed;
        public final int count;
        public final int[] params;

        public Particle(EnumParticleTypes type, double x, double y, double z, int count, double dx, double dy, double dz, double speed, int... params) {
            this.type = type; this.x = x; this.y = y; this.z = z; this.count = count; this.dx = dx; this.dy = dy; this.dz = dz; this.speed = speed; this.params = params;
        }
    }
}
