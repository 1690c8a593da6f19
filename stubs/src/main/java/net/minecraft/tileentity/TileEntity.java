// Stand-in for Minecraft 1.12.2: net.minecraft.tileentity.TileEntity (plain working replacement, see README).
package net.minecraft.tileentity;

import net.minecraft.block.state.IBlockState;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/** Data kept with a block in the world (the world sets its world and position). */
public abstract class TileEntity {
    protected World field_145850_b;
    protected BlockPos field_174879_c = BlockPos.ORIGIN;

    public World func_145831_w() { return field_145850_b; }

    public void setWorld(World world) { field_145850_b = world; }

    public BlockPos func_174877_v() { return field_174879_c; }

    public void setPos(BlockPos pos) { field_174879_c = pos; }

    public NBTTagCompound func_189515_b(NBTTagCompound compound) {
        compound.func_74768_a("x", field_174879_c.func_177958_n());
        compound.func_74768_a("y", field_174879_c.func_177956_o());
        compound.func_74768_a("z", field_174879_c.func_177952_p());
        return compound;
    }

    public void func_145839_a(NBTTagCompound compound) {
        field_174879_c = new BlockPos(compound.func_74762_e("x"), compound.func_74762_e("y"), compound.func_74762_e("z"));
    }

    /** Marks the data as changed (kept for saving); nothing to do here. */
    public void func_70296_d() {}

    /** Whether a block change at the position replaces this tile entity. */
    public boolean shouldRefresh(World world, BlockPos pos, IBlockState oldState, IBlockState newState) {
        return oldState.func_177230_c() != newState.func_177230_c();
    }
}
