/*
 * Runs the mod's tools inside a live game. A phaxel shovel's stored breaking level rises by a
 * fixed step per broken block, stops at a maximum, and sets the dig speed. A phaxel tills the
 * block it is used on. A client key press switches the phaxel's mining mode, and the server then
 * applies that mode to a 3x3 wall. A damaged paxel in the inventory repairs itself once its stored
 * timer has run out. Each test uses its own distant coordinates in the shared world, so blocks
 * placed by one test never reach another.
 */
package com.rennovex.parasiticbeast.items;

import static org.junit.jupiter.api.Assertions.*;

import com.rennovex.parasiticbeast.GameTest;
import com.rennovex.parasiticbeast.mining.MiningMode;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextFormatting;

import org.junit.jupiter.api.Test;
import org.lwjgl.input.Keyboard;

/** J08 growing tools and tilling, J09 mining modes (key, packet, area break), J10 timed self-repair. */
class ToolsTest extends GameTest {

    private static final IBlockState DIRT = Blocks.field_150346_d.func_176223_P();

    /**
     * Reads the float the tool keeps under "BreakingLevel" in its stack compound. It is only
     * called after a break or a direct write, when the compound exists.
     */
    private static float breakingLevel(ItemStack stack) {
        return stack.func_77978_p().func_74760_g("BreakingLevel");
    }

    @Test
    void phaxelPartsGrowWithEachBlockAndThePhaxelTills() {
        EntityPlayerMP player = newPlayer();
        wearSet(player, false);
        ItemStack shovel = new ItemStack(ModItems.PHAXEL_SHOVEL);
        player.setHeldItem(EnumHand.MAIN_HAND, shovel);
        BlockPos pos = new BlockPos(21000, 64, 0);
        world().func_175656_a(pos, DIRT);
        // A fresh shovel digs at exactly BASE_EFFICIENCY, so growth is measured from that starting
        // value.
        assertEquals(ItemPhaxelShovel.BASE_EFFICIENCY, player.getDigSpeed(DIRT, pos), 1e-4);
        assertTrue(player.field_71134_c.leftClickBlock(pos));
        assertTrue(world().func_175623_d(pos));
        // One broken block adds exactly one EFFICIENCY_PER_BLOCK step. The stored level and the
        // dig speed must both equal base plus one step, and the break costs one use.
        float grown = ItemPhaxelShovel.BASE_EFFICIENCY + ItemPhaxelShovel.EFFICIENCY_PER_BLOCK;
        assertEquals(grown, breakingLevel(shovel), 1e-4);
        assertEquals(grown, player.getDigSpeed(DIRT, pos), 1e-4, "dig speed follows the breaking level");
        assertEquals(1, shovel.func_77952_i());

        // Setting the level 0.001 below the maximum means one more step would overshoot. The
        // stored value must still come out exactly at MAX_EFFICIENCY, which proves it is clamped.
        shovel.func_77978_p().func_74776_a("BreakingLevel", ItemPhaxelShovel.MAX_EFFICIENCY - 0.001F);
        world().func_175656_a(pos, DIRT);
        player.field_71134_c.leftClickBlock(pos);
        assertEquals(ItemPhaxelShovel.MAX_EFFICIENCY, breakingLevel(shovel), 1e-6, "never past the max");

        ItemStack phaxel = new ItemStack(ModItems.PHAXEL);
        player.setHeldItem(EnumHand.MAIN_HAND, phaxel);
        // This block is placed so the right-click on its top face with the phaxel has something to
        // till. Tilling must cost one use, just as breaking does.
        world().func_175656_a(pos, Blocks.field_150349_c.func_176223_P());
        player.rightClickBlock(pos, EnumFacing.UP, EnumHand.MAIN_HAND);
        assertSame(Blocks.field_150458_ak, world().func_180495_p(pos).func_177230_c());
        assertEquals(1, phaxel.func_77952_i());
    }

    /**
     * Counts the occupied cells in a wall three wide (x-1 to x+1) and three high (y 64 to 66) at
     * depth z. 0 means the whole wall is gone and 9 means it is untouched.
     */
    private static int dirtLeftInWall(int x, int z) {
        int left = 0;
        for (int dx = -1; dx <= 1; dx++) for (int y = 64; y <= 66; y++) if (!world().func_175623_d(new BlockPos(x + dx, y, z))) left++;
        return left;
    }

