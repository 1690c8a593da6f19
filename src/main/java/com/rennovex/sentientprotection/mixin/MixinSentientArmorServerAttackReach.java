/*
 * In NetHandlerPlayServer.func_147340_a, this raises the squared-distance constants to the
 * player's REACH_DISTANCE squared (for 36.0) and half of it squared (for 9.0). The player comes
 * from the shadowed field_147369_b. Unlike the client side, there is no held-item check. Example:
 * reach 10 gives 100 and 25; reach 4 gives 16 and 4, so 36 and 9 stay.
 */
package com.rennovex.sentientprotection.mixin;

import net.minecraft.entity.ai.attributes.IAttributeInstance;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.network.NetHandlerPlayServer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

@Mixin(NetHandlerPlayServer.class)
public class MixinSentientArmorServerAttackReach
{
    @Shadow
    public EntityPlayerMP field_147369_b;

    /**
     * This fraction is applied to the reach before squaring, so 0.5 gives a quarter of the squared
     * reach.
     */
    private static final double UNSEEN_REACH_FRACTION = 0.5;

    @ModifyConstant(method = "func_147340_a", constant = @Constant(doubleValue = 36.0))
    private double parasiticbeast$modifySeenReachSq(double original)
    {
        double reach = getReach();
        // The result is squared because the constant being replaced is a squared distance;
        // Math.max only ever raises it.
        return Math.max(original, reach * reach);
    }

    @ModifyConstant(method = "func_147340_a", constant = @Constant(doubleValue = 9.0))
    private double parasiticbeast$modifyUnseenReachSq(double original)
    {
        double reach = getReach() * UNSEEN_REACH_FRACTION;
        return Math.max(original, reach * reach);
    }

    /**
     * The 6.0 fallback gives 36 and 3 squared = 9, which leaves both constants unchanged.
     */
    private double getReach()
    {
        if (field_147369_b == null)
        {
            return 6.0;
        }
        IAttributeInstance inst = field_147369_b.func_110148_a(EntityPlayer.REACH_DISTANCE);
        return inst != null ? inst.func_111126_e() : 6.0;
    }
}
