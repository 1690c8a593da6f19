/*
 * Drives one Liquid Purifier through its whole life in a world with a client attached. The held
 * item is placed on a freshly set ground block, and a right-click on the result opens both the
 * server container and the client GUI. Stacks are shift-clicked from the player's first inventory
 * row into the purifier, and the server is ticked until sixteen blood doses have turned the bottle
 * into purified blood. Breaking the block then checks that its contents drop. The tile entity read
 * from the world and the one the GUI's container reports are compared to show the screen tracks
 * the server.
 */
package com.rennovex.parasiticbeast.combat;

import static org.junit.jupiter.api.Assertions.*;

import com.rennovex.parasiticbeast.GameTest;
import com.rennovex.parasiticbeast.blocks.ModBlocks;
import com.rennovex.parasiticbeast.client.gui.GuiLiquidPurifier;
import com.rennovex.parasiticbeast.inventory.ContainerLiquidPurifier;
import com.rennovex.parasiticbeast.items.ModItems;
import com.rennovex.parasiticbeast.tileentities.TileEntityLiquidPurifier;

import net.minecraft.entity.item.EntityItem;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.NonNullList;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;

import org.junit.jupiter.api.Test;

/** J32: the Liquid Purifier placed from its item, opened on the client's screen, filled through its container, ticked and broken. */
class LiquidPurifierTest extends GameTest {

    /**
     * Advances the integrated server n whole ticks, and does nothing for n of zero or less;
     * purifier progress is counted in these ticks.
     */
    private static void serverTicks(int n) {
        for (int t = 0; t < n; t++) server().tick();
    }

    @Test
    void purifierTurnsSixteenBloodDosesAndABottleIntoPurifiedBlood() {
        // These coordinates are far from the positions the other tests use.
        withClientsPlayer(-21000.5, 21002.5, p -> {
            // ground is set to a solid block first so that the placing click has a face to land
            // on; pos, derived from it, is where the purifier must then appear.
            BlockPos ground = new BlockPos(-21001, 63, 21000), pos = ground.func_177984_a();
            world().func_175656_a(ground, Blocks.field_150346_d.func_176223_P());
            p.setHeldItem(EnumHand.MAIN_HAND, new ItemStack(Item.func_150898_a(ModBlocks.LIQUID_PURIFIER)));
            // Placing must succeed, leave the purifier block at pos and use up the single held
            // item.
            assertEquals(EnumActionResult.SUCCESS, p.rightClickBlock(ground, EnumFacing.UP, EnumHand.MAIN_HAND));
            assertSame(ModBlocks.LIQUID_PURIFIER, world().func_180495_p(pos).func_177230_c());
            assertTrue(p.func_184614_ca().func_190926_b(), "the item was used up");
            // The server-side tile entity; the later checks read its slots directly rather than
            // through the container.
            TileEntityLiquidPurifier te = (TileEntityLiquidPurifier) world().func_175625_s(pos);

            // A second right-click on the placed block opens it; the cast of the player's open
            // container and the GUI instance check both fail if nothing opened.
            assertEquals(EnumActionResult.SUCCESS, p.rightClickBlock(pos, EnumFacing.SOUTH, EnumHand.MAIN_HAND));
            ContainerLiquidPurifier container = (ContainerLiquidPurifier) p.field_71070_bA;
            GuiLiquidPurifier gui = assertInstanceOf(GuiLiquidPurifier.class, mc().field_71462_r);
            // The tile entity as the client screen sees it, used only to compare fill fractions
            // with the server's.
            TileEntityLiquidPurifier shown = ((ContainerLiquidPurifier) gui.inventorySlots).getTileEntity();

            // Shift-clicks from the first inventory row (container slots 2, 3, 4 are inventory slots 9, 10, 11).
            NonNullList<ItemStack> inventory = p.field_71071_by.field_70462_a;
            // Sixteen blood is exactly the sixteen doses the ticking below waits for.
            inventory.set(9, new ItemStack(ModItems.BLOOD, 16));
            inventory.set(10, new ItemStack(Items.field_151069_bo, 2));
            inventory.set(11, new ItemStack(Items.field_151055_y));
            // Blood goes to slot 0, only one of the two bottles enters slot 1 and one stays in the
            // inventory, and the stick is not moved.
            container.func_82846_b(p, 2);
            container.func_82846_b(p, 3);
            container.func_82846_b(p, 4);
            assertEquals(16, te.getSlot(0).func_190916_E());
            assertEquals(1, te.getSlot(1).func_190916_E(), "one bottle at a time");
            assertEquals(1, inventory.get(10).func_190916_E());
            assertEquals(Items.field_151055_y, inventory.get(11).func_77973_b(), "a stick goes nowhere");
            // Slot 0's validity check refuses a bottle, so bottles can only reach slot 1.
            assertFalse(container.field_75151_b.get(0).func_75214_a(new ItemStack(Items.field_151069_bo)), "the blood slot refuses a bottle");

            // Eight doses' worth of ticks is half of sixteen, so the fill fraction must be exactly
            // 0.5.
            serverTicks(8 * TileEntityLiquidPurifier.TICKS_PER_DOSE);
            assertEquals(0.5, te.getFillFraction(), 1e-9);
            // The tolerance absorbs the client copy running one tick behind the server.
            assertEquals(te.getFillFraction(), shown.getFillFraction(), 1.0 / 1600, "the screen's bar follows it (a tick behind)");
            // Adding one tick short of the remaining eight doses gives 16 * TICKS_PER_DOSE - 1
            // ticks in total, so the bottle must still be a bottle.
            serverTicks(8 * TileEntityLiquidPurifier.TICKS_PER_DOSE - 1);
            assertEquals(Items.field_151069_bo, te.getSlot(1).func_77973_b(), "not before the 16th dose");
            // The last tick completes the sixteenth dose: the bottle becomes purified blood and
            // the blood slot empties.
            serverTicks(1);
            assertEquals(ModItems.PURIFIED_BLOOD, te.getSlot(1).func_77973_b());
            assertTrue(te.getSlot(0).func_190926_b());

            // Breaking the block removes its tile entity.
            assertTrue(p.field_71134_c.leftClickBlock(pos));
            assertNull(world().func_175625_s(pos));
            // The box spans x -21002 to -21000, y 63 to 66 and z 20999 to 21001 around pos, where
            // the dropped purified blood must appear.
            assertTrue(world().func_72872_a(EntityItem.class, new AxisAlignedBB(-21002, 63, 20999, -21000, 66, 21001)).stream()
                    .anyMatch(item -> item.func_92059_d().func_77973_b() == ModItems.PURIFIED_BLOOD), "its contents drop");
        });
    }
}
