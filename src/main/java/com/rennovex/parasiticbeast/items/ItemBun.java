/*
 * Plain food item giving 3 hunger with a 0.333 saturation modifier, stackable to 64 and listed in
 * the food creative tab.
 */
package com.rennovex.parasiticbeast.items;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemFood;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class ItemBun extends ItemFood {

    public ItemBun() {
        // Arguments are hunger restored, saturation modifier, and whether wolves may eat it
        // (false).
        super(3, 0.333f, false);
        this.setRegistryName("parasiticbeast", "bun");
        this.func_77655_b("parasiticbeast.bun");
        this.func_77637_a(CreativeTabs.field_78039_h);
        this.func_77625_d(64);
    }

    @Override
    protected void func_77849_c(ItemStack stack, World worldIn, EntityPlayer player) {
        // No extra effect when eaten
    }
}
