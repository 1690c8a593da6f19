/*
 * At the head of EntityLivingBase.func_70606_j, this cancels the call for a player in the full
 * armor set when newHealth is zero or below and the drop is at least INSTANT_KILL_THRESHOLD of
 * func_110138_aP. A cancelled call leaves health unchanged. Example with max 20 (threshold 4):
 * current 3 to 0 loses 3 and goes through; current 10 to -2 loses 12 and is cancelled.
 */
package com.rennovex.sentientprotection.mixin;

import com.rennovex.sentientprotection.events.SentientArmorDamageHandler;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(EntityLivingBase.class)
public class MixinEntityLivingBaseSetHealth
{
    private static final float INSTANT_KILL_THRESHOLD = 0.2F;

    @Inject(method = "func_70606_j", at = @At("HEAD"), cancellable = true)
    private void onSetHealth(float newHealth, CallbackInfo ci)
    {
        EntityLivingBase self = (EntityLivingBase) (Object) this;

        if (!(self instanceof EntityPlayer))
        {
            return;
        }

        EntityPlayer player = (EntityPlayer) self;

        if (player.field_70170_p.field_72995_K)
        {
            return;
        }

        if (newHealth > 0.0F)
        {
            return;
        }

        if (!SentientArmorDamageHandler.isWearingFullSentientArmor(player))
        {
            return;
        }

        // The overshoot below zero counts toward the drop, so current 3 to -5 counts as a loss of
        // 8.
        float lost = player.func_110143_aJ() - newHealth;
        float threshold = player.func_110138_aP() * INSTANT_KILL_THRESHOLD;
        if (lost < threshold)
        {
            return;
        }

        ci.cancel();
    }
}
