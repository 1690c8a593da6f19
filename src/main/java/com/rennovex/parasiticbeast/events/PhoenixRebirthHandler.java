package com.rennovex.parasiticbeast.events;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementManager;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.command.ICommandManager;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityList;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.management.PlayerList;
import net.minecraft.util.DamageSource;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.TextComponentString;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

/**
 * Tracks progress toward unlocking the "Birth of an Infected Phoenix" advancement.
 *
 * Each time a player kills a mob from the {@code srparasites} mod while on fire
 * and while wearing the full Sentient Armor set, an invisible counter is incremented.
 * The counter is stored in the player's NBT and copied over when the player is cloned.
 *
 * Every kill grants the matching advancement criterion. Once the counter reaches
 * {@link #KILLS_REQUIRED}, a chat message is broadcast to all players:
 * "<Player> has been reborn from the ashes!"
 *
 * Internal criterion IDs used:
 *   - criterion_id:  "kill_%03d"
 */
public class PhoenixRebirthHandler {

    // ---------------------------------------------------------------
    //  Advancement IDs (must match the advancement JSON files exactly)
    // ---------------------------------------------------------------

    private static final ResourceLocation AWAKENING =
            new ResourceLocation("parasiticbeast", "02_awakening");

    /**
     * PHOENIX gates counting: once it is unlocked, kills stop counting. It also holds the per-kill
     * criteria. If this id is not loaded, hasAdvancement reports it as locked, so kills still
     * count, but grantKillCriterion grants nothing.
     */
    private static final ResourceLocation PHOENIX =
            new ResourceLocation("parasiticbeast", "birth_of_an_infected_phoenix");

    // ---------------------------------------------------------------
    //  Criterion ID prefix
    // ---------------------------------------------------------------

    private static final String PHOENIX_CRITERION_PREFIX = "kill_";

    // ---------------------------------------------------------------
    //  Required number of kills to unlock "Birth of an Infected Phoenix"
    // ---------------------------------------------------------------

    private static final int KILLS_REQUIRED = 50;

    // ---------------------------------------------------------------
    //  NBT key for player kill data (survives death via Clone event)
    // ---------------------------------------------------------------

    private static final String NBT_KEY_KILL_COUNT = "parasiticbeast_phoenix_kills";

    // ---------------------------------------------------------------
    //  Parasitic mod namespace check
    // ---------------------------------------------------------------

    /** SRParasites resource-location namespace. We match via EntityList, not class name. */
    private static final String PARASITE_NAMESPACE = "srparasites";

    // ---------------------------------------------------------------
    //  Full Sentient Armor set
    // ---------------------------------------------------------------

    private static final String BEAST_HELMET   = "srparasites:armor_helm_sentient";
    private static final String BEAST_CHEST    = "srparasites:armor_chest_sentient";
    private static final String BEAST_LEGS     = "srparasites:armor_pants_sentient";
    private static final String BEAST_BOOTS    = "srparasites:armor_boots_sentient";

    // ---------------------------------------------------------------
    //  Event handler
    // ---------------------------------------------------------------

    /**
     * Fires when any entity dies in the server world.
     * We only process applicable kills: player is on fire, full Sentient Armor,
     * Awakening advancement unlocked, Phoenix advancement not yet unlocked,
     * and the killed entity is from the srparasites namespace.
     */
    @SubscribeEvent
    public void onLivingDeath(LivingDeathEvent event) {
        EntityLivingBase victim = event.getEntityLiving();
        if (victim == null) return;

        // Skip client-side
        if (victim.field_70170_p.field_72995_K) return;

        // Must be a parasitic mob (srparasites namespace)
        if (!isParasite(victim)) return;

        DamageSource source = event.getSource();
        if (source == null) return;

        // This is the entity credited with the kill. A kill credited to anything other than a
        // server-side player ends here.
        Entity trueSource = source.func_76346_g();
        if (!(trueSource instanceof EntityPlayerMP)) return;

        EntityPlayerMP player = (EntityPlayerMP) trueSource;

        // The Awakening must already be unlocked
        if (!hasAdvancement(player, AWAKENING)) return;

        // Phoenix advancement must NOT already be unlocked
        if (hasAdvancement(player, PHOENIX)) return;

        // Player must be on fire
        if (!player.func_70027_ad()) return;

        // Player must be wearing the full Sentient Armor set
        if (!isWearingFullBeastSet(player)) return;

        // Increment the internal Phoenix kill counter
        int killCount = getKillCount(player) + 1;
        // The count never exceeds KILLS_REQUIRED. A stored 50 plus this kill gives 51, which is
        // capped back to 50. Criterion names therefore stay within kill_001 to kill_050.
        killCount = Math.min(killCount, KILLS_REQUIRED); // cap at threshold
        setKillCount(player, killCount);

        // Grant the criterion for this kill number
        grantKillCriterion(player, killCount);

        // Announce the rebirth once the threshold is reached
        if (killCount >= KILLS_REQUIRED) {
            // This runs on every qualifying kill while the capped count is 50 and PHOENIX still
            // reads as locked, not only on the first such kill.
            broadcastRebirth(player);
        }
    }

    // ---------------------------------------------------------------
    //  Player data preservation across death/respawn
    // ---------------------------------------------------------------

