// Stand-in for Minecraft 1.12.2: net.minecraft.item.ItemBlock (plain working replacement, see README).
package net.minecraft.item;

import net.minecraft.block.Block;

/** The item form of a block (Item.getItemFromBlock finds it). */
public class ItemBlock extends Item {
    protected final Block block;

    public ItemBlock(Block block) {
        this.block = block;
        BLOCK_TO_ITEM.put(block, this);
    }
}
