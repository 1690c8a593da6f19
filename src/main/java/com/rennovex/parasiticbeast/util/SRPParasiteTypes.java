/*
 * Holds the registry ids of SRP parasite entities and tests entities against them. The static
 * block fills the set once, when the class loads, by putting the srparasites namespace in front of
 * each short name. isParasite then builds the entity's full registry id string and checks whether
 * the set contains it.
 */
package com.rennovex.parasiticbeast.util;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityList;
import net.minecraft.util.ResourceLocation;

/**
 * Registry ids of the SRP parasite entities, all in the {@code srparasites:} namespace.
 */
public final class SRPParasiteTypes {

    /**
     * Entries are stored in full namespaced form, such as "srparasites:gnat", so any lookup must
     * use that same form.
     */
    public static final Set<String> IDS = new HashSet<>();

    static {
        // The array lists short names only, and the loop below adds the namespace, so "worm" is
        // stored as "srparasites:worm"; a name listed twice would be stored once.
        for (String id : new String[]{
                "abo_bodies", "abo_head", "ada_arachnida", "ada_bolster", "ada_burrower",
                "ada_devourer", "ada_longarms", "ada_manducater", "ada_reeker", "ada_summoner",
                "ada_tozoon", "ada_vermin", "ada_viscera", "ada_yelloweye",
                "airscrew", "anc_dreadnaut", "anc_overlord",
                "beckon_si", "beckon_sii", "beckon_siii", "beckon_siv", "bogle",
                "bomber_heavy", "bomber_light",
                "buglin",
                "carrier_colony", "carrier_flying", "carrier_heavy", "carrier_light",
                "crux", "crux_incomplete",
                "dispatcher_si", "dispatcher_sii", "dispatcher_siii", "dispatcher_siv",
                "draconite", "dredge",
                "fer_bear", "fer_cow", "fer_enderman", "fer_horse", "fer_human", "fer_pig",
                "fer_sheep", "fer_villager", "fer_wolf",
                "gnat", "grunt", "haunter", "heed",
                "hi_blaze", "hi_golem", "hi_skeleton",
                "host", "hostii",
                "incompleteform_medium", "incompleteform_small",
                "kirin", "kyphosis",
                "lice", "mangler",
                "mar_bear", "mar_cow", "mar_enderman", "mar_human", "mar_sheep", "mar_villager",
                "marauder", "monarch", "movingflesh",
                "overseer",
                "pri_arachnida", "pri_bolster", "pri_burrower", "pri_devourer", "pri_longarms",
                "pri_manducater", "pri_reeker", "pri_summoner", "pri_tozoon", "pri_vermin",
                "pri_viscera", "pri_yelloweye",
                "rooter_si", "rooter_sii", "rooter_siii", "rooter_siv", "rupter",
                "seizer", "sentry", "sim_adventurer", "sim_adventurerhead", "sim_bear",
                "sim_bigspider", "sim_cow", "sim_cowhead", "sim_dragone", "sim_dragonehead",
                "sim_enderman", "sim_endermanhead", "sim_horse", "sim_horsehead", "sim_human",
                "sim_humanhead", "sim_pig", "sim_pighead", "sim_sheep", "sim_sheephead", "sim_squid",
                "sim_villager", "sim_villagerhead", "sim_wolf", "sim_wolfhead",
                "succor", "thrall", "vigilante", "warden", "worm", "wraith"}) {
            IDS.add("srparasites:" + id);
        }
    }

    /**
     * The private constructor stops anyone creating an instance, since every member is static.
     */
    private SRPParasiteTypes() {}

    /** True only if the entity's registry id is in {@link #IDS}. */
    public static boolean isParasite(Entity entity) {
        // A null entity counts as not a parasite rather than throwing.
        if (entity == null) return false;
        // The id lookup can return null, and the next line treats that as not a parasite.
        ResourceLocation rl = EntityList.func_191301_a(entity);
        // ResourceLocation.toString gives "namespace:path", the same form stored in IDS, and the
        // match is exact and case-sensitive.
        return rl != null && IDS.contains(rl.toString());
    }
}
