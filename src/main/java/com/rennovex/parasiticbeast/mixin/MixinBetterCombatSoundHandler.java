/*
 * Injects at the start of both Better Combat swing-sound methods and cancels them when the
 * swinging stack holds the tearing tentacle. Any other item, or a null stack, lets the sound play.
 * The two injectors differ only in their target, and both are static to match the static target
 * methods.
 */
package com.rennovex.parasiticbeast.mixin;

import bettercombat.mod.client.BetterCombatHand;

import com.rennovex.parasiticbeast.items.ItemMorphedTearingTentacle;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Suppresses Better Combat's left and right swing sounds for the tearing tentacle
 * by cancelling playSwingSoundLeft and playSwingSoundRight at HEAD.
 */
@Mixin(targets = "bettercombat.mod.client.SoundHandler")
public class MixinBetterCombatSoundHandler
{
    @Inject(method = "playSwingSoundLeft", at = @At("HEAD"), cancellable = true, remap = false)
    private static void parasiticbeast$suppressSwingLeft(EntityLivingBase entity, BetterCombatHand hand, ItemStack stack, int seed, CallbackInfo ci)
    {
        // The null check comes before the item lookup because the stack arrives unchecked from the
        // target's parameters. An empty stack's item is air, so it passes through.
        if (stack != null && stack.func_77973_b() instanceof ItemMorphedTearingTentacle)
        {
            ci.cancel();
        }
    }

    @Inject(method = "playSwingSoundRight", at = @At("HEAD"), cancellable = true, remap = false)
    private static void parasiticbeast$suppressSwingRight(EntityLivingBase entity, BetterCombatHand hand, ItemStack stack, int seed, CallbackInfo ci)
    {
        if (stack != null && stack.func_77973_b() instanceof ItemMorphedTearingTentacle)
        {
            ci.cancel();
        }
    }
}
