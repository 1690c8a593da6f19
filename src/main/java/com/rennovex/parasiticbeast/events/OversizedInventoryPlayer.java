package com.rennovex.parasiticbeast.events;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;

/**
 * Player inventory whose per-slot stack limit is raised from the vanilla default to 100.
 */
public class OversizedInventoryPlayer extends InventoryPlayer {

    private static final int RAISED_STACK_LIMIT = 100;

    public OversizedInventoryPlayer(EntityPlayer player) {
        super(player);
    }

    @Override
    public int func_70297_j_() {
        // This limit applies to every slot of this inventory, including armor and off-hand slots.
        return RAISED_STACK_LIMIT;
    }
}
