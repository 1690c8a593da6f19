/*
 * Once per player tick, this gives back part of any health lost since the previous tick, using two
 * UUID-keyed maps that remember last tick's health and armor state. onPlayerTick runs only in the
 * END phase and only when the world's field_72995_K flag is false. It compares func_110143_aJ with
 * the stored value, refunds through func_70606_j when the rules allow, then stores the new values.
 * The respawn and logout handlers remove a player's entries, so their next tick only seeds fresh
 * values and does not compare against a stale reading.
 */
package com.rennovex.sentientprotection.events;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.PlayerEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

public class SentientChipDamageGuard
{
    private static final String SENTIENT_HELMET = "srparasites:armor_helm_sentient";
    private static final String SENTIENT_CHESTPLATE = "srparasites:armor_chest_sentient";
    private static final String SENTIENT_LEGGINGS = "srparasites:armor_pants_sentient";
    private static final String SENTIENT_BOOTS = "srparasites:armor_boots_sentient";

    /**
     * This caps the health given back per tick, however large the drop.
     */
    private static final float MAX_REFUND = 10.0F;

    /**
     * Both maps are always written together, so a player has an entry in both or in neither;
     * entries are dropped only on respawn or logout.
     */
    private final Map<UUID, Float> lastHealth = new HashMap<>();
    private final Map<UUID, Boolean> wasWearingLastTick = new HashMap<>();

    @SubscribeEvent
    public void onPlayerTick(TickEvent.PlayerTickEvent event)
    {
        // Acting only at END means the stored value is read after the tick's own changes, and each
        // tick is counted once.
        if(event.phase != TickEvent.Phase.END) {
            return;
        }
        if(!(event.player instanceof EntityPlayer)) {
            return;
        }
        if(event.player.field_70170_p.field_72995_K) {
            return;
        }

        EntityPlayer player = event.player;
        UUID id = player.func_110124_au();

        float currentHealth = player.func_110143_aJ();
        Float previous = lastHealth.get(id);
        boolean wearingNow = isWearingFullSentientArmor(player);
        // With no stored entry, the current armor state is used instead.
        boolean wasWearing = wasWearingLastTick.containsKey(id) ? wasWearingLastTick.get(id) : wearingNow;

        // A player's first tracked tick only seeds the maps, since there is no earlier value to
        // compare with.
        if(previous == null)
        {
            lastHealth.put(id, currentHealth);
            wasWearingLastTick.put(id, wearingNow);
            return;
        }

        // This uses last tick's armor state, so a hit taken on the tick the armor comes off is
        // still refunded. A drop to zero or below is never refunded.
        if(currentHealth > 0.0F && currentHealth < previous && wasWearing)
        {
            float lost = previous - currentHealth;
            float refund = Math.min(lost, MAX_REFUND);
            float maxHealth = player.func_110138_aP();

            // Example: previous 20, current 5, max 20: lost 15, refund 10, result min(15, min(20,
            // 20)) = 15. With max 12 the result is 12. The refund can never push health above the
            // value it was before the drop.
            float healedHealth = Math.min(currentHealth + refund,
                    Math.min(previous, maxHealth));
            player.func_70606_j(healedHealth);
            // The stored value is the healed one, so the next drop is measured from the health
            // after the refund.
            currentHealth = healedHealth;
        }

        lastHealth.put(id, currentHealth);
        wasWearingLastTick.put(id, wearingNow);
    }

    @SubscribeEvent
    public void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event)
    {
        // Clearing the entries makes the first tick after respawn seed from the new health instead
        // of treating the change as damage.
        lastHealth.remove(event.player.func_110124_au());
        wasWearingLastTick.remove(event.player.func_110124_au());
    }

    @SubscribeEvent
    public void onPlayerLoggedOut(PlayerEvent.PlayerLoggedOutEvent event)
    {
        lastHealth.remove(event.player.func_110124_au());
        wasWearingLastTick.remove(event.player.func_110124_au());
    }

    private boolean isWearingFullSentientArmor(EntityPlayer player)
    {
        return matchesItem(player.func_184582_a(EntityEquipmentSlot.HEAD), SENTIENT_HELMET)
                && matchesItem(player.func_184582_a(EntityEquipmentSlot.CHEST), SENTIENT_CHESTPLATE)
                && matchesItem(player.func_184582_a(EntityEquipmentSlot.LEGS), SENTIENT_LEGGINGS)
                && matchesItem(player.func_184582_a(EntityEquipmentSlot.FEET), SENTIENT_BOOTS);
    }

    private boolean matchesItem(ItemStack stack, String registryName)
    {
        // An empty stack counts as no match, so an empty slot fails the full-set check.
        if(stack.func_190926_b()) {
            return false;
        }
        return stack.func_77973_b().getRegistryName() != null
                && stack.func_77973_b().getRegistryName().toString().equals(registryName);
    }
}
