/*
 * Runs each server player tick to move a player through three advancements. Living Armor is
 * granted when all four armor slots hold the listed items. Apex Contact is granted when a listed
 * entity is nearby. Once both are held, a player carrying at least 100 brains has exactly 100
 * consumed; then transformArmor runs, Awakening is granted and a chat line and sound go to
 * everyone. Advancement state lives in the server's per-player tracker, while two in-memory UUID
 * sets on this instance stop the finale from re-running during or right after it.
 */
package com.rennovex.parasiticbeast.events;

import com.google.common.base.Predicate;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementManager;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.advancements.PlayerAdvancements;
import net.minecraft.command.ICommandManager;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityList;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.management.PlayerList;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

/**
 * Grants the Awakening advancement once three pieces are satisfied: Living Armor,
 * Apex Contact, and 100 Parasite Brains in the inventory. Advancements are granted
 * through the "granted_by_script" criterion.
 */
public class AwakeningHandler {

    /** Advancement: player has put on the full SRP parasite armor. */
    private static final ResourceLocation LIVING_ARMOR =
            new ResourceLocation("parasiticbeast", "01_living_armor");

    private static final ResourceLocation DEATH_TO_ALL =
            new ResourceLocation("parasiticbeast", "09_death_to_all_who_oppose_the_hive");

    /** Arc beat for the first encounter with the Derived Parasite. */
    private static final ResourceLocation APEX_CONTACT =
            new ResourceLocation("parasiticbeast", "10_apex_contact");

    /** Finale advancement. */
    private static final ResourceLocation AWAKENING =
            new ResourceLocation("parasiticbeast", "02_awakening");
    /**
     * grantAdvancement awards only this criterion, and hasAdvancement asks whether the whole
     * advancement is done, so each advancement it checks needs this as its sole required criterion
     * to ever read as held.
     */
    private static final String SCRIPT_CRITERION = "granted_by_script";

    /** Registry name of the Parasite Brain item this handler counts and consumes. */
    private static final String BRAIN_REGISTRY_NAME = "parasiticbeast:parasite_brain";

    /** Brains required before Awakening fires. */
    private static final int BRAINS_REQUIRED = 100;

    // Source Rain Parasites — full-set armor slot registry names.
    private static final String LIVING_ARMOR_HELMET = "srparasites:armor_helm";
    private static final String LIVING_ARMOR_CHEST = "srparasites:armor_chest";
    private static final String LIVING_ARMOR_LEGS = "srparasites:armor_pants";
    private static final String LIVING_ARMOR_BOOTS = "srparasites:armor_boots";

    /**
     * isDerivedParasite matches an entity's full registry name against these strings exactly, so
     * any one of them is enough for Apex Contact.
     */
    private static final Set<String> DERIVED_PARASITE_TYPES = new HashSet<>();
    static {
        DERIVED_PARASITE_TYPES.add("srparasites:kirin");
        DERIVED_PARASITE_TYPES.add("srparasites:draconite");
        // Other possible registry names for the Derived Parasite.
        DERIVED_PARASITE_TYPES.add("srparasites:apex");
        DERIVED_PARASITE_TYPES.add("srparasites:apex_parasite");
        DERIVED_PARASITE_TYPES.add("srparasites:derived");
        DERIVED_PARASITE_TYPES.add("srparasites:derived_parasite");
        DERIVED_PARASITE_TYPES.add("srparasites:beast");
        DERIVED_PARASITE_TYPES.add("srparasites:parasite_beast");
        DERIVED_PARASITE_TYPES.add("srparasites:evolved");
        DERIVED_PARASITE_TYPES.add("srparasites:evolved_parasite");
    }

    // In-memory guard so we don't re-attempt while the advancement/transformation pipeline runs.
    private final Set<String> alreadyAwakened = new HashSet<>();
    /**
     * Both sets are keyed by UUID string and live only in this handler's memory, so they are empty
     * after a restart; checkAwakening then relies on the saved advancement instead.
     */
    private final Set<String> currentlyAwakening = new HashSet<>();

    private static final boolean DEBUG = false;

    @SubscribeEvent
    public void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // PlayerTickEvent fires in both START and END phases, so filtering to one phase runs every
        // check once per tick.
        if (event.phase != TickEvent.Phase.END) return;

        EntityPlayer player = event.player;
        World world = player.field_70170_p;
        if (world.field_72995_K) return;
        // The later calls need the server player for its server, advancements and inventory.
        if (!(player instanceof EntityPlayerMP)) return; // full check only runs server-side

