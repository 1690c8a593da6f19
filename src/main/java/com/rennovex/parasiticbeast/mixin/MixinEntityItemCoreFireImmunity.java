package com.rennovex.parasiticbeast.mixin;

import com.rennovex.parasiticbeast.items.ModItems;

import net.minecraft.entity.item.EntityItem;
import net.minecraft.item.ItemStack;
import net.minecraft.util.DamageSource;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Makes dropped Core of a Burning Anomaly and Burning Core items immune to fire damage.
 * Other items can burn normally.
 */
@Mixin(EntityItem.class)
public class MixinEntityItemCoreFireImmunity
{
    /**
     * The target is named by its runtime method name, so remapping is turned off.
     */
    @Inject(method = "func_70097_a", at = @At("HEAD"), cancellable = true, remap = false)
    private void parasiticbeast$preventCoreBurning(DamageSource source, float amount, CallbackInfoReturnable<Boolean> cir)
    {
        // Only fire damage is intercepted. Other sources such as the void or cactus still destroy
        // these items.
        if (!source.func_76347_k()) return; // not fire damage

        EntityItem self = (EntityItem) (Object) this;
        ItemStack stack = self.func_92059_d();
        if (stack.func_190926_b()) return;

        if (stack.func_77973_b() == ModItems.CORE_OF_A_BURNING_ANOMALY
                || stack.func_77973_b() == ModItems.BURNING_CORE)
        {
            // Returning false reports no damage and skips the rest of the method, so the entity is
            // not hurt or removed.
            cir.setReturnValue(false);
        }
    }
}
