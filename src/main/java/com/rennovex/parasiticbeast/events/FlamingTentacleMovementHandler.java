/*
 * On the server, at the end of each player tick, it compares two things: whether the player is
 * drawing a Morphed Flaming Tentacle, and whether the speed modifier with the fixed UUID is on the
 * player's movement-speed attribute. It adds or removes the modifier only when these disagree. The
 * logout handler removes the modifier, so a player who leaves mid-draw does not keep the bonus.
 */
package com.rennovex.parasiticbeast.events;

import com.rennovex.parasiticbeast.items.ItemMorphedFlamingTentacle;

import java.util.UUID;

import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.ai.attributes.IAttributeInstance;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.PlayerEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

/**
 * Gives the player a movement-speed bonus while drawing a Morphed Flaming Tentacle,
 * and removes it again when drawing stops or the player logs out.
 */
public class FlamingTentacleMovementHandler {

    /**
     * The fixed UUID lets both handlers find and remove exactly this modifier.
     */
    private static final UUID UUID_FLAMING_MOVE_SPEED = UUID.fromString("a1b2c3d4-0009-0000-0000-000000000001");
    // Operation 1 (multiply base): +30% of the player's base walking speed.
    private static final String MODIFIER_NAME = "FlamingTentacleDrawSpeed";
    /**
     * With operation 1, a base speed of 0.1 gains 0.03 and becomes 0.13 before other modifiers.
     */
    private static final double SPEED_BONUS = 0.30;

    @SubscribeEvent
    public void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Player ticks fire in both START and END phases, so this filter makes the check run once
        // per tick.
        if (event.phase != TickEvent.Phase.END) return;
        if (event.player.field_70170_p.field_72995_K) return;
        if (!(event.player instanceof EntityPlayerMP)) return;

        EntityPlayerMP player = (EntityPlayerMP) event.player;

        // True while actively drawing the bow AND that bow is a Morphed Flaming Tentacle.
        boolean charging = player.func_184587_cr() && isFlamingTentacle(player.func_184607_cu());

        IAttributeInstance inst = player.func_110148_a(SharedMonsterAttributes.field_111263_d);
        if (inst == null) return;

        AttributeModifier existing = inst.func_111127_a(UUID_FLAMING_MOVE_SPEED);
        // Adding only when absent is required, because applying a modifier whose UUID is already
        // on the attribute throws.
        if (charging && existing == null) {
            inst.func_111121_a(new AttributeModifier(UUID_FLAMING_MOVE_SPEED, MODIFIER_NAME,
                SPEED_BONUS, 1));
        } else if (!charging && existing != null) {
            // This also covers switching away from the tentacle mid-draw, since charging turns
            // false on the next tick.
            inst.func_111124_b(existing);
        }
    }

    @SubscribeEvent
    public void onPlayerLoggedOut(PlayerEvent.PlayerLoggedOutEvent event) {
        if (!(event.player instanceof EntityPlayerMP)) return;
        IAttributeInstance inst = event.player.func_110148_a(SharedMonsterAttributes.field_111263_d);
        if (inst == null) return;
        AttributeModifier existing = inst.func_111127_a(UUID_FLAMING_MOVE_SPEED);
        if (existing != null) inst.func_111124_b(existing);
    }

    private boolean isFlamingTentacle(ItemStack stack) {
        // The instanceof test also accepts subclasses of the tentacle item.
        return !stack.func_190926_b() && stack.func_77973_b() instanceof ItemMorphedFlamingTentacle;
    }
}