        EntityPlayerMP mp = (EntityPlayerMP) player;

        // Emit Living Armor if the full set is worn.
        checkLivingArmor(mp);
        // Emit Apex Contact if the Derived Parasite is nearby — gates Awakening behind the
        // lore beat even if the player already has 100 brains banked.
        checkApexContact(mp);

        // Both advancements are required before the brain count is checked.
        boolean livingArmorDone = hasAdvancement(mp, LIVING_ARMOR);
        // Both are re-read after the two checks above, so a player who earns the second one this
        // tick reaches checkAwakening in the same tick.
        boolean apexContactDone = hasAdvancement(mp, APEX_CONTACT);

        if (!livingArmorDone) return;
        if (!apexContactDone) return;
        checkAwakening(mp);
    }

    private void checkLivingArmor(final EntityPlayerMP player) {
        // Once held, the armor slots are no longer inspected; the && chain also stops at the first
        // slot that doesn't match.
        if (hasAdvancement(player, LIVING_ARMOR)) return;

        boolean fullSet =
                matchesEquipped(player, EntityEquipmentSlot.HEAD, LIVING_ARMOR_HELMET) &&
                        matchesEquipped(player, EntityEquipmentSlot.CHEST, LIVING_ARMOR_CHEST) &&
                        matchesEquipped(player, EntityEquipmentSlot.LEGS, LIVING_ARMOR_LEGS) &&
                        matchesEquipped(player, EntityEquipmentSlot.FEET, LIVING_ARMOR_BOOTS);

        if (fullSet) {
            grantAdvancement(player, LIVING_ARMOR);
        }
    }

    /**
     * Fires Apex Contact when a Derived Parasite is within 75 blocks of the player's bounding box.
     */
    private void checkApexContact(final EntityPlayerMP player) {
        // Skips the entity search once granted, since the box below spans roughly 150 blocks per
        // side.
        if (hasAdvancement(player, APEX_CONTACT)) return;
        // Growing the player's box by 75 on every side turns a 0.6 x 1.8 x 0.6 box into about
        // 150.6 x 151.8 x 150.6, so reach is measured per axis, not as a sphere.
        final AxisAlignedBB area =
                player.func_174813_aQ().func_186662_g(75.0D);
        // The player itself is excluded from the search; only entities passing the predicate are
        // returned.
        List<Entity> nearby = player.field_70170_p.func_175674_a(player, area,
                new Predicate<Entity>() {
                    @Override
                    public boolean apply(Entity e) {
                        return isDerivedParasite(e);
                    }
                });
        if (!nearby.isEmpty()) {
            grantAdvancement(player, APEX_CONTACT);
        }
    }

    private void checkAwakening(EntityPlayerMP player) {
        final String uuid = player.func_110124_au().toString();
        if (currentlyAwakening.contains(uuid)) return;
        // A leftover flag whose advancement is gone (for example revoked) is dropped, so the
        // player can awaken again.
        if (alreadyAwakened.contains(uuid)) {
            // Edge case: flag stayed from a previous awakening that got reset. Verify.
            if (hasAdvancement(player, AWAKENING)) return;
            alreadyAwakened.remove(uuid);
        }
        // The saved advancement is what says so after a restart, when the in-memory guard is empty.
        if (hasAdvancement(player, AWAKENING)) return;

        int brainCount = countBrains(player);
        // Brains are summed across stacks: 64 plus 36 passes, 99 returns and is retried next tick.
        if (brainCount < BRAINS_REQUIRED) return;

        // Flags are set before any inventory change, so a nested call during the steps below
        // returns at the first guard.
        alreadyAwakened.add(uuid);
        currentlyAwakening.add(uuid);
        try {
            // Brains go first; if a later step throws, the advancement is still missing, so the
            // next tick clears the stale flag and retries against the reduced brain count.
            consumeBrains(player, BRAINS_REQUIRED);
            ParasiticBeastArmorHandler.transformArmor(player);
            grantAdvancement(player, AWAKENING);
            broadcastAwakening(player);
        } finally {
            // Runs even on an exception, so the in-progress flag never sticks.
            currentlyAwakening.remove(uuid);
        }
    }

    private boolean isDerivedParasite(Entity entity) {
        ResourceLocation rl = EntityList.func_191301_a(entity);
        // An entity with no registry name can never count as a match.
        if (rl == null) return false;
        if (DERIVED_PARASITE_TYPES.contains(rl.toString())) return true;
        return false;
    }

    private boolean matchesEquipped(EntityPlayerMP player, EntityEquipmentSlot slot, String registryName) {
        ItemStack stack = player.func_184582_a(slot);
        // An empty slot fails the set, and the name is compared as the full "modid:path" string.
        if (stack.func_190926_b()) return false;
        ResourceLocation rn = stack.func_77973_b().getRegistryName();
        return rn != null && rn.toString().equals(registryName);
    }

    private int countBrains(EntityPlayerMP player) {
        InventoryPlayer inv = player.field_71071_by;
        int count = 0;
        // Counts the same two lists, in the same order, that consumeBrains draws from.
        count += countInList(inv.field_70462_a);
        count += countInList(inv.field_184439_c);
        return count;
    }

    private int countInList(NonNullList<ItemStack> list) {
        int total = 0;
        for (ItemStack stack : list) {
            if (stack.func_190926_b()) continue;
            ResourceLocation rn = stack.func_77973_b().getRegistryName();
            if (rn == null) continue;
            if (rn.toString().equals(BRAIN_REGISTRY_NAME)) {
                total += stack.func_190916_E();
            }
        }
        return total;
    }

    private void consumeBrains(final EntityPlayerMP player, int toConsume) {
        InventoryPlayer inv = player.field_71071_by;
        // The first list is drained first and only the remainder goes to the second: with 60 and
        // 50 brains, 60 are taken, then 40 of the 50, leaving 10.
        toConsume = consumeFrom(inv.field_70462_a, toConsume);
        if (toConsume > 0) consumeFrom(inv.field_184439_c, toConsume);
    }

    private int consumeFrom(NonNullList<ItemStack> list, int toConsume) {
        int remaining = toConsume;
        // Stops as soon as the request is met, leaving later stacks untouched.
        for (int i = 0; i < list.size() && remaining > 0; i++) {
            ItemStack stack = list.get(i);
            if (stack.func_190926_b()) continue;
            ResourceLocation rn = stack.func_77973_b().getRegistryName();
            if (rn == null || !rn.toString().equals(BRAIN_REGISTRY_NAME)) continue;

            int take = Math.min(stack.func_190916_E(), remaining);
            stack.func_190918_g(take);
            if (stack.func_190916_E() <= 0) {
                // A stack shrunk to zero is replaced by the shared empty stack so the slot reads
                // as empty.
                list.set(i, ItemStack.field_190927_a);
            }
            remaining -= take;
        }
        // A nonzero result only means the list held fewer brains than asked; checkAwakening counts
        // first, so the combined lists always cover 100.
        return remaining;
    }

    private void grantAdvancement(EntityPlayerMP player, ResourceLocation advRL) {
        MinecraftServer server = player.field_71133_b;
        AdvancementManager manager = server.func_191949_aK();
        Advancement adv = manager.func_192778_a(advRL);
        // An id the server doesn't know is ignored without error.
        if (adv == null) {
            return;
        }
        PlayerAdvancements tracker = player.func_192039_O();
        tracker.func_192750_a(adv, SCRIPT_CRITERION);
    }

    private boolean hasAdvancement(EntityPlayerMP player, ResourceLocation advRL) {
        MinecraftServer server = player.field_71133_b;
        AdvancementManager manager = server.func_191949_aK();
        Advancement adv = manager.func_192778_a(advRL);
        // An unknown advancement reads as not held, so onPlayerTick's gate stays shut if either
        // prerequisite isn't loaded.
        if (adv == null) return false;
        AdvancementProgress progress = player.func_192039_O().func_192747_a(adv);
        return progress.func_192105_a();
    }

    private void broadcastAwakening(EntityPlayerMP player) {
        String name = player.func_70005_c_();
        // The section-sign codes set chat colors, with the player's name in a different color from
        // the surrounding text.
        String announce = "\u00a74[Evolution successful] \u00a78" + name +
                " \u00a74has embraced their destiny!";
        MinecraftServer server = player.field_71133_b;
        PlayerList playerList = server.func_184103_al();
        // Sends the message to every player on the server.
        playerList.func_148539_a(new TextComponentString(announce));
        ICommandManager cm = server.func_71187_D();
        // Executed with the server as sender, so @a plays the toast sound to every online player.
        cm.func_71556_a(server, "playsound minecraft:ui.toast.challenge_complete master @a");
    }
}