    /**
     * Fills exactly the nine cells that dirtLeftInWall counts, so the two helpers always agree on
     * the wall's shape.
     */
    private static void buildWall(int x, int z) {
        for (int dx = -1; dx <= 1; dx++) for (int y = 64; y <= 66; y++) world().func_175656_a(new BlockPos(x + dx, y, z), DIRT);
    }

    @Test
    void miningModeKeyReachesTheServerAndAnAreaBreakTakesNine() {
        ItemStack phaxel = new ItemStack(ModItems.PHAXEL);
        // Uses the client's own player, so the key press goes through real client input and the
        // mode packet before the server-side stack is checked.
        withClientsPlayer(-22000.5, 0.5, server -> {
            server.setHeldItem(EnumHand.MAIN_HAND, phaxel);
            mc().runTick();
            // Two press-release-tick rounds step the mode twice. The test expects 3x3 after the
            // second step, shown in the overlay in aqua.
            for (int i = 0; i < 2; i++) {
                mc().pressKey(Keyboard.KEY_COMMA);
                mc().releaseKey(Keyboard.KEY_COMMA);
                mc().runTick();
            }
            assertEquals(TextFormatting.AQUA + "3x3 Mode ON", mc().field_71456_v.overlayMessage);
            // The server must tick once to handle the packet. Only after that does the server-side
            // stack report AREA_3X3.
            server().tick();
            assertEquals(MiningMode.AREA_3X3, ModItems.PHAXEL.getMode(phaxel), "the packet set the server's stack");
        });

        EntityPlayerMP miner = newPlayer();
        wearSet(miner, false);
        miner.func_70107_b(22000.5, 64, 0.5); // looks along +z at the wall's middle block
        miner.setHeldItem(EnumHand.MAIN_HAND, phaxel);
        buildWall(22000, 3);
        // The block behind the wall's centre at z 4 shows the area break goes only one block deep.
        world().func_175656_a(new BlockPos(22000, 65, 4), DIRT);
        assertTrue(miner.field_71134_c.leftClickBlock(new BlockPos(22000, 65, 3)));
        assertEquals(0, dirtLeftInWall(22000, 3));
        assertFalse(world().func_175623_d(new BlockPos(22000, 65, 4)), "one deep");
        // Each of the nine broken cells costs one use, so the phaxel's damage reaches 9 from zero.
        assertEquals(9, phaxel.func_77952_i(), "each block costs a use");

        // A new phaxel starts in the normal mode, so the same hit leaves 8 of the 9 cells.
        miner.setHeldItem(EnumHand.MAIN_HAND, new ItemStack(ModItems.PHAXEL));
        buildWall(22000, 6);
        miner.field_71134_c.leftClickBlock(new BlockPos(22000, 65, 6));
        assertEquals(8, dirtLeftInWall(22000, 6), "Normal mode breaks one block");
    }

    @Test
    void damagedPaxelRepairsItselfAfterItsInterval() {
        EntityPlayerMP player = newPlayer();
        ItemStack paxel = new ItemStack(ModItems.PAXEL);
        paxel.func_77964_b(1000);
        // The paxel is damaged to 1000 and placed in inventory slot 9. The first update only
        // stamps RepairTime and does not change the damage.
        player.field_71071_by.func_70299_a(9, paxel);
        player.func_70071_h_();
        assertEquals(1000, paxel.func_77952_i(), "the first tick only starts the timer");
        long started = paxel.func_77978_p().func_74763_f("RepairTime");
        // Moves the stored start time back by the full interval in milliseconds. The next update
        // then sees the interval as elapsed without any real waiting.
        paxel.func_77978_p().func_74772_a("RepairTime", started - ToolRepairHandler.PAXEL_REPAIR_TIMER_SECONDS * 1000L);
        player.func_70071_h_();
        // The expected damage is 1000 minus PAXEL_REPAIR, floored at 0, so a repair amount above
        // 1000 expects 0.
        assertEquals(Math.max(0, 1000 - ToolRepairHandler.PAXEL_REPAIR), paxel.func_77952_i());
    }
}
