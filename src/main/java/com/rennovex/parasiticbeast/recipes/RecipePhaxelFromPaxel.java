/*
 * Merges an undamaged PAXEL and an undamaged PHAXEL_HOE into a PHAXEL, a two-item route to the
 * same output as RecipePhaxel.
 */
package com.rennovex.parasiticbeast.recipes;

import com.rennovex.parasiticbeast.items.ModItems;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

public class RecipePhaxelFromPaxel
extends AbstractMorphedToolRecipe {
    public RecipePhaxelFromPaxel() {
        super(new Item[]{ModItems.PAXEL, ModItems.PHAXEL_HOE}, new ItemStack(ModItems.PHAXEL), true);
        this.setRegistryName("parasiticbeast", "phaxel_from_paxel");
    }
}
