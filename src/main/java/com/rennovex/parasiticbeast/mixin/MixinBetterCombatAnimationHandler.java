/*
 * Hooks the start of the Better Combat client animation handler's hand-render method and cancels
 * it when the main-hand stack holds any of four morphed tentacle types or the knife. Off-hand
 * events, empty stacks and other items fall through, so the method runs as usual for them. Each
 * cancellation prints a debug line naming the item's class.
 */
package com.rennovex.parasiticbeast.mixin;

import com.rennovex.parasiticbeast.items.ItemKnife;
import com.rennovex.parasiticbeast.items.ItemMorphedSeekingTentacle;
import com.rennovex.parasiticbeast.items.ItemMorphedSlashingTentacle;
import com.rennovex.parasiticbeast.items.ItemMorphedStabbingTentacle;
import com.rennovex.parasiticbeast.items.ItemMorphedTearingTentacle;

import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;
import net.minecraftforge.client.event.RenderSpecificHandEvent;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Cancels Better Combat's disableVanillaHandRender when the main hand holds
 * one of our tentacle weapons or the knife.
 */
@Mixin(targets = "bettercombat.mod.client.AnimationHandler")
public class MixinBetterCombatAnimationHandler
{
    /**
     * remap = false keeps the method name exactly as written, because the target belongs to Better
     * Combat rather than to Minecraft's mapped names.
     */
    @Inject(method = "disableVanillaHandRender", at = @At("HEAD"), cancellable = true, remap = false)
    private void parasiticbeast$suppressForOurWeapons(RenderSpecificHandEvent event, CallbackInfo ci)
    {
        // Only main-hand events are filtered, so off-hand rendering keeps Better Combat's own
        // behaviour.
        if (event.getHand() != EnumHand.MAIN_HAND) return;

        ItemStack stack = event.getItemStack();
        if (stack.func_190926_b()) return;

        if (stack.func_77973_b() instanceof ItemMorphedSlashingTentacle
                || stack.func_77973_b() instanceof ItemMorphedStabbingTentacle
                || stack.func_77973_b() instanceof ItemMorphedTearingTentacle
                || stack.func_77973_b() instanceof ItemMorphedSeekingTentacle
                || stack.func_77973_b() instanceof ItemKnife)
        {
            // Prints to standard output on every cancelled call, which means once for each
            // matching render event.
            System.out.println("[ParasiticBeast][DEBUG] Suppressing IC's disableVanillaHandRender for " + stack.func_77973_b().getClass().getSimpleName());
            ci.cancel();
        }
    }
}
