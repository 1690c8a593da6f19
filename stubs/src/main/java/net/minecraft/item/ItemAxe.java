// Stand-in for Minecraft 1.12.2: net.minecraft.item.ItemAxe (plain working replacement, see README).
package net.minecraft.item;

import net.minecraft.block.material.Material;

public class ItemAxe extends ItemTool {
    public ItemAxe(Item.ToolMaterial material, float damage, float speed) {
        super(material, none(), "axe", material.harvestLevel, Material.field_151575_d, Material.field_151585_k, Material.field_151582_l);
    }
}
