package com.rennovex.parasiticbeast.client;

import com.rennovex.parasiticbeast.ParasiticBeastMod;
import com.rennovex.parasiticbeast.client.gui.GuiLiquidPurifier;
import com.rennovex.parasiticbeast.inventory.ContainerLiquidPurifier;
import com.rennovex.parasiticbeast.tileentities.TileEntityLiquidPurifier;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.network.IGuiHandler;

/**
 * GUI handler of the mod, registered on both sides: the container on the server,
 * the screen over it on the client (client classes are only touched in the client method).
 */
public class ParasiticBeastGuiHandler implements IGuiHandler {

    @Override
    public Object getServerGuiElement(int id, EntityPlayer player, World world, int x, int y, int z) {
        if (id != ParasiticBeastMod.GUI_ID_LIQUID_PURIFIER) return null;
        TileEntity te = world.func_175625_s(new BlockPos(x, y, z));
        if (!(te instanceof TileEntityLiquidPurifier)) return null;
        return new ContainerLiquidPurifier(player.field_71071_by, (TileEntityLiquidPurifier) te);
    }

    @Override
    public Object getClientGuiElement(int id, EntityPlayer player, World world, int x, int y, int z) {
        Object container = getServerGuiElement(id, player, world, x, y, z);
        return container != null ? new GuiLiquidPurifier((ContainerLiquidPurifier) container) : null;
    }
}
