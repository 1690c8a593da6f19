/*
 * Carries what SRP armour has learned across stack replacement, working only on the server at the
 * END phase of each player tick. For each of the four armour slots holding an armour item from the
 * srparasites namespace, a piece that has both learned lists has them saved under the slot's name;
 * a piece lacking them gets both lists written back from that slot's save, if one exists. The
 * saves sit in one compound inside the player's PlayerPersisted entity data, read at the start of
 * the tick and put back at its end.
 */
package com.rennovex.parasiticbeast.events;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemArmor;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.common.util.Constants;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

/**
 * Keeps what SRP's armour has learned (its {@code sprresistances} / {@code sprresistancei}
 * NBT lists) when a worn piece is replaced by a fresh stack (Living -> Beast transformation,
 * soulbound recreation): the lists of each worn piece are remembered per armour slot in the
 * player's persisted data and copied back onto a piece in that slot that lacks them.
 */
public class AdaptationPersistenceHandler {

    private static final String SRP_MODID = "srparasites";
    private static final String NAMES_KEY = "sprresistances";
    private static final String POINTS_KEY = "sprresistancei";
    private static final String PERSISTED_KEY = "PlayerPersisted";
    private static final String STORE_KEY = "parasiticbeast_adaptation";

    private static final EntityEquipmentSlot[] ARMOR_SLOTS = {
            EntityEquipmentSlot.HEAD, EntityEquipmentSlot.CHEST,
            EntityEquipmentSlot.LEGS, EntityEquipmentSlot.FEET };

    @SubscribeEvent
    public void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        EntityPlayer player = event.player;
        // The client world is skipped, so saving and restoring happen once, on the server.
        if (player.field_70170_p.field_72995_K) return;

        NBTTagCompound store = getPersistedTag(player).func_74775_l(STORE_KEY);
        for (EntityEquipmentSlot slot : ARMOR_SLOTS) {
            ItemStack stack = player.func_184582_a(slot);
            if (!isSrpArmor(stack)) continue;

            // The enum name (e.g. "CHEST") is the key, so each slot keeps exactly one save,
            // replaced whenever a learning piece is worn there.
            String slotKey = slot.name();
            NBTTagCompound tag = stack.func_77978_p();
            // Both keys must be present as list tags; a piece carrying only one of them counts as
            // lacking, and both lists are then overwritten from the save.
            if (tag != null && tag.func_150297_b(NAMES_KEY, Constants.NBT.TAG_LIST) && tag.func_150297_b(POINTS_KEY, Constants.NBT.TAG_LIST)) {
                NBTTagCompound saved = new NBTTagCompound();
                saved.func_74782_a(NAMES_KEY, tag.func_74781_a(NAMES_KEY).func_74737_b());
                saved.func_74782_a(POINTS_KEY, tag.func_74781_a(POINTS_KEY).func_74737_b());
                // Rewritten every tick, so the save always mirrors the latest lists the worn piece
                // carries.
                store.func_74782_a(slotKey, saved);
            } else if (store.func_74764_b(slotKey)) {
                NBTTagCompound saved = store.func_74775_l(slotKey);
                // A stack with no tag at all gets a new one attached before the lists are written.
                if (tag == null) {
                    tag = new NBTTagCompound();
                    stack.func_77982_d(tag);
                }
                tag.func_74782_a(NAMES_KEY, saved.func_74781_a(NAMES_KEY).func_74737_b());
                tag.func_74782_a(POINTS_KEY, saved.func_74781_a(POINTS_KEY).func_74737_b());
            }
        }
        // Written back so a store compound that was not yet attached to the persisted data is
        // kept.
        getPersistedTag(player).func_74782_a(STORE_KEY, store);
    }

    private static boolean isSrpArmor(ItemStack stack) {
        if (stack.func_190926_b() || !(stack.func_77973_b() instanceof ItemArmor)) return false;
        ResourceLocation rn = stack.func_77973_b().getRegistryName();
        return rn != null && SRP_MODID.equals(rn.func_110624_b());
    }

    private static NBTTagCompound getPersistedTag(EntityPlayer player) {
        NBTTagCompound entityData = player.getEntityData();
        // Attached when missing, so writes to the returned compound land in the player's entity
        // data.
        if (!entityData.func_74764_b(PERSISTED_KEY)) {
            entityData.func_74782_a(PERSISTED_KEY, new NBTTagCompound());
        }
        return entityData.func_74775_l(PERSISTED_KEY);
    }
}
