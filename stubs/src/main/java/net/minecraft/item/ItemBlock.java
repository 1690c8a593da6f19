// Stand-in for Minecraft 1.12.2: net.minecraft.item.ItemBlock (plain working replacement, see README).
package net.minecraft.item;

import net.minecraft.block.Block;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/** The item form of a block (Item.getItemFromBlock finds it). */
public class ItemBlock extends Item {
    protected final Block block;

    public ItemBlock(Block block) {
        this.block = block;
        BLOCK_TO_ITEM.put(block, this);
    }

    /** Used on a block face: places the block against that face when the spot there is air; one item is used up. */
    @Override
    public EnumActionResult func_180614_a(EntityPlayer player, World world, BlockPos pos, EnumHand hand, EnumFacing facing,
            float hitX, float hitY, float hitZ) {
        BlockPos at = pos.func_177972_a(facing);
        ItemStack stack = player.func_184586_b(hand);
        if (stack.func_190926_b() || !world.func_175623_d(at)) return EnumActionResult.FAIL;
        world.func_175656_a(at, block.func_176223_P());
        stack.func_190918_g(1);
        return EnumActionResult.SUCCESS;
    }
}
