/*
 * Runs a per-player advancement chain from tick events. onPlayerTick first makes sure the entry
 * advancement is held, then calls checkContact once per chapter with that chapter's set of entity
 * registry names and its search distances. checkContact returns true at once for an earned
 * advancement; otherwise it scans entities around the player, matches them by registry name, and
 * grants through grantAdvancement. hasAdvancement and grantAdvancement both look the id up in the
 * server's advancement manager, so an id it does not know is never earned and never granted. The
 * only shared state is the constants and the id sets, which are filled only in static
 * initialisers.
 */
package com.rennovex.parasiticbeast.events;

import com.google.common.base.Predicate;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementManager;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityList;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.text.TextComponentString;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

/**
 * Every server tick, grants welcome_to_purgatory to each player and then walks the
 * chapter advancements in order: a chapter is granted once a mob of its tier is within
 * range, and the next chapter is only checked after the previous one is earned.
 */
public class ContactChainHandler {

    private static final String SCRIPT_CRITERION = "granted_by_script";
    /**
     * Horizontal reach for chapters 4 to 7.
     */
    private static final double CONTACT_DISTANCE = 50.0;
    /**
     * Horizontal reach for chapters 1 to 3, which is shorter than the later chapters' reach.
     */
    private static final double EARLY_CONTACT_DISTANCE = 35.0;
    /**
     * Vertical reach used only by chapter 1.
     */
    private static final double DISTURBANCE_Y_DISTANCE = 10.0;
    /**
     * Vertical reach for chapters 2 to 7.
     */
    private static final double CHAIN_Y_DISTANCE = 30.0;
    private static final boolean DEBUG = false;

    /**
     * Entry advancement; the chapter checks run only after the player holds it.
     */
    private static final ResourceLocation WELCOME_TO_PURGATORY = new ResourceLocation("parasiticbeast", "welcome_to_purgatory");
    private static final ResourceLocation DISTURBANCE = new ResourceLocation("parasiticbeast", "03_disturbance_in_the_system");
    private static final ResourceLocation TWISTED_BEYOND_RECOG = new ResourceLocation("parasiticbeast", "04_twisted_beyond_recognition");
    private static final ResourceLocation FATE_WORSE_THAN_DEATH = new ResourceLocation("parasiticbeast", "05_a_fate_worse_than_death");
    private static final ResourceLocation A_NEW_FORM = new ResourceLocation("parasiticbeast", "06_a_new_form");
    private static final ResourceLocation NAH_ID_ADAPT = new ResourceLocation("parasiticbeast", "07_nah_id_adapt");
    private static final ResourceLocation SPECIAL_CORPSES = new ResourceLocation("parasiticbeast", "08_special_corpses");
    private static final ResourceLocation DEATH_TO_ALL = new ResourceLocation("parasiticbeast", "09_death_to_all_who_oppose_the_hive");

    // Chapter 1: Inborn
    private static final Set<String> INBORN_TYPES = new HashSet<>();
    static {
        // Each set stores full "srparasites:<id>" strings so they can be matched directly against
        // an entity's registry name as a string.
        for (String id : new String[]{"rupter", "buglin", "mangler", "gnat", "lice", "worker", "carrier_light", "carrier_heavy", "carrier_flying", "carrier_worm", "airscrew", "worm"}) {
            INBORN_TYPES.add("srparasites:" + id);
        }
    }

    // Chapter 2: Assimilated
    private static final Set<String> ASSIMILATED_TYPES = new HashSet<>();
    static {
        for (String id : new String[]{"sim_bear", "sim_squid", "sim_enderman", "sim_endermanhead", "sim_adventurer", "sim_adventurerhead", "sim_bigspider", "sim_human", "sim_humanhead", "sim_villager", "sim_villagerhead", "sim_cow", "sim_cowhead", "sim_horse", "sim_horsehead", "sim_pig", "sim_pighead", "sim_sheep", "sim_sheephead", "sim_wolf", "sim_wolfhead", "sim_dragone", "sim_dragonehead", "mar_bear", "mar_enderman", "mar_human", "mar_villager", "mar_cow", "mar_sheep", "fer_cow", "fer_bear", "fer_enderman", "fer_human", "fer_horse", "fer_sheep", "fer_pig", "fer_villager", "fer_wolf", "hi_blaze", "hi_golem", "hi_skeleton"}) {
            ASSIMILATED_TYPES.add("srparasites:" + id);
        }
    }

