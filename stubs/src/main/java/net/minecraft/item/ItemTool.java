// Stand-in for Minecraft 1.12.2: net.minecraft.item.ItemTool (plain working replacement, see README).
package net.minecraft.item;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;

/** A tool of a material: fast (the material's efficiency) on its blocks, tool classes and materials. */
public class ItemTool extends Item {
    public Item.ToolMaterial field_77862_b;
    protected float efficiency;
    private final Set<Block> effectiveBlocks;
    private final List<Material> effectiveMaterials;

    public ItemTool(Item.ToolMaterial material, Set<Block> effectiveBlocks) {
        this(material, effectiveBlocks, null, -1);
    }

    ItemTool(Item.ToolMaterial material, Set<Block> effectiveBlocks, String toolClass, int harvestLevel, Material... effectiveMaterials) {
        this.field_77862_b = material;
        this.efficiency = material.efficiency;
        this.effectiveBlocks = effectiveBlocks;
        this.effectiveMaterials = Arrays.asList(effectiveMaterials);
        this.maxStackSize = 1;
        func_77656_e(material.maxUses);
        if (toolClass != null) setHarvestLevel(toolClass, harvestLevel);
    }

    @Override public float func_150893_a(ItemStack stack, IBlockState state) {
        for (String type : getToolClasses(stack)) {
            if (state.func_177230_c().isToolEffective(type, state)) return efficiency;
        }
        // The real ItemTool checks only tool classes and blocks and leaves the material check to
        // subclasses such as ItemPickaxe and ItemAxe; this stub checks materials too.
        return effectiveBlocks.contains(state.func_177230_c()) || effectiveMaterials.contains(state.func_185904_a()) ? efficiency : 1.0F;
    }

    static Set<Block> none() { return Collections.emptySet(); }
}
