/*
 * Merges one each of PHAXEL_PICKAXE, PHAXEL_AXE, PHAXEL_SHOVEL and PHAXEL_HOE, all undamaged, into
 * a PHAXEL, so at least four grid slots are needed.
 */
package com.rennovex.parasiticbeast.recipes;

import com.rennovex.parasiticbeast.items.ModItems;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

public class RecipePhaxel
extends AbstractMorphedToolRecipe {
    public RecipePhaxel() {
        super(new Item[]{ModItems.PHAXEL_PICKAXE, ModItems.PHAXEL_AXE, ModItems.PHAXEL_SHOVEL, ModItems.PHAXEL_HOE}, new ItemStack(ModItems.PHAXEL), true);
        this.setRegistryName("parasiticbeast", "phaxel");
    }
}
