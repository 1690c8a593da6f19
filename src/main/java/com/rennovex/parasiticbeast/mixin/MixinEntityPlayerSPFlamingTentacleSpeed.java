package com.rennovex.parasiticbeast.mixin;

import com.rennovex.parasiticbeast.items.ItemMorphedFlamingTentacle;

import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/**
 * Prevents the flaming tentacle from slowing the player while it is being used.
 * EntityPlayerSP.onLivingUpdate checks isHandActive() to apply the item-use
 * speed slowdown; we redirect that call to return false whenever the active
 * item is a flaming tentacle.
 */
@Mixin(EntityPlayerSP.class)
public class MixinEntityPlayerSPFlamingTentacleSpeed
{
    /**
     * require = 1 makes the mixin fail to apply if no matching call is found. Every matching call
     * in this method is redirected, so any other use of this check there also sees false while the
     * tentacle is active.
     */
    @Redirect(method = "func_70636_d", require = 1, at = @At(value = "INVOKE", target = "Lnet/minecraft/client/entity/EntityPlayerSP;func_184587_cr()Z"))
    private boolean parasiticbeast$dontSlowForFlamingTentacle(EntityPlayerSP self)
    {
        boolean active = self.func_184587_cr();
        // When no hand is active, false is returned straight away without looking at the active
        // stack.
        if (!active) return false;

        ItemStack activeStack = self.func_184607_cu();
        if (!activeStack.func_190926_b() && activeStack.func_77973_b() instanceof ItemMorphedFlamingTentacle)
        {
            return false;
        }
        // Any other active item keeps the normal item-use slowdown.
        return active;
    }
}
