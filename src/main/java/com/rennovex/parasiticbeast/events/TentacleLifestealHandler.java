package com.rennovex.parasiticbeast.events;

import com.rennovex.parasiticbeast.items.ItemMorphedSlashingTentacle;
import com.rennovex.parasiticbeast.items.ItemMorphedStabbingTentacle;
import com.rennovex.parasiticbeast.items.ItemMorphedTearingTentacle;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.util.FoodStats;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.fml.common.eventhandler.EventPriority;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

/**
 * Heals a player by a share of the damage dealt with a held morphed tentacle:
 * 4% for the stabbing and tearing tentacles, 2% for the slashing tentacle.
 * Hunger and saturation are restored by the same amount.
 */
public class TentacleLifestealHandler {

    /**
     * LOWEST priority reads the amount after handlers at higher priorities have changed it.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public void onLivingDamage(LivingDamageEvent event) {
        // Only damage whose source entity is a player gives lifesteal.
        if (!(event.getSource().func_76346_g() instanceof EntityPlayer)) return;
        EntityPlayer attacker = (EntityPlayer) event.getSource().func_76346_g();
        // server-side only
        if (attacker.field_70170_p.field_72995_K) return;

        float percent = lifestealPercent(attacker.func_184614_ca().func_77973_b());
        // Any held item other than the three tentacles yields 0 and stops here.
        if (percent <= 0.0F) return;

        // LivingDamageEvent fires after armor and absorption, so event.getAmount()
        // is the net damage dealt to the victim.
        applyLifesteal(attacker, event.getAmount(), percent);
    }

    // Lifesteal fraction for the held item; 0 for anything that isn't a lifesteal tentacle.
    private static float lifestealPercent(Item held) {
        // LIFESTEAL_PERCENT is a fraction of the damage: with 0.04, a 10-damage hit heals 0.4.
        if (held instanceof ItemMorphedStabbingTentacle) return ItemMorphedStabbingTentacle.LIFESTEAL_PERCENT;
        if (held instanceof ItemMorphedTearingTentacle) return ItemMorphedTearingTentacle.LIFESTEAL_PERCENT;
        if (held instanceof ItemMorphedSlashingTentacle) return ItemMorphedSlashingTentacle.LIFESTEAL_PERCENT;
        return 0.0F;
    }

    /**
     * Heals {@code attacker} by {@code percent} of {@code damageDealt}, capped at their
     * max health (func_70691_i handles the cap itself). Does nothing if no damage was dealt
     * or the attacker is dead. Never changes the damage itself.
     */
    public static void applyLifesteal(EntityPlayer attacker, float damageDealt, float percent) {
        // Zero or negative damage and a dead attacker are both skipped.
        if (damageDealt <= 0 || attacker.func_110143_aJ() <= 0.0F) return;
        float healAmount = damageDealt * percent;
        if (healAmount <= 0.0F) return;
        attacker.func_70691_i(healAmount);
        restoreHungerAndSaturation(attacker, healAmount);
    }

    // Restores hunger (rounded) and saturation by the healed amount, each capped at 20.
    private static void restoreHungerAndSaturation(EntityPlayer attacker, float amount) {
        FoodStats food = attacker.func_71024_bL();
        // Hunger gains the rounded heal amount, capped at 20: a 0.4 heal rounds to 0, while 12.5
        // damage at 4% heals 0.5, which rounds to 1.
        int newFoodLevel = Math.min(20, food.func_75116_a() + Math.round(amount));
        food.func_75114_a(newFoodLevel);
        // Saturation gains the unrounded amount and has its own cap of 20, apart from the food
        // level.
        float newSaturation = Math.min(20.0F, food.func_75115_e() + amount);
        food.func_75119_b(newSaturation);
    }
}
