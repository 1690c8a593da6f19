/*
 * Raises the damage a living entity takes on the server while it has the Enflamed effect, by 25%
 * per effect level.
 */
package com.rennovex.parasiticbeast.events;

import com.rennovex.parasiticbeast.effects.ModEffects;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.potion.PotionEffect;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

public class EnflamedHandler {

    @SubscribeEvent
    public void onLivingHurt(LivingHurtEvent event) {
        EntityLivingBase entity = event.getEntityLiving();
        if (entity == null) return;

        // Server side only.
        if (entity.field_70170_p.field_72995_K) return;

        PotionEffect enflamed = entity.func_70660_b(ModEffects.ENFLAMED);
        if (enflamed == null) return;

        // Amplifier starts at 0, so amp 0 -> level 1 (+25% damage), +25% per further level.
        int level = enflamed.func_76458_c() + 1;
        // Amplifier 2 gives level 3 and a multiplier of 1.75, so a 4-point hit becomes 7.
        float multiplier = 1.0f + 0.25f * level;
        // At default priority this multiplies whatever amount higher-priority handlers have
        // already set.
        event.setAmount(event.getAmount() * multiplier);
    }

}