    /**
     * Fires when the player entity is cloned (death or dimension change).
     * Copies the Phoenix kill count from the original NBT so it carries over.
     */
    @SubscribeEvent
    public void onPlayerClone(PlayerEvent.Clone event) {
        // Clone fires on death and on dimension change. Copying from the original player is what
        // keeps progress across respawn. A count of 0 is not written to the new player.
        int carriedOver = getKillCount(event.getOriginal());
        if (carriedOver > 0) {
            setKillCount(event.getEntityPlayer(), carriedOver);
        }
    }

    // ---------------------------------------------------------------
    //  Helpers
    // ---------------------------------------------------------------

    /**
     * Check if the entity belongs to the srparasites mod via its resource-location namespace.
     */
    private boolean isParasite(EntityLivingBase entity) {
        // Entities with no registry name give null and are never treated as parasites.
        ResourceLocation rl = EntityList.func_191301_a(entity);
        return rl != null && PARASITE_NAMESPACE.equals(rl.func_110624_b());
    }

    /**
     * Check whether the player is currently wearing all four pieces of Sentient Armor.
     */
    private boolean isWearingFullBeastSet(EntityPlayerMP p) {
        return matchesEquipped(p, EntityEquipmentSlot.HEAD,     BEAST_HELMET)
            && matchesEquipped(p, EntityEquipmentSlot.CHEST,    BEAST_CHEST)
            && matchesEquipped(p, EntityEquipmentSlot.LEGS,     BEAST_LEGS)
            && matchesEquipped(p, EntityEquipmentSlot.FEET,     BEAST_BOOTS);
    }

    /**
     * Check if the player's equipped armor in a given slot matches the registry name.
     */
    private boolean matchesEquipped(EntityPlayerMP p, EntityEquipmentSlot slot, String registryName) {
        ItemStack stack = p.func_184582_a(slot);
        // An empty slot can never match, so any missing piece fails the full-set check.
        if (stack.func_190926_b()) return false;
        ResourceLocation rn = stack.func_77973_b().getRegistryName();
        // The full "namespace:path" string must match, so the BEAST_* constants must include the
        // srparasites namespace.
        return rn != null && rn.toString().equals(registryName);
    }

    // ---------------------------------------------------------------
    //  Phoenix internal kill counter (per-player, stored in NBT)
    // ---------------------------------------------------------------

    /**
     * Read the player's current Phoenix kill count from their persisted NBT data.
     */
    private int getKillCount(EntityPlayer player) {
        // This is read on every qualifying kill and on every clone. The key is shared with
        // setKillCount and must not change, or stored progress is lost.
        return player.getEntityData().func_74762_e(NBT_KEY_KILL_COUNT);
    }

    /**
     * Persist the player's Phoenix kill count to their NBT data.
     */
    private void setKillCount(EntityPlayer player, int count) {
        NBTTagCompound data = player.getEntityData();
        data.func_74768_a(NBT_KEY_KILL_COUNT, count);
    }

    /**
     * Grant the advancement criterion corresponding to the given kill number.
     * Does nothing if the advancement doesn't exist.
     */
    private void grantKillCriterion(EntityPlayerMP player, int killNumber) {
        MinecraftServer server = player.field_71133_b;
        AdvancementManager manager = server.func_191949_aK();
        // A null result means the advancement is not loaded. The kill is still counted and stored,
        // but no criterion is granted.
        Advancement adv = manager.func_192778_a(PHOENIX);
        if (adv == null) return;

        // "%03d" zero-pads to three digits: kill 7 gives "kill_007" and kill 50 gives "kill_050".
        // The advancement JSON must define criteria with exactly these names.
        String criterion = PHOENIX_CRITERION_PREFIX + String.format("%03d", killNumber);
        player.func_192039_O().func_192750_a(adv, criterion);
    }

    /**
     * Check if the given player has unlocked an advancement.
     */
    private boolean hasAdvancement(EntityPlayerMP player, ResourceLocation advRL) {
        MinecraftServer server = player.field_71133_b;
        AdvancementManager manager = server.func_191949_aK();
        Advancement adv = manager.func_192778_a(advRL);
        // A missing advancement counts as not unlocked. If AWAKENING is not loaded, no kill is
        // ever counted.
        if (adv == null) return false;

        AdvancementProgress progress = player.func_192039_O().func_192747_a(adv);
        return progress.func_192105_a();
    }

    // ---------------------------------------------------------------
    //  Rebirth announcement
    // ---------------------------------------------------------------

    /**
     * Broadcast the rebirth message to all players in the server.
     * Message: "<PlayerName> has been reborn from the ashes!"
     */
    private void broadcastRebirth(EntityPlayerMP player) {
        String displayName = player.func_70005_c_();
        String announce = "\u00a76\u00a7f" + displayName
                + "\u00a76 has been reborn from the ashes!";

        // Send a chat message to all players
        MinecraftServer server = player.field_71133_b;
        PlayerList playerList = server.func_184103_al();
        playerList.func_148539_a(new TextComponentString(announce));

        // Also fire command to play the challenge sound for all players
        ICommandManager cm = server.func_71187_D();
        // This runs as the server itself, and @a plays the sound for every online player in the
        // master category.
        cm.func_71556_a(server, "playsound minecraft:ui.toast.challenge_complete master @a");
    }
}
