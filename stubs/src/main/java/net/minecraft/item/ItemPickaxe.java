// Stand-in for Minecraft 1.12.2: net.minecraft.item.ItemPickaxe (plain working replacement, see README).
package net.minecraft.item;

import net.minecraft.block.material.Material;

public class ItemPickaxe extends ItemTool {
    public ItemPickaxe(Item.ToolMaterial material) {
        super(material, none(), "pickaxe", material.harvestLevel, Material.field_151576_e, Material.field_151573_f, Material.field_151574_g);
    }
}
