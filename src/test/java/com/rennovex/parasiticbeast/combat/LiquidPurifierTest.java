package com.rennovex.parasiticbeast.combat;

import static org.junit.jupiter.api.Assertions.*;

import com.rennovex.parasiticbeast.GameTest;
import com.rennovex.parasiticbeast.blocks.ModBlocks;
import com.rennovex.parasiticbeast.inventory.ContainerLiquidPurifier;
import com.rennovex.parasiticbeast.items.ModItems;
import com.rennovex.parasiticbeast.tileentities.TileEntityLiquidPurifier;

import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.NonNullList;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;

import org.junit.jupiter.api.Test;

/** J32: the Liquid Purifier placed, opened, filled through its container, ticked and broken. */
class LiquidPurifierTest extends GameTest {

    @Test
    void purifierTurnsSixteenBloodDosesAndABottleIntoPurifiedBlood() {
        BlockPos pos = new BlockPos(-21000, 64, 21000);
        world().func_175656_a(pos, ModBlocks.LIQUID_PURIFIER.func_176223_P());
        TileEntityLiquidPurifier te = (TileEntityLiquidPurifier) world().func_175625_s(pos);
        EntityPlayerMP p = newPlayer();
        p.func_70107_b(-21000.5, 64, 21002.5);

        assertEquals(EnumActionResult.SUCCESS, p.rightClickBlock(pos, EnumFacing.UP, EnumHand.MAIN_HAND));
        ContainerLiquidPurifier container = (ContainerLiquidPurifier) p.field_71070_bA;
        assertSame(te, container.getTileEntity());
        assertTrue(container.func_75145_c(p));

        // Shift-clicks from the first inventory row (container slots 2, 3, 4 are inventory slots 9, 10, 11).
        NonNullList<ItemStack> inventory = p.field_71071_by.field_70462_a;
        inventory.set(9, new ItemStack(ModItems.BLOOD, 16));
        inventory.set(10, new ItemStack(Items.field_151069_bo, 2));
        inventory.set(11, new ItemStack(Items.field_151055_y));
        container.func_82846_b(p, 2);
        container.func_82846_b(p, 3);
        container.func_82846_b(p, 4);
        assertEquals(16, te.getSlot(0).func_190916_E());
        assertEquals(1, te.getSlot(1).func_190916_E(), "one bottle at a time");
        assertEquals(1, inventory.get(10).func_190916_E());
        assertEquals(Items.field_151055_y, inventory.get(11).func_77973_b(), "a stick goes nowhere");
        assertFalse(container.field_75151_b.get(0).func_75214_a(new ItemStack(Items.field_151069_bo)), "the blood slot refuses a bottle");

        for (int t = 1; t < 16 * TileEntityLiquidPurifier.TICKS_PER_DOSE; t++) te.func_73660_a();
        assertEquals(Items.field_151069_bo, te.getSlot(1).func_77973_b(), "not before the 16th dose");
        te.func_73660_a();
        assertEquals(ModItems.PURIFIED_BLOOD, te.getSlot(1).func_77973_b());
        assertTrue(te.getSlot(0).func_190926_b());

        assertTrue(p.field_71134_c.func_180237_b(pos));
        assertNull(world().func_175625_s(pos));
        assertTrue(world().func_72872_a(EntityItem.class, new AxisAlignedBB(-21001, 63, 20999, -20999, 66, 21001)).stream()
                .anyMatch(item -> item.func_92059_d().func_77973_b() == ModItems.PURIFIED_BLOOD), "its contents drop");
    }
}
