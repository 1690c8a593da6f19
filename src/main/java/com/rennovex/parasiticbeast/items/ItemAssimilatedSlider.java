/*
 * Food item that restores 18 hunger with a 0.4167 saturation modifier and, on the server, also
 * heals the eater when their food level is at least 18 and their health is below maximum.
 */
package com.rennovex.parasiticbeast.items;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemFood;
import net.minecraft.item.ItemStack;
import net.minecraft.util.FoodStats;
import net.minecraft.world.World;

public class ItemAssimilatedSlider extends ItemFood {

    public ItemAssimilatedSlider() {
        // Arguments are hunger restored, saturation modifier, and whether wolves may eat it
        // (false).
        super(18, 0.4167f, false);
        this.setRegistryName("parasiticbeast", "assimilated_slider");
        this.func_77655_b("parasiticbeast.assimilated_slider");
        this.func_77637_a(CreativeTabs.field_78039_h);
        this.func_77625_d(64);
    }

    @Override
    protected void func_77849_c(ItemStack stack, World worldIn, EntityPlayer player) {
        if (!worldIn.field_72995_K) {
            FoodStats stats = player.func_71024_bL();
            if (stats.func_75116_a() >= 18 && player.func_110143_aJ() < player.func_110138_aP()) {
                // Heal is half the food value, 18 / 2 = 9 health points; e.g. 15 of 20 health
                // would reach 24, so it is set back to 20.
                float healAmount = func_150905_g(stack) / 2.0f;
                player.func_70691_i(healAmount);
                if (player.func_110143_aJ() > player.func_110138_aP()) {
                    player.func_70606_j(player.func_110138_aP());
                }
            }
        }
    }
}
