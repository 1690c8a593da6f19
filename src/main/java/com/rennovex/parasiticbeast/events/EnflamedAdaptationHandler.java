package com.rennovex.parasiticbeast.events;

import com.rennovex.parasiticbeast.config.ParasiticBeastArmorConfig;
import com.rennovex.parasiticbeast.effects.ModEffects;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTBase;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.potion.PotionEffect;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.fml.common.eventhandler.EventPriority;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

/**
 * While a player wearing the Parasite armor set or the Beast set has the Enflamed effect, the
 * SRP armor adaptation-learning chances are overridden for each hit (Living: 0, Sentient: 0.5);
 * otherwise the configured chances are written back.
 *
 * For fire hits on such a player, the SRP resistance tags on the worn armor are removed at
 * EventPriority.HIGHEST and restored at EventPriority.LOWEST of the same LivingHurtEvent, even when
 * another handler cancelled it.
 *
 * The SRP config fields are located by reflection, trying several candidate field names.
 */
public class EnflamedAdaptationHandler {

    /**
     * Looked up by name at runtime, so SRP is not needed to compile or load this class. If the
     * class is absent, both fields stay null and every write becomes a no-op.
     */
    private static final String SRP_CONFIG_CLASS = "com.dhanantry.scapeandrunparasites.util.config.SRPConfig";
    // Candidate names for the Living-armor and Sentient-armor point-chance fields.
    private static final String[] LIVING_FIELD_CANDIDATES = {
        "livingChanceLe",
        "livingArmorPointChanceToLearn",
        "livingArmorChanceToLearn"
    };
    private static final String[] SENTIENT_FIELD_CANDIDATES = {
        "sentientChanceLe",
        "sentientArmorPointChanceToLearn",
        "sentientArmorChanceToLearn"
    };

    /**
     * 0 means no Living-armor adaptation can be learned while Enflamed.
     */
    private static final float LIVING_ENFLAMED_CHANCE = 0.0f;
    private static final float SENTIENT_ENFLAMED_CHANCE = 0.5f; // only when Sentient set active

    /**
     * These are cached separately from the resolved flags, so a null result is kept and the lookup
     * and its error log run only once.
     */
    private static Field livingField;
    private static Field sentientField;
    private static boolean resolvedLiving = false;
    private static boolean resolvedSentient = false;

    // SRP NBT keys.
    private static final String KEY_NAMES = "sprresistances";
    /**
     * These are the tag names read from and written to each armor stack's NBT compound.
     */
    private static final String KEY_POINTS = "sprresistancei";

    private static final EntityEquipmentSlot[] ARMOR_SLOTS = {
        EntityEquipmentSlot.HEAD, EntityEquipmentSlot.CHEST,
        EntityEquipmentSlot.LEGS, EntityEquipmentSlot.FEET
    };

    /** One pending restore: the exact ItemStack reference + the tag-value snapshot taken at HIGHEST. */
    private static final class SavedAdaptation {
        /**
         * The restore writes into this exact object. If the slot is given a different stack
         * between HIGHEST and LOWEST, the old stack receives the tags back.
         */
        final ItemStack stack;
        /**
         * These are copies, so edits to the live tag after the snapshot do not reach the restored
         * value.
         */
        final NBTBase names;   // null if the tag was absent
        final NBTBase points;  // null if the tag was absent

        SavedAdaptation(ItemStack stack, NBTBase names, NBTBase points) {
            this.stack = stack;
            this.names = names;
            this.points = points;
        }
    }

    // Pending restores for the current damage event -- snapshotted at HIGHEST, then restored
    // in the same event's LOWEST handler.
    private static final List<SavedAdaptation> pendingRestore = new ArrayList<SavedAdaptation>();

