/*
 * At the head of InventoryPlayer.func_70297_j_, this sets the return value to RAISED_STACK_LIMIT
 * on every call. Because the injection is cancellable, setting a return value skips the original
 * body.
 */
package com.rennovex.sentientprotection.mixin;

import net.minecraft.entity.player.InventoryPlayer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(InventoryPlayer.class)
public class MixinInventoryPlayerStackLimit
{
    private static final int RAISED_STACK_LIMIT = 100;

    @Inject(method = "func_70297_j_", at = @At("HEAD"), cancellable = true)
    private void onGetInventoryStackLimit(CallbackInfoReturnable<Integer> cir)
    {
        cir.setReturnValue(RAISED_STACK_LIMIT);
    }
}
