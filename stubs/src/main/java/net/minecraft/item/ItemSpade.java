// Stand-in for Minecraft 1.12.2: net.minecraft.item.ItemSpade (plain working replacement, see README).
package net.minecraft.item;

import net.minecraft.block.material.Material;

public class ItemSpade extends ItemTool {
    public ItemSpade(Item.ToolMaterial material) {
        // Unlike the real ItemSpade, this stub sets no attack damage or attack speed.
        super(material, none(), "shovel", material.harvestLevel, Material.field_151578_c, Material.field_151577_b,
                Material.field_151595_p, Material.field_151597_y, Material.field_151596_z, Material.field_151571_B);
    }
}