    /**
     * HIGHEST: write the adaptation-learning chances into SRP's config for this hit.
     * Runs on the server only.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public void onLivingHurt(LivingHurtEvent event) {
        EntityLivingBase entity = event.getEntityLiving();
        if (entity == null) return;

        // Run on server thread only (modifying static config fields).
        if (entity.field_70170_p.field_72995_K) return;

        final boolean enflamed = isEnflamed(entity);
        boolean wearingLiving = false;
        boolean wearingSentient = false;
        // Non-players never count as wearing a set, so a hit on any other entity writes the
        // configured chances back.
        if (entity instanceof EntityPlayer) {
            EntityPlayer player = (EntityPlayer) entity;
            wearingLiving = ParasiticArmorSetBonus.isWearingParasiteSet(player);
            wearingSentient = ParasiticBeastSetBonus.isWearingBeastSet(player);
        }

        // Resolved on the first hit rather than at class load, when SRP's config class is already
        // available.
        Field livingField = livingFieldOrNull();
        Field sentientField = sentientFieldOrNull();

        // Apply chance: if Enflamed + armor set active => force the Enflamed values; else use configured values
        float livingChance = (wearingLiving && enflamed) ? LIVING_ENFLAMED_CHANCE : (float) ParasiticBeastArmorConfig.livingArmorPointChanceToLearn;
        // The configured values are doubles, narrowed to float here and widened again if the
        // target field is a double.
        float sentientChance = (wearingSentient && enflamed) ? SENTIENT_ENFLAMED_CHANCE : (float) ParasiticBeastArmorConfig.sentientArmorPointChanceToLearn;

        // Write the chances to SRP config
        writeChance(livingField, livingChance);
        // SRP's config is global and is written on every hurt event, so each value stays in effect
        // for everyone until the next event overwrites it.
        writeChance(sentientField, sentientChance);

        // If the hurt player is Enflamed, wears either set and takes fire damage, snapshot and strip
        // the armor's SRP adaptation tags so they can be restored in the LOWEST handler.
        if (enflamed && (wearingLiving || wearingSentient)
                && entity instanceof EntityPlayer
                && event.getSource().func_76347_k()) {
            // Only fire hits strip tags. Other damage types keep and can use the learned
            // resistances.
            suppressLearnedFireAdaptation((EntityPlayer) entity);
        }
    }

    /**
     * LOWEST: restore the resistance tags we snapshotted, if any.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST, receiveCanceled = true)
    public void onLivingHurtRestore(LivingHurtEvent event) {
        // Most events snapshot nothing, so this returns before touching any stack.
        if (pendingRestore.isEmpty()) return;

        for (SavedAdaptation saved : pendingRestore) {
            // If the whole compound was removed during the event, it is recreated before the saved
            // tags are put back.
            NBTTagCompound tag = saved.stack.func_77978_p();
            if (tag == null) {
                // Nothing was saved for this stack, so it is left without a tag rather than given
                // an empty one.
                if (saved.names == null && saved.points == null) continue;
                tag = new NBTTagCompound();
                saved.stack.func_77982_d(tag);
            }
            if (saved.names != null) {
                // This overwrites anything written under the same key during this event, so
                // adaptation learned from the fire hit is discarded.
                tag.func_74782_a(KEY_NAMES, saved.names);
            }
            if (saved.points != null) {
                tag.func_74782_a(KEY_POINTS, saved.points);
            }
        }
        // Cleared after each event so the next event does not restore the same snapshots again.
        pendingRestore.clear();
    }

    /**
     * Snapshot each armor slot on the player that carries SRP resistance tags, then strip
     * those tags from the stack.
     */
    private void suppressLearnedFireAdaptation(EntityPlayer player) {
        // All four armor slots are checked, not only the pieces that make up a set.
        for (EntityEquipmentSlot slot : ARMOR_SLOTS) {
            ItemStack stack = player.func_184582_a(slot);
            if (stack.func_190926_b()) continue;
            NBTTagCompound tag = stack.func_77978_p();
            if (tag == null) continue;

            boolean hasNames = tag.func_74764_b(KEY_NAMES);
            boolean hasPoints = tag.func_74764_b(KEY_POINTS);
            // Stacks with neither key are not recorded, so LOWEST leaves them untouched.
            if (!hasNames && !hasPoints) continue;

            // Copies are taken before removal; once the keys are removed, the live entries would
            // no longer be in the compound.
            NBTBase savedNames = hasNames ? tag.func_74781_a(KEY_NAMES).func_74737_b() : null;
            NBTBase savedPoints = hasPoints ? tag.func_74781_a(KEY_POINTS).func_74737_b() : null;
            pendingRestore.add(new SavedAdaptation(stack, savedNames, savedPoints));

            // Removing a key that is absent does nothing, so both keys are removed even when only
            // one was present.
            tag.func_82580_o(KEY_NAMES);
            tag.func_82580_o(KEY_POINTS);
        }
    }

    private boolean isEnflamed(EntityLivingBase entity) {
        // Any amplifier counts; only the effect's presence matters.
        PotionEffect enflamed = entity.func_70660_b(ModEffects.ENFLAMED);
        return enflamed != null;
    }

    private static Field livingFieldOrNull() {
        if (!resolvedLiving) {
            livingField = resolveField(LIVING_FIELD_CANDIDATES, "Living Armor Point Chance to Learn");
            // Set even when resolution fails, so a missing field is not looked up again on every
            // hit.
            resolvedLiving = true;
        }
        return livingField;
    }

    private static Field sentientFieldOrNull() {
        if (!resolvedSentient) {
            sentientField = resolveField(SENTIENT_FIELD_CANDIDATES, "Sentient Armor Point Chance to Learn");
            resolvedSentient = true;
        }
        return sentientField;
    }

    /**
     * Candidates are tried in array order and the first declared field found wins.
     */
    private static Field resolveField(String[] candidates, String label) {
        try {
            Class<?> srpConfig = Class.forName(SRP_CONFIG_CLASS);
            for (String candidate : candidates) {
                try {
                    Field field = srpConfig.getDeclaredField(candidate);
                    // The field may be private; without this, the writes throw
                    // IllegalAccessException.
                    field.setAccessible(true);
                    return field;
                } catch (NoSuchFieldException ignored) {
                    // Try the next candidate.
                }
            }
            System.err.println("[ParasiticBeast] EnflamedAdaptationHandler: SRPConfig has none of the "
                + "expected fields for \"" + label + "\" (" + String.join(", ", candidates)
                + "). Enflamed will not affect adaptation chance until the correct field name is "
                + "added to EnflamedAdaptationHandler (see SRPArmorStatsPatcher for how to dump "
                + "candidate field names).");
            // A null field disables writes for this chance without stopping the other one.
            return null;
        } catch (ClassNotFoundException e) {
            // SRP config class not present; nothing to write to.
            return null;
        }
    }

    private static void writeChance(Field field, float value) {
        if (field == null) return;
        try {
            Class<?> type = field.getType();
            if (type == float.class || type == Float.class) {
                // The field is static, so the receiver is null.
                field.setFloat(null, value);
            } else if (type == double.class || type == Double.class) {
                field.setDouble(null, value);
            } else {
                System.err.println("[ParasiticBeast] EnflamedAdaptationHandler: adaptation-chance field "
                    + field.getName() + " is a " + type.getSimpleName()
                    + ", not float/double as expected -- write skipped.");
            }
        } catch (IllegalAccessException e) {
            System.err.println("[ParasiticBeast] EnflamedAdaptationHandler: failed to write "
                + field.getName() + ": " + e);
        }
    }
}
