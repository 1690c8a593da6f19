/*
 * Keeps a reach-distance attribute modifier in step with the item each player holds: 8.0 extra
 * while it is an ItemMorphedSlashingTentacle, none otherwise. Server players are updated from
 * their own tick and the local client player from the client tick, and both paths go through
 * applyReach, which finds its earlier modifier by a fixed UUID.
 */
package com.rennovex.parasiticbeast.events;

import com.rennovex.parasiticbeast.items.ItemMorphedSlashingTentacle;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.ai.attributes.IAttributeInstance;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.Item;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class TentacleReachHandler {

    /**
     * The fixed identity lets applyReach find, compare and replace its own modifier, so a player
     * never carries two copies.
     */
    private static final UUID UUID_TENTACLE_REACH = UUID.fromString("D4C7E9A2-0003-0001-0000-000000000003");
    private static final String MODIFIER_NAME = "MorphedSlashingTentacleReach";

    // ---- Server side ----
    @SubscribeEvent
    public void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Tick events fire in both START and END phases, so filtering to END runs the update once
        // per tick.
        if (event.phase != TickEvent.Phase.END) return;
        EntityPlayer player = event.player;
        if (player.field_70170_p.field_72995_K) return; // client side is handled by onClientTick
        if (!(player instanceof EntityPlayerMP)) return;

        applyReach(player, player.func_184614_ca().func_77973_b());
    }

    // ---- Client side ----
    @SideOnly(Side.CLIENT)
    @SubscribeEvent
    public void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        EntityPlayerSP player = Minecraft.func_71410_x().field_71439_g;
        // There is no local player before a world is joined, so there is nothing to update.
        if (player == null) return;
        applyReach(player, player.func_184614_ca().func_77973_b());
    }

    private void applyReach(EntityPlayer player, Item heldItem) {
        IAttributeInstance inst = player.func_110148_a(EntityPlayer.REACH_DISTANCE);
        if (inst == null) return;

        double target = getReachBonus(heldItem);
        AttributeModifier existing = inst.func_111127_a(UUID_TENTACLE_REACH);
        double current = existing != null ? existing.func_111164_d() : 0.0;

        // Amounts only come from getReachBonus, so exact equality holds, and while the held item
        // stays the same the attribute is left untouched.
        if (current == target) return;

        // On switching to the tentacle, existing is null, current 0.0 and target 8.0, so only the
        // add runs; on switching away, current is 8.0 and target 0.0, so the modifier is removed
        // and nothing is re-added.
        if (existing != null) {
            inst.func_111124_b(existing);
        }
        if (target > 0.0) {
            // Operation 0 adds the amount to the attribute's base value.
            inst.func_111121_a(new AttributeModifier(UUID_TENTACLE_REACH, MODIFIER_NAME, target, 0));
        }
    }

    /** Returns extra reach distance for the given held item (0 = no bonus). */
    private double getReachBonus(Item item) {
        if (item instanceof ItemMorphedSlashingTentacle) return 8.0;
        return 0.0;
    }
}
