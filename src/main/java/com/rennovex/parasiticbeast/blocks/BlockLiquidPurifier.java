/*
 * Defines the purifier block. Each placed block owns its own TileEntityLiquidPurifier, opens the
 * mod's purifier GUI on right-click, and spills the tile's contents before the block is removed.
 */
package com.rennovex.parasiticbeast.blocks;

import com.rennovex.parasiticbeast.ParasiticBeastMod;
import com.rennovex.parasiticbeast.tileentities.TileEntityLiquidPurifier;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/**
 * Liquid Purifier: purifies blood doses into Purified Blood (see {@link TileEntityLiquidPurifier}).
 * Right-click opens its GUI; breaking it drops its contents.
 */
public class BlockLiquidPurifier extends Block {

    public BlockLiquidPurifier() {
        super(Material.field_151573_f);
        this.setRegistryName("parasiticbeast", "liquid_purifier");
        this.func_149663_c("parasiticbeast.liquid_purifier");
        this.func_149647_a(CreativeTabs.field_78035_l);
    }

    @Override
    public boolean hasTileEntity(IBlockState state) {
        // Returning true makes Forge call createTileEntity, so every placed block gets its own
        // purifier state.
        return true;
    }

    @Override
    public TileEntity createTileEntity(World world, IBlockState state) {
        return new TileEntityLiquidPurifier();
    }

    @Override
    public boolean func_180639_a(World world, BlockPos pos, IBlockState state, EntityPlayer player, EnumHand hand,
            EnumFacing facing, float hitX, float hitY, float hitZ) {
        // openGui runs only on the server; through the mod's GUI handler Forge then opens the
        // matching screen on the client, so nothing is opened locally on the client.
        if (!world.field_72995_K) {
            player.openGui(ParasiticBeastMod.MODID, ParasiticBeastMod.GUI_ID_LIQUID_PURIFIER, world,
                    pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p());
        }
        // Returning true on both sides marks the click as handled, so the held item is not also
        // used on the block.
        return true;
    }

    @Override
    public void func_180663_b(World world, BlockPos pos, IBlockState state) {
        // The tile entity must be read before super.breakBlock, because the base method removes it
        // and its contents would be lost unspilled.
        TileEntity te = world.func_175625_s(pos);
        if (te instanceof TileEntityLiquidPurifier) {
            ((TileEntityLiquidPurifier) te).dropContents();
        }
        super.func_180663_b(world, pos, state);
    }
}
