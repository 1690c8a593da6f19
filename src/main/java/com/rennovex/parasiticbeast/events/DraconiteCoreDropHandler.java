/*
 * Adds one core item to the drop list when an entity whose registry name is srparasites:draconite
 * dies, on the server side only.
 */
package com.rennovex.parasiticbeast.events;

import com.rennovex.parasiticbeast.items.ModItems;

import net.minecraft.entity.EntityList;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

/**
 * Adds a CORE_OF_A_BURNING_ANOMALY drop when a draconite is killed.
 * The draconite is identified by its entity registry name.
 */
public class DraconiteCoreDropHandler {

    private static final String DRACONITE = "srparasites:draconite";

    @SubscribeEvent
    public void onLivingDrops(LivingDropsEvent event) {
        EntityLivingBase entity = event.getEntityLiving();
        if (entity == null || entity.field_70170_p.field_72995_K) return;
        ResourceLocation rl = EntityList.func_191301_a(entity);
        // Entities without a registry name are skipped, and the name is compared as a full string.
        if (rl == null || !DRACONITE.equals(rl.toString())) return;

        EntityItem drop = new EntityItem(entity.field_70170_p, entity.field_70165_t, entity.field_70163_u, entity.field_70161_v,
                new ItemStack(ModItems.CORE_OF_A_BURNING_ANOMALY, 1));
        drop.func_174869_p();
        // The item is added to the event's drop list rather than spawned directly, so it drops
        // along with the entity's other drops.
        event.getDrops().add(drop);
    }
}
