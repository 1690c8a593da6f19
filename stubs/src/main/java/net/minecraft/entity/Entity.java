// Stand-in for Minecraft 1.12.2: net.minecraft.entity.Entity (plain working replacement, see README).
package net.minecraft.entity;

import java.util.Random;
import java.util.UUID;
import javax.annotation.Nullable;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.DamageSource;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.Vec3d;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.World;

/** Position, rotation, motion, size, fire (1 damage a second), entity data; no physics (motion is only kept, not applied). */
public abstract class Entity implements ICommandSender {
    private static int nextEntityId;

    private int entityId = ++nextEntityId;
    protected UUID entityUniqueID = UUID.randomUUID();
    public World field_70170_p;
    public double field_70165_t, field_70163_u, field_70161_v;
    public double field_70159_w, field_70181_x, field_70179_y;
    public float field_70177_z, field_70125_A, field_70126_B, field_70127_C;
    public boolean field_70128_L;
    public float field_70130_N = 0.6F, field_70131_O = 1.8F;
    public boolean field_70133_I;
    public float field_70138_W = 0.6F;
    protected Random field_70146_Z = new Random();
    public int field_70172_ad;
    public int field_70173_aa;
    private int fireTicks;
    protected boolean noGravity;
    private boolean sneaking;
    private NBTTagCompound customEntityData;

    public Entity(World world) {
        this.field_70170_p = world;
    }

    /** One tick of the entity. */
    public void func_70071_h_() {
        field_70173_aa++;
        field_70126_B = field_70177_z;
        field_70127_C = field_70125_A;
        if (fireTicks > 0) {
            // This stub only counts the burning time down, while the game also spares fire-immune
            // entities and puts the fire out in water.
            if (fireTicks % 20 == 0 && !field_70170_p.field_72995_K) func_70097_a(DamageSource.ON_FIRE, 1.0F);
            fireTicks--;
        }
    }

    public int func_145782_y() { return entityId; }

    /** Takes the id another side gave this entity (the client's own player carries its server player's id). */
    public void setEntityId(int id) { entityId = id; }

    public UUID func_110124_au() { return entityUniqueID; }

    /**
     * In this stub the name is the registry key, or the class name when there is none, not the
     * custom name or the translated entity name the game gives.
     */
    public String func_70005_c_() {
        ResourceLocation key = EntityList.func_191301_a(this);
        return key != null ? key.toString() : getClass().getSimpleName();
    }

    public void func_145747_a(ITextComponent message) {}

    public boolean canUseCommand(int permissionLevel, String commandName) { return false; }

    public void func_70107_b(double x, double y, double z) {
        field_70165_t = x;
        field_70163_u = y;
        field_70161_v = z;
    }

    public AxisAlignedBB func_174813_aQ() {
        double w = field_70130_N / 2.0;
        return new AxisAlignedBB(field_70165_t - w, field_70163_u, field_70161_v - w,
                field_70165_t + w, field_70163_u + field_70131_O, field_70161_v + w);
    }

    public Vec3d func_174791_d() { return new Vec3d(field_70165_t, field_70163_u, field_70161_v); }

    public BlockPos func_180425_c() {
        return new BlockPos((int) Math.floor(field_70165_t), (int) Math.floor(field_70163_u), (int) Math.floor(field_70161_v));
    }

    public float func_70047_e() { return field_70131_O * 0.85F; }

    public Vec3d func_174824_e(float partialTicks) {
        // partialTicks is ignored in this stub, while the game blends the previous and the current
        // position by it when it is below 1.
        return new Vec3d(field_70165_t, field_70163_u + func_70047_e(), field_70161_v);
    }

    public Vec3d func_70040_Z() { return func_70676_i(1.0F); }

    /** Unit vector of where the entity looks (yaw 0 = +z, pitch 90 = straight down). */
    public Vec3d func_70676_i(float partialTicks) {
        double yaw = Math.toRadians(field_70126_B + (field_70177_z - field_70126_B) * partialTicks);
        double pitch = Math.toRadians(field_70127_C + (field_70125_A - field_70127_C) * partialTicks);
        return new Vec3d(-Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    public float func_70032_d(Entity other) {
        return (float) Math.sqrt(func_70092_e(other.field_70165_t, other.field_70163_u, other.field_70161_v));
    }

    public double func_70092_e(double x, double y, double z) {
        double dx = field_70165_t - x, dy = field_70163_u - y, dz = field_70161_v - z;
        return dx * dx + dy * dy + dz * dz;
    }

    public boolean func_70093_af() { return sneaking; }

    public void setSneaking(boolean sneaking) { this.sneaking = sneaking; }

    public boolean func_70089_S() { return !field_70128_L; }

    public void func_70106_y() { field_70128_L = true; }

    public void func_70015_d(int seconds) { fireTicks = Math.max(fireTicks, seconds * 20); }

    public boolean func_70027_ad() { return fireTicks > 0; }

    public void func_189654_d(boolean noGravity) { this.noGravity = noGravity; }

    public boolean func_70097_a(DamageSource source, float amount) { return false; }

    @Nullable
    public EntityItem func_70099_a(ItemStack stack, float offsetY) {
        if (stack.func_190926_b()) return null;
        EntityItem item = new EntityItem(field_70170_p, field_70165_t, field_70163_u + offsetY, field_70161_v, stack);
        item.func_174869_p();
        field_70170_p.func_72838_d(item);
        return item;
    }

    /** Forge's per-entity custom data (the "PlayerPersisted" sub-compound survives respawn). */
    public NBTTagCompound getEntityData() {
        if (customEntityData == null) customEntityData = new NBTTagCompound();
        return customEntityData;
    }

    public void func_70014_b(NBTTagCompound tag) {}

    public void func_70037_a(NBTTagCompound tag) {}
}
