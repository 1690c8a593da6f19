/*
 * Adds one Parasite Brain item to the drops of the listed srparasites mobs and, when a server-side
 * player caused the kill, counts that kill and grants the matching criterion. onLivingDrops
 * filters the entity by its registry name, appends the drop, then passes the killer to
 * incrementKillCountAndMaybeGrant. That method reads, clamps and writes the count through
 * getPersistedTag and then calls grantKillCriterion. The brain is added whoever or whatever caused
 * the death; only the counting needs a player.
 */
package com.rennovex.parasiticbeast.events;

import com.rennovex.parasiticbeast.items.ModItems;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementManager;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.DamageSource;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.registry.EntityRegistry;

/**
 * Adds a guaranteed Parasite Brain drop for strong parasite entities and
 * grants the strong parasite kill count criteria.
 *
 * The brain is added on top of the existing drops.
 */
public class ParasiteBrainDropHandler {

    private static final String SRP_MODID = "srparasites";
    private static final String KILL_CRITERION_PREFIX = "kill_";

    // PlayerPersisted data key for tracking total strong-parasite kills
    private static final String KILL_COUNT_NBT_KEY = "parasiticbeast_strong_parasite_kills";

    // Cap for the stored kill count.  Criteria are granted incrementally
    // (001 ... 100) based on the stored kill count.
    private static final int COLD_BLOODED_MURDERER_THRESHOLD = 100;

    // Guaranteed drop entities: registry paths of the strong parasite entities.
    private static final Set<String> BRAIN_DROP_ENTITIES = new HashSet<>();

    static {
        // Holds registry paths only; the srparasites namespace is checked separately, so a
        // same-named path from another mod never matches.
        BRAIN_DROP_ENTITIES.add("ada_longarms");
        BRAIN_DROP_ENTITIES.add("ada_summoner");
        BRAIN_DROP_ENTITIES.add("ada_manducater");
        BRAIN_DROP_ENTITIES.add("ada_reeker");
        BRAIN_DROP_ENTITIES.add("ada_yelloweye");
        BRAIN_DROP_ENTITIES.add("ada_bolster");
        BRAIN_DROP_ENTITIES.add("ada_arachnida");
        BRAIN_DROP_ENTITIES.add("ada_devourer");
        BRAIN_DROP_ENTITIES.add("ada_vermin");
        BRAIN_DROP_ENTITIES.add("ada_tozoon");
        BRAIN_DROP_ENTITIES.add("ada_burrower");
        BRAIN_DROP_ENTITIES.add("ada_viscera");
        BRAIN_DROP_ENTITIES.add("grunt");
        BRAIN_DROP_ENTITIES.add("bomber_light");
        BRAIN_DROP_ENTITIES.add("marauder");
        BRAIN_DROP_ENTITIES.add("monarch");
        BRAIN_DROP_ENTITIES.add("overseer");
        BRAIN_DROP_ENTITIES.add("vigilante");
        BRAIN_DROP_ENTITIES.add("warden");
        BRAIN_DROP_ENTITIES.add("bogle");
        BRAIN_DROP_ENTITIES.add("carrier_colony");
        BRAIN_DROP_ENTITIES.add("haunter");
        BRAIN_DROP_ENTITIES.add("bomber_heavy");
        BRAIN_DROP_ENTITIES.add("wraith");
        BRAIN_DROP_ENTITIES.add("succor");
        BRAIN_DROP_ENTITIES.add("anc_dreadnaut");
        BRAIN_DROP_ENTITIES.add("anc_overlord");
        BRAIN_DROP_ENTITIES.add("draconite");
        BRAIN_DROP_ENTITIES.add("kirin");
    }

    @SubscribeEvent
    public void onLivingDrops(LivingDropsEvent event) {
        EntityLivingBase entityLiving = event.getEntityLiving();
        if (entityLiving == null) {
            return;
        }
        // An entity class with no registry entry yields null and leaves the drops untouched.
        ResourceLocation registryName = EntityRegistry.getEntry(entityLiving.getClass()) != null
                ? EntityRegistry.getEntry(entityLiving.getClass()).getRegistryName()
                : null;
        if (registryName == null || !SRP_MODID.equals(registryName.func_110624_b())) {
            return;
        }
        // A srparasites mob whose path is absent from the set, such as any weaker parasite not
        // listed, gets no brain and no kill count.
        if (!BRAIN_DROP_ENTITIES.contains(registryName.func_110623_a())) {
            return;
        }

        // Spawn the guaranteed Parasite Brain drop.
        ItemStack brain = new ItemStack(ModItems.PARASITE_BRAIN, 1);
        EntityItem drop = new EntityItem(
                entityLiving.field_70170_p,
                entityLiving.field_70165_t,
                entityLiving.field_70163_u,
                entityLiving.field_70161_v,
                brain);
        drop.func_174869_p();
        // The brain is appended to the event's drop list, so drops already in the list are kept.
        event.getDrops().add(drop);

        // Grant kill criterion to the player who killed this mob (if a player).
        DamageSource source = event.getSource();
        // A kill by a non-player, or with no damage source, still drops the brain but does not
        // change any count.
        Entity trueSource = source != null ? source.func_76346_g() : null;
        if (trueSource instanceof EntityPlayerMP) {
            incrementKillCountAndMaybeGrant((EntityPlayerMP) trueSource);
        }
    }

    // -- Kill-count tracking & criteria -------------------------------------

    private void incrementKillCountAndMaybeGrant(EntityPlayerMP player) {
        NBTTagCompound persisted = getPersistedTag(player);
        // Example: a stored 41 becomes 42 and grants kill_042. A stored 100 becomes 101 and is
        // clamped back to 100, so every later kill grants kill_100 again.
        int count = persisted.func_74762_e(KILL_COUNT_NBT_KEY) + 1;
        // Clamp to threshold — extra kills beyond 100 don't add new criteria.
        count = Math.min(count, COLD_BLOODED_MURDERER_THRESHOLD);
        // The count is written before the advancement is looked up, so it keeps rising even when
        // grantKillCriterion finds no advancement.
        persisted.func_74768_a(KILL_COUNT_NBT_KEY, count);
        grantKillCriterion(player, count);
    }

    private static final ResourceLocation COLD_BLOODED_MURDERER =
            new ResourceLocation("parasiticbeast", "cold_blooded_murderer");

    private void grantKillCriterion(EntityPlayerMP player, int killNumber) {
        MinecraftServer server = player.field_71133_b;
        AdvancementManager manager = server.func_191949_aK();
        Advancement adv = manager.func_192778_a(COLD_BLOODED_MURDERER);
        // With no cold_blooded_murderer advancement loaded, the kill is counted but no criterion
        // is granted.
        if (adv == null) {
            return;
        }
        // Criterion names are zero-padded kill numbers: "kill_001", "kill_002", ...
        String criterion = KILL_CRITERION_PREFIX + String.format("%03d", killNumber);
        player.func_192039_O().func_192750_a(adv, criterion);
    }

    // -- Player-persisted data helpers --------------------------------------

    private NBTTagCompound getPersistedTag(EntityPlayer player) {
        NBTTagCompound entityData = player.getEntityData();
        String PERSISTED_KEY = "PlayerPersisted";
        // Creates an empty compound the first time, so the lookup below always has a compound to
        // return.
        if (!entityData.func_74764_b(PERSISTED_KEY)) {
            entityData.func_74782_a(PERSISTED_KEY, new NBTTagCompound());
        }
        return entityData.func_74775_l(PERSISTED_KEY);
    }
}