    // Chapter 3: Crude Type
    private static final Set<String> CRUDE_TYPES = new HashSet<>();
    static {
        for (String id : new String[]{"abo_bodies", "abo_head", "host", "hostii", "heed", "crux", "crux_incomplete", "thrall", "done", "dredge", "movingflesh", "incompleteform_medium", "incompleteform_small"}) {
            CRUDE_TYPES.add("srparasites:" + id);
        }
    }

    // Chapter 4: Primitive Type
    private static final Set<String> PRIMITIVE_TYPES = new HashSet<>();
    static {
        for (String id : new String[]{"pri_longarms", "pri_manducater", "pri_summoner", "pri_reeker", "pri_yelloweye", "pri_bolster", "pri_arachnida", "pri_devourer", "pri_vermin", "pri_tozoon", "pri_burrower", "pri_viscera"}) {
            PRIMITIVE_TYPES.add("srparasites:" + id);
        }
    }

    // Chapter 5: Adapted Type
    private static final Set<String> ADAPTED_TYPES = new HashSet<>();
    static {
        for (String id : new String[]{"ada_longarms", "ada_summoner", "ada_manducater", "ada_reeker", "ada_yelloweye", "ada_bolster", "ada_arachnida", "ada_devourer", "ada_vermin", "ada_tozoon", "ada_burrower", "ada_viscera"}) {
            ADAPTED_TYPES.add("srparasites:" + id);
        }
    }

    // Chapter 6: Pure Type
    private static final Set<String> PURE_TYPES = new HashSet<>();
    static {
        for (String id : new String[]{"warden", "marauder", "monarch", "grunt", "sentry", "kyphosis", "overseer", "bomber_light", "seeker", "architect", "seizer", "vigilante"}) {
            PURE_TYPES.add("srparasites:" + id);
        }
    }

    // Chapter 7: Preeminent Type
    private static final Set<String> PREEMINENT_TYPES = new HashSet<>();
    static {
        for (String id : new String[]{"draconite", "kirin", "anc_dreadnaut", "anc_overlord", "beckon_si", "beckon_sii", "beckon_siii", "beckon_siv", "beckon_sv", "dispatcher_si", "dispatcher_sii", "dispatcher_siii", "dispatcher_siv", "rooter_si", "rooter_sii", "rooter_siii", "rooter_siv", "bomber_heavy", "carrier_colony", "wraith", "bogle", "haunter", "succor"}) {
            PREEMINENT_TYPES.add("srparasites:" + id);
        }
    }

    @SubscribeEvent
    public void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Tick events fire in more than one phase, and handling only END keeps the checks from
        // running twice per tick.
        if (event.phase != TickEvent.Phase.END) return;

        EntityPlayer player = event.player;
        if (player.field_70170_p.field_72995_K) return;
        // The helpers read the player's advancement data through EntityPlayerMP, so other player
        // types are skipped.
        if (!(player instanceof EntityPlayerMP)) return;

        EntityPlayerMP mp = (EntityPlayerMP) player;

        if (!hasAdvancement(mp, WELCOME_TO_PURGATORY)) {
            grantAdvancement(mp, WELCOME_TO_PURGATORY);
        }
        // The state is read again because grantAdvancement does nothing for an unknown id; in that
        // case the whole chain stops here on every tick.
        if (!hasAdvancement(mp, WELCOME_TO_PURGATORY)) return;

