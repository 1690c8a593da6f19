package com.rennovex.parasiticbeast.client;

import com.rennovex.parasiticbeast.entities.EntityTentacleShot;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.Entity;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * Client tick for the seeking tentacle: records the flight path of every live tentacle shot
 * and advances the pending retract / wobble animations.
 */
@SideOnly(Side.CLIENT)
public class TentacleClientTicker {

    @SubscribeEvent
    public void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        Minecraft mc = Minecraft.func_71410_x();
        if (mc.field_71441_e == null || mc.field_71439_g == null) return;

        for (Entity entity : mc.field_71441_e.field_72996_f) {
            if (entity instanceof EntityTentacleShot && entity.func_70089_S()) {
                TentacleTrailTracker.record(entity.func_145782_y(), entity.func_174791_d());
            }
        }
        TentacleParticleHandler.tickRetracts();
    }
}
