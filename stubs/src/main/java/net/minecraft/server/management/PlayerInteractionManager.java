// Stand-in for Minecraft 1.12.2: net.minecraft.server.management.PlayerInteractionManager (plain working replacement, see README).
package net.minecraft.server.management;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.world.BlockEvent;

/** How a server player breaks blocks. */
public class PlayerInteractionManager {
    private final EntityPlayerMP player;

    public PlayerInteractionManager(EntityPlayerMP player) {
        this.player = player;
    }

    /**
     * Driver: the player left-clicks the block and digs it out: PlayerInteractEvent.LeftClickBlock, then, unless it
     * is canceled, func_180237_b.
     */
    public boolean leftClickBlock(BlockPos pos) {
        if (MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.LeftClickBlock(player))) return false;
        return func_180237_b(pos);
    }

    /** BreakEvent; unless canceled the held item's onBlockDestroyed, then the block is removed and dropped as its item. */
    public boolean func_180237_b(BlockPos pos) {
        World world = player.field_70170_p;
        IBlockState state = world.func_180495_p(pos);
        if (MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(world, pos, player))) return false;
        ItemStack held = player.func_184614_ca();
        if (!held.func_190926_b()) held.func_77973_b().func_179218_a(held, world, state, pos, player);
        world.func_175656_a(pos, Blocks.AIR.func_176223_P());
        Item drop = Item.func_150898_a(state.func_177230_c());
        if (!player.func_184812_l_() && drop != null) {
            ItemStack dropped = new ItemStack(drop);
            if (!dropped.func_190926_b()) world.func_72838_d(new EntityItem(world, pos.func_177958_n() + 0.5, pos.func_177956_o() + 0.5, pos.func_177952_p() + 0.5, dropped));
        }
        return true;
    }
}
