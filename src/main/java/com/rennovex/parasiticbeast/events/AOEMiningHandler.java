package com.rennovex.parasiticbeast.events;

import com.rennovex.parasiticbeast.mining.IModeSwitchingTool;
import com.rennovex.parasiticbeast.mining.MiningMode;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;
import net.minecraftforge.event.world.BlockEvent;
import net.minecraftforge.fml.common.eventhandler.EventPriority;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

/**
 * Area mining for mode-switching tools (Paxel, Phaxel): when a player breaks a block with
 * such a tool in a mode other than NORMAL, the extra blocks of that mode are broken too,
 * each one as if the player had mined it (drops, durability, breaking level).
 * <ul>
 *   <li>LINE_3: the mined block and the two behind it, away from the mined face.</li>
 *   <li>AREA_3X3: the 3x3 square around it, in the plane of the mined face.</li>
 *   <li>CUBE_3X3X3: that square, three deep.</li>
 * </ul>
 * Runs last, so a break cancelled by another handler (the armour gate) widens nothing.
 */
public class AOEMiningHandler {

    private static final double TRACE_DISTANCE = 12.0;

    /** True while the extra blocks are broken, so their own break events are not widened again. */
    private static boolean breakingExtra = false;

    @SubscribeEvent(priority = EventPriority.LOWEST)
    public void onBlockBreak(BlockEvent.BreakEvent event) {
        if (breakingExtra) return;
        EntityPlayer player = event.getPlayer();
        World world = event.getWorld();
        if (!(player instanceof EntityPlayerMP) || world.field_72995_K) return;

        ItemStack held = player.func_184614_ca();
        if (held.func_190926_b() || !(held.func_77973_b() instanceof IModeSwitchingTool)) return;
        MiningMode mode = ((IModeSwitchingTool) held.func_77973_b()).getMode(held);
        if (mode == MiningMode.NORMAL) return;

        BlockPos origin = event.getPos();
        int[] into = directionIntoBlock(player, world, origin);
        int axis = into[0] != 0 ? 0 : (into[1] != 0 ? 1 : 2);
        int depth = (mode == MiningMode.AREA_3X3) ? 1 : 3;
        int half = (mode == MiningMode.LINE_3) ? 0 : 1;

        breakingExtra = true;
        try {
            for (int d = 0; d < depth; d++) {
                for (int i = -half; i <= half; i++) {
                    for (int j = -half; j <= half; j++) {
                        if (d == 0 && i == 0 && j == 0) continue;
                        if (held.func_190926_b()) return;
                        int[] offset = new int[3];
                        offset[axis] = into[axis] * d;
                        offset[(axis + 1) % 3] = i;
                        offset[(axis + 2) % 3] = j;
                        BlockPos pos = new BlockPos(origin.func_177958_n() + offset[0],
                                origin.func_177956_o() + offset[1], origin.func_177952_p() + offset[2]);
                        breakExtra((EntityPlayerMP) player, world, held, pos);
                    }
                }
            }
        } finally {
            breakingExtra = false;
        }
    }

    private static void breakExtra(EntityPlayerMP player, World world, ItemStack held, BlockPos pos) {
        if (world.func_175623_d(pos)) return;
        IBlockState state = world.func_180495_p(pos);
        if (state.func_185887_b(world, pos) < 0.0F) return;
        if (!held.func_77973_b().func_150897_b(state)) return;
        player.field_71134_c.func_180237_b(pos);
    }

    /** Unit vector pointing from the mined face into the block (the face the player looks at). */
    private static int[] directionIntoBlock(EntityPlayer player, World world, BlockPos origin) {
        Vec3d eyes = player.func_174824_e(1.0F);
        Vec3d look = player.func_70676_i(1.0F);
        RayTraceResult hit = world.func_147447_a(eyes, eyes.func_178787_e(look.func_186678_a(TRACE_DISTANCE)), false, false, false);
        if (hit != null && hit.field_178784_b != null && origin.equals(hit.func_178782_a())) {
            switch (hit.field_178784_b) {
                case DOWN:  return new int[] { 0, 1, 0 };
                case UP:    return new int[] { 0, -1, 0 };
                case NORTH: return new int[] { 0, 0, 1 };
                case SOUTH: return new int[] { 0, 0, -1 };
                case WEST:  return new int[] { 1, 0, 0 };
                default:    return new int[] { -1, 0, 0 };
            }
        }
        // No face found: follow the dominant axis of the look direction.
        double ax = Math.abs(look.field_72450_a), ay = Math.abs(look.field_72448_b), az = Math.abs(look.field_72449_c);
        if (ay >= ax && ay >= az) return new int[] { 0, look.field_72448_b < 0 ? -1 : 1, 0 };
        if (ax >= az) return new int[] { look.field_72450_a < 0 ? -1 : 1, 0, 0 };
        return new int[] { 0, 0, look.field_72449_c < 0 ? -1 : 1 };
    }
}
