// Stand-in for Minecraft 1.12.2: net.minecraft.item.ItemHoe (plain working replacement, see README).
package net.minecraft.item;

/** A hoe: a single damageable item of a tool material. */
public class ItemHoe extends Item {
    public ItemHoe(Item.ToolMaterial material) {
        this.maxStackSize = 1;
        func_77656_e(material.maxUses);
    }
}
