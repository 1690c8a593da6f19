/*
 * Keeps one reach modifier on each server player's REACH_DISTANCE attribute in step with the tool
 * in the main hand, checked every tick. getReachBonus maps the held item to a bonus. onPlayerTick
 * replaces the modifier only when its stored amount differs from that bonus, and leaves none when
 * the bonus is 0.
 */
package com.rennovex.parasiticbeast.events;

import com.rennovex.parasiticbeast.items.ItemPaxel;
import com.rennovex.parasiticbeast.items.ItemPhaxel;
import com.rennovex.parasiticbeast.items.ItemPhaxelAxe;
import com.rennovex.parasiticbeast.items.ItemPhaxelHoe;
import com.rennovex.parasiticbeast.items.ItemPhaxelPickaxe;
import com.rennovex.parasiticbeast.items.ItemPhaxelShovel;

import java.util.UUID;

import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.ai.attributes.IAttributeInstance;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.Item;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

/**
 * Applies a reach distance bonus through the REACH_DISTANCE attribute while the
 * player holds a paxel, a phaxel or one of the phaxel's component tools.
 */
public class ToolReachHandler {

    /**
     * The fixed UUID lets each tick find the modifier it added earlier, so the modifier is
     * replaced rather than stacked.
     */
    private static final UUID UUID_TOOL_REACH =
            UUID.fromString("a1b2c3d4-0002-0000-0000-000000000001");
    private static final String MODIFIER_NAME = "MorphedToolReach";

    private static final double COMPONENT_REACH  = 3.0;
    private static final double PAXEL_REACH      = 4.0;
    private static final double PHAXEL_REACH     = 5.0;

    @SubscribeEvent
    public void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Runs once per tick, at the END phase, and only for a server-side EntityPlayerMP.
        if (event.phase != TickEvent.Phase.END)                      return;
        EntityPlayer player = event.player;
        if (player.field_70170_p.field_72995_K)                      return;
        if (!(player instanceof EntityPlayerMP))                     return;

        IAttributeInstance inst = player.func_110148_a(EntityPlayer.REACH_DISTANCE);
        if (inst == null)                                            return;

        double targetReach = getReachBonus(player.func_184614_ca().func_77973_b());

        AttributeModifier existing = inst.func_111127_a(UUID_TOOL_REACH);
        double currentReach = (existing != null) ? existing.func_111164_d() : 0.0;
        // Returns early when nothing changed, so holding the same tool does not remove and re-add
        // the modifier every tick; with no modifier and a non-tool item both values are 0.0.
        if (currentReach == targetReach) return;

        // Switching from a phaxel to a pickaxe component removes the 5.0 modifier and adds 3.0;
        // switching to any other item removes it and adds nothing.
        if (existing != null) inst.func_111124_b(existing);
        if (targetReach > 0) {
            // Operation 0 adds the amount to the attribute's base value.
            inst.func_111121_a(new AttributeModifier(UUID_TOOL_REACH, MODIFIER_NAME,
                    targetReach, 0));
        }
    }

    private double getReachBonus(Item item) {
        // The first matching check wins, and ItemPhaxel is tested before ItemPaxel.
        if (item instanceof ItemPhaxel)         return PHAXEL_REACH;
        if (item instanceof ItemPaxel)          return PAXEL_REACH;
        if (item instanceof ItemPhaxelPickaxe ||
                item instanceof ItemPhaxelShovel ||
                item instanceof ItemPhaxelAxe ||
                item instanceof ItemPhaxelHoe)          return COMPONENT_REACH;
        return 0.0;
    }
}
