/*
 * Merges one each of PHAXEL_PICKAXE, PHAXEL_AXE and PHAXEL_SHOVEL into a PAXEL; the true flag
 * refuses damaged inputs.
 */
package com.rennovex.parasiticbeast.recipes;

import com.rennovex.parasiticbeast.items.ModItems;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

public class RecipePaxel
extends AbstractMorphedToolRecipe {
    public RecipePaxel() {
        super(new Item[]{ModItems.PHAXEL_PICKAXE, ModItems.PHAXEL_AXE, ModItems.PHAXEL_SHOVEL}, new ItemStack(ModItems.PAXEL), true);
        this.setRegistryName("parasiticbeast", "paxel");
    }
}
