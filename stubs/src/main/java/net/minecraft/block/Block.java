// Stand-in for Minecraft 1.12.2: net.minecraft.block.Block (plain working replacement, see README).
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.registries.IForgeRegistryEntry;

/** A kind of block: material, hardness, the tool that harvests it. Behaviour methods do nothing unless overridden. */
public class Block extends IForgeRegistryEntry.Impl<Block> {
    private final Material material;
    private final IBlockState defaultState = new State();
    private float hardness;
    private String unlocalizedName = "tile.null";
    private CreativeTabs tab;
    private String harvestTool;

    public Block(Material material) { this.material = material; }

    public IBlockState func_176223_P() { return defaultState; }

    public Block func_149663_c(String name) { unlocalizedName = "tile." + name; return this; }

    public Block func_149647_a(CreativeTabs tab) { this.tab = tab; return this; }

    public Block setHardness(float hardness) { this.hardness = hardness; return this; }

    /**
     * The level is ignored in this stub, unlike Forge, which records it together with the tool for
     * every state of the block.
     */
    public void setHarvestLevel(String toolClass, int level) { harvestTool = toolClass; }

    public boolean isToolEffective(String type, IBlockState state) { return type != null && type.equals(harvestTool); }

    public boolean isFlammable(World world, BlockPos pos, EnumFacing face) { return material.getCanBurn(); }

    /**
     * Only an air position passes in this stub, while the game also allows placing into any block
     * that is replaceable.
     */
    public boolean func_176196_c(World world, BlockPos pos) { return world.func_175623_d(pos); }

    public boolean hasTileEntity(IBlockState state) { return false; }

    public TileEntity createTileEntity(World world, IBlockState state) { return null; }

    /** Right-click on the block; true if it did something. */
    public boolean func_180639_a(World world, BlockPos pos, IBlockState state, EntityPlayer player, EnumHand hand,
            EnumFacing facing, float hitX, float hitY, float hitZ) {
        return false;
    }

    /** The block at pos is being removed. */
    public void func_180663_b(World world, BlockPos pos, IBlockState state) {}

    @Override public String toString() { return "Block[" + getRegistryName() + "]"; }

    private final class State implements IBlockState {
        @Override public Block func_177230_c() { return Block.this; }

        @Override public Material func_185904_a() { return material; }

        @Override public float func_185887_b(World world, BlockPos pos) { return hardness; }

        @Override public String toString() { return Block.this.toString(); }
    }

    static { Object bootstrap = Blocks.field_150346_d; } // the game's own blocks are registered with the class
}