        // Each chapter is only checked once all earlier chapters are earned
        if (checkContact(mp, DISTURBANCE, INBORN_TYPES, EARLY_CONTACT_DISTANCE, DISTURBANCE_Y_DISTANCE)
                && checkContact(mp, TWISTED_BEYOND_RECOG, ASSIMILATED_TYPES, EARLY_CONTACT_DISTANCE, CHAIN_Y_DISTANCE)
                && checkContact(mp, FATE_WORSE_THAN_DEATH, CRUDE_TYPES, EARLY_CONTACT_DISTANCE, CHAIN_Y_DISTANCE)
                && checkContact(mp, A_NEW_FORM, PRIMITIVE_TYPES, CONTACT_DISTANCE, CHAIN_Y_DISTANCE)
                && checkContact(mp, NAH_ID_ADAPT, ADAPTED_TYPES, CONTACT_DISTANCE, CHAIN_Y_DISTANCE)
                && checkContact(mp, SPECIAL_CORPSES, PURE_TYPES, CONTACT_DISTANCE, CHAIN_Y_DISTANCE)) {
            // The chain relies on && short-circuiting. For example, a player who holds chapters 1
            // and 2 but has no Crude mob in range gets false from chapter 3, so chapters 4 to 7
            // are not scanned even if a Pure mob is next to them.
            checkContact(mp, DEATH_TO_ALL, PREEMINENT_TYPES, CONTACT_DISTANCE, CHAIN_Y_DISTANCE);
        }
    }

    private boolean checkContact(EntityPlayerMP player, ResourceLocation advRL, Set<String> types, double horizontalDistance, double yDistance) {
        // An earned chapter costs only a lookup and returns true, which lets the caller go on to
        // the next chapter.
        if (hasAdvancement(player, advRL)) return true;

        // The search area comes from the player's box, with horizontalDistance passed as the first
        // and third arguments and yDistance as the second. Chapter 1 therefore uses 35 and 10, and
        // chapters 2 and 3 use 35 and 30.
        AxisAlignedBB area = player.func_174813_aQ().func_72314_b(horizontalDistance, yDistance, horizontalDistance);
        List<Entity> nearby = player.field_70170_p.func_175674_a(player, area, new Predicate<Entity>() {
            @Override
            public boolean apply(Entity e) {
                ResourceLocation rl = EntityList.func_191301_a(e);
                // Entities without a registry name never match. Otherwise the name is compared in
                // its "namespace:path" string form.
                return rl != null && types.contains(rl.toString());
            }
        });

        // One matching entity is enough; the number of matches does not matter.
        if (!nearby.isEmpty()) {
            grantAdvancement(player, advRL);
            return true;
        }

        return false;
    }

    private void grantAdvancement(EntityPlayerMP player, ResourceLocation advRL) {
        MinecraftServer server = player.field_71133_b;
        AdvancementManager manager = server.func_191949_aK();
        Advancement adv = manager.func_192778_a(advRL);
        // An id the manager does not know is silently ignored.
        if (adv == null) return;
        // Only the criterion named by SCRIPT_CRITERION is granted.
        player.func_192039_O().func_192750_a(adv, SCRIPT_CRITERION);
    }

    private boolean hasAdvancement(EntityPlayerMP player, ResourceLocation advRL) {
        MinecraftServer server = player.field_71133_b;
        AdvancementManager manager = server.func_191949_aK();
        Advancement adv = manager.func_192778_a(advRL);
        // An unknown advancement counts as not earned, which stops the chain at that chapter.
        if (adv == null) return false;
        AdvancementProgress progress = player.func_192039_O().func_192747_a(adv);
        return progress.func_192105_a();
    }

    /**
     * Lists the registry names of entities near the player, using CONTACT_DISTANCE for the area,
     * and sends them to the player as a single chat message.
     */
    private void debugLogNearby(EntityPlayerMP player) {
        AxisAlignedBB area = player.func_174813_aQ().func_186662_g(CONTACT_DISTANCE);
        List<Entity> nearby = player.field_70170_p.<Entity>func_72872_a(Entity.class, area);
        StringBuilder sb = new StringBuilder("[ContactChainHandler] nearby: ");
        boolean any = false;
        for (Entity e : nearby) {
            // The player is left out of its own listing.
            if (e == player) continue;
            ResourceLocation rl = EntityList.func_191301_a(e);
            if (rl == null) continue;
            sb.append(rl.toString()).append(", ");
            any = true;
        }
        // No message is sent when no named entity was found.
        if (any) player.func_145747_a(new TextComponentString(sb.toString()));
    }
}
