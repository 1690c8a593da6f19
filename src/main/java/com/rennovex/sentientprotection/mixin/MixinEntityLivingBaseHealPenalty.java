package com.rennovex.sentientprotection.mixin;

import com.rennovex.parasiticbeast.effects.PotionPenalty;
import com.rennovex.parasiticbeast.events.PenaltyHandler;

import net.minecraft.entity.EntityLivingBase;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(EntityLivingBase.class)
public class MixinEntityLivingBaseHealPenalty
{
    /**
     * On the server, while PenaltyHandler reports a penalty, rewrites the argument of
     * func_70606_j. Increases are scaled by PotionPenalty.HEALING_MULTIPLIER; decreases pass
     * through unchanged.
     */
    @ModifyVariable(method = "func_70606_j", at = @At("HEAD"), argsOnly = true)
    private float onSetHealthForPenalty(float newHealth)
    {
        EntityLivingBase self = (EntityLivingBase) (Object) this;

        if (self.field_70170_p == null || self.field_70170_p.field_72995_K)
        {
            return newHealth;
        }

        if (!PenaltyHandler.isPenaltyActive(self))
        {
            return newHealth;
        }

        float current = self.func_110143_aJ();
        if (newHealth <= current)
        {
            // Damage or no-op, not a heal — leave untouched.
            return newHealth;
        }

        // It's a heal. Compute how much HP it would restore, then apply only a fraction of it.
        float healAmount = newHealth - current;
        float reducedHealAmount = healAmount * PotionPenalty.HEALING_MULTIPLIER;

        // Let the penalty handler know a heal happened.
        PenaltyHandler.onHealDetected(self);

        // Example with a multiplier of 0.5: current 10 and requested 16 give 13.
        return current + reducedHealAmount;
    }
}
