package com.rennovex.parasiticbeast.events;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.fml.common.eventhandler.EventPriority;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Global anti-one-shot safety cap for players.
 *
 * Some damage sources (notably /kill and other "true damage" sources)
 * can apply an absurd numeric amount.
 *
 * This handler intercepts LivingHurtEvent (which fires before damage is applied)
 * and clamps truly absurd damage amounts dealt to players to a fixed finite cap.
 */
public class DamageAmountCapHandler {

    private static final Logger LOGGER = LogManager.getLogger("ParasiticBeast-DamageCap");

    /** Any hit at or above this amount is considered an absurd/true-damage style attempt. */
    private static final float ABSURD_DAMAGE_THRESHOLD = 1_000_000.0f;

    /** Amount that absurd hits are clamped to. */
    private static final float CLAMPED_LETHAL_DAMAGE = 10_000.0f;

    /**
     * HIGHEST priority lets the clamp happen before lower-priority listeners read or scale the
     * amount.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public void onLivingHurt(LivingHurtEvent event) {
        if (!(event.getEntityLiving() instanceof EntityPlayer)) return;
        if (event.getEntityLiving().field_70170_p.field_72995_K) return;

        float amount = event.getAmount();
        // 999,999 passes unchanged, while 1,000,000 or infinity becomes 10,000. NaN also fails
        // this comparison and is clamped.
        if (amount < ABSURD_DAMAGE_THRESHOLD) return;

        LOGGER.info("[DamageCap] Clamping absurd damage amount {} -> {} for {} (likely /kill or another true-damage source)",
                amount, CLAMPED_LETHAL_DAMAGE, event.getEntityLiving().func_70005_c_());

        // The hit still goes through with a finite amount rather than being cancelled.
        event.setAmount(CLAMPED_LETHAL_DAMAGE);
    }
}
