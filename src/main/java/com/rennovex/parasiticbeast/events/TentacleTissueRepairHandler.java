/*
 * Lets a player repair a flaming tentacle held in the off hand by right-clicking with enflamed
 * tissue in the main hand, using up one tissue per repair.
 */
package com.rennovex.parasiticbeast.events;

import com.rennovex.parasiticbeast.items.ItemMorphedFlamingTentacle;
import com.rennovex.parasiticbeast.items.ModItems;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.SoundEvents;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.SoundCategory;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

public class TentacleTissueRepairHandler {
    /**
     * Amount subtracted from the tentacle's func_77952_i value per tissue; it is public and
     * non-final, so other code can change it.
     */
    public static int REPAIR_AMOUNT = 500;

    @SubscribeEvent
    public void onRightClickItem(PlayerInteractEvent.RightClickItem event) {
        EntityPlayer player = event.getEntityPlayer();
        if (event.getHand() != EnumHand.MAIN_HAND)
            return;

        ItemStack mainHand = player.func_184614_ca();
        ItemStack offHand = player.func_184592_cb();

        if (mainHand.func_190926_b() || mainHand.func_77973_b() != ModItems.ENFLAMED_TISSUE)
            return;
        if (offHand.func_190926_b() || !(offHand.func_77973_b() instanceof ItemMorphedFlamingTentacle))
            return;
        // A tentacle with nothing to repair leaves the event alone, so no tissue is used up.
        if (offHand.func_77952_i() <= 0)
            return;

        // Cancelled with SUCCESS on both sides, so the tissue's own use action does not run; only
        // the server then changes the stacks.
        event.setCanceled(true);
        event.setCancellationResult(EnumActionResult.SUCCESS);

        if (player.field_70170_p.field_72995_K)
            return;

        // Clamped at 0: with a repair amount of 500, a value of 1200 becomes 700 and 300 becomes
        // 0.
        int newDamage = Math.max(0, offHand.func_77952_i() - REPAIR_AMOUNT);
        offHand.func_77964_b(newDamage);
        mainHand.func_190918_g(1);
        player.field_70170_p.func_184148_a(null, player.field_70165_t, player.field_70163_u, player.field_70161_v,
                SoundEvents.field_187616_bj, SoundCategory.PLAYERS, 0.6F, 1.4F);
    }
}
