/*
 * Lowers the damage a player takes by a flat amount when all four armor slots hold the listed
 * items. It does this in a LivingHurtEvent listener. onLivingHurt skips non-players, players whose
 * field_70128_L is set, and players whose func_110143_aJ value is zero or below, then asks
 * isWearingFullSentientArmor. That method checks each slot through matchesItem, which compares
 * registry-name strings. isWearingFullSentientArmor is public static because
 * MixinEntityLivingBaseSetHealth calls it too.
 */
package com.rennovex.sentientprotection.events;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.fml.common.eventhandler.EventPriority;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

public class SentientArmorDamageHandler
{
    /**
     * The amount is subtracted, not scaled, so a 14-point hit becomes 4.
     */
    public static final float DAMAGE_REDUCTION = 10.0F;

    private static final String SENTIENT_HELMET = "srparasites:armor_helm_sentient";
    private static final String SENTIENT_CHESTPLATE = "srparasites:armor_chest_sentient";
    private static final String SENTIENT_LEGGINGS = "srparasites:armor_pants_sentient";
    private static final String SENTIENT_BOOTS = "srparasites:armor_boots_sentient";

    /**
     * HIGHEST priority makes this run before lower-priority listeners, so they see the already
     * reduced amount.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public void onLivingHurt(LivingHurtEvent event)
    {
        if(!(event.getEntityLiving() instanceof EntityPlayer))
        {
            return;
        }

        EntityPlayer player = (EntityPlayer) event.getEntityLiving();
        if(player.field_70128_L || player.func_110143_aJ() <= 0.0F)
        {
            return;
        }

        if(!isWearingFullSentientArmor(player))
        {
            return;
        }

        float incoming = event.getAmount();
        // Clamped at zero, so a 6-point hit becomes 0 instead of -4.
        float reduced = Math.max(0.0F, incoming - DAMAGE_REDUCTION);
        event.setAmount(reduced);
    }

    public static boolean isWearingFullSentientArmor(EntityPlayer player)
    {
        // Each of the four slots must match, so a partial set gives no reduction; && stops at the
        // first mismatch.
        return matchesItem(player.func_184582_a(EntityEquipmentSlot.HEAD), SENTIENT_HELMET)
                && matchesItem(player.func_184582_a(EntityEquipmentSlot.CHEST), SENTIENT_CHESTPLATE)
                && matchesItem(player.func_184582_a(EntityEquipmentSlot.LEGS), SENTIENT_LEGGINGS)
                && matchesItem(player.func_184582_a(EntityEquipmentSlot.FEET), SENTIENT_BOOTS);
    }

    private static boolean matchesItem(ItemStack stack, String registryName)
    {
        if(stack == null || stack.func_190926_b())
        {
            return false;
        }
        Item item = stack.func_77973_b();
        if(item == null || item.getRegistryName() == null)
        {
            return false;
        }
        // This is an exact match on the full namespace:path string.
        return registryName.equals(item.getRegistryName().toString());
    }
}
