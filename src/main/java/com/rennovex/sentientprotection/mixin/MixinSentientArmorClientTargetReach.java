/*
 * Each occurrence of 3.0 and 6.0 in EntityRenderer.func_78473_a is routed through this method
 * separately. The method returns the larger of the constant and the player's REACH_DISTANCE value
 * from func_111126_e, but only when the main-hand item from func_184614_ca is one of the three
 * tentacle classes. Using Math.max means the range is never made shorter.
 */
package com.rennovex.sentientprotection.mixin;

import com.rennovex.parasiticbeast.items.ItemMorphedSlashingTentacle;
import com.rennovex.parasiticbeast.items.ItemMorphedStabbingTentacle;
import com.rennovex.parasiticbeast.items.ItemMorphedTearingTentacle;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.renderer.EntityRenderer;
import net.minecraft.entity.ai.attributes.IAttributeInstance;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

/**
 * Extends the client-side entity pick range to the player's reach attribute
 * while a morphed tentacle weapon is held in the main hand.
 */
@Mixin(EntityRenderer.class)
public class MixinSentientArmorClientTargetReach
{
    @ModifyConstant(
            method = "func_78473_a",
            constant = {
                    @Constant(doubleValue = 3.0),
                    @Constant(doubleValue = 6.0)
            })
    private double parasiticbeast$extendEntityPickRange(double original)
    {
        EntityPlayerSP player = Minecraft.func_71410_x().field_71439_g;
        // With no client player yet, the constant is kept.
        if (player == null)
        {
            return original;
        }

        Item held = player.func_184614_ca().func_77973_b();
        if (!(held instanceof ItemMorphedSlashingTentacle)
                && !(held instanceof ItemMorphedStabbingTentacle)
                && !(held instanceof ItemMorphedTearingTentacle))
        {
            return original;
        }

        // Without a reach attribute instance, the constant is kept.
        IAttributeInstance inst = player.func_110148_a(EntityPlayer.REACH_DISTANCE);
        if (inst == null)
        {
            return original;
        }

        // Example: reach 8 turns both 3.0 and 6.0 into 8. Reach 5 turns 3.0 into 5 and leaves 6.0
        // as 6.
        return Math.max(original, inst.func_111126_e());
    }
}
