// Stand-in for Minecraft 1.12.2: net.minecraft.init.Blocks (plain working replacement, see README).
package net.minecraft.init;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

/** The game's blocks the code uses, registered under "minecraft:" names (Block's class set-up creates them). */
public class Blocks {
    public static final Block AIR = register("air", new Block(Material.AIR), null);
    public static final Block field_150346_d = register("dirt", new Block(Material.field_151578_c).setHardness(0.5F), "shovel");
    public static final Block field_150349_c = register("grass", new Block(Material.field_151577_b).setHardness(0.6F), "shovel");
    public static final Block field_150458_ak = register("farmland", new Block(Material.field_151578_c).setHardness(0.6F), "shovel");
    public static final Block field_150480_ab = register("fire", new Block(Material.FIRE), null);

    private static Block register(String name, Block block, String tool) {
        if (tool != null) block.setHarvestLevel(tool, 0);
        block.func_149663_c(name).setRegistryName(new ResourceLocation(name));
        ForgeRegistries.BLOCKS.register(block);
        return block;
    }
}
