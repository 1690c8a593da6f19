/*
 * Keeps soulbound items through death. The drops listener takes each stack whose ISoulbindable
 * item reports it soulbound out of the death drops and stores copies under the player's UUID, and
 * the clone listener gives them to the respawned player. The drops event must come first for that
 * UUID, and the entry is removed on restore, so each saved list is handed back once.
 */
package com.rennovex.parasiticbeast.events;

import com.rennovex.parasiticbeast.soulbind.ISoulbindable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;
import net.minecraftforge.event.entity.player.PlayerDropsEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.fml.common.eventhandler.EventPriority;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

public class TentacleSoulbindHandler {

    private final Map<UUID, NonNullList<ItemStack>> pendingRestore = new HashMap<>();

    /**
     * Empty stacks return false before the item is looked at; otherwise the item must be
     * ISoulbindable and also report this stack as soulbound.
     */
    private static boolean isSoulbound(ItemStack stack) {
        if (stack.func_190926_b()) return false;
        return stack.func_77973_b() instanceof ISoulbindable && ((ISoulbindable) stack.func_77973_b()).isSoulbound(stack);
    }

    /**
     * HIGH priority runs before NORMAL and lower listeners, so they see the drops without the
     * soulbound items.
     */
    @SubscribeEvent(priority = EventPriority.HIGH)
    public void onPlayerDrops(PlayerDropsEvent event) {
        UUID id = event.getEntityPlayer().func_110124_au();
        NonNullList<ItemStack> saved = NonNullList.func_191196_a();
        // Removal waits until after the loop so the drops list is not changed while it is being
        // iterated.
        List<EntityItem> toRemove = new ArrayList<>();

        for (EntityItem entityItem : event.getDrops()) {
            if (isSoulbound(entityItem.func_92059_d())) {
                saved.add(entityItem.func_92059_d().func_77946_l());
                toRemove.add(entityItem);
            }
        }

        // Items taken out of the drops list are not left on the ground.
        event.getDrops().removeAll(toRemove);

        // Empty lists are not stored, so the clone listener finds null and does nothing.
        if (!saved.isEmpty()) {
            pendingRestore.put(id, saved);
        }
    }

    @SubscribeEvent
    public void onPlayerClone(PlayerEvent.Clone event) {
        // Clones that are not from a death leave any saved list in place.
        if (!event.isWasDeath()) return;

        // The respawned player keeps the UUID of the one who died, so this matches the key
        // onPlayerDrops stored.
        UUID id = event.getEntityPlayer().func_110124_au();
        NonNullList<ItemStack> saved = pendingRestore.remove(id);
        if (saved == null) return;

        EntityPlayer newPlayer = event.getEntityPlayer();

        for (ItemStack stack : saved) {
            // Try inventory first, fall back to dropping at feet
            if (!newPlayer.field_71071_by.func_70441_a(stack)) {
                newPlayer.func_71019_a(stack, false);
            }
        }
    }
}
