// Stand-in for Minecraft 1.12.2: net.minecraft.block.BlockCrops (plain working replacement, see README).
package net.minecraft.block;

import net.minecraft.block.material.Material;

/** A growing crop (a plant). */
public class BlockCrops extends Block {
    /**
     * Unlike Minecraft, this is neither a BlockBush nor IGrowable.
     */
    public BlockCrops() { super(Material.field_151585_k); }
}
