package com.rennovex.parasiticbeast.events;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.ContainerPlayer;
import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.inventory.Slot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemArmor;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.NonNullList;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.util.text.TextFormatting;
import net.minecraftforge.event.entity.item.ItemTossEvent;
import net.minecraftforge.event.entity.player.PlayerDropsEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.fml.common.eventhandler.EventPriority;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Keeps SRP's parasite armor pieces and their sentient variants bound to the
 * player: tossing is cancelled, pieces placed in external containers are
 * pulled back, pieces are kept through death and restored on respawn, and a
 * per-player ledger recreates missing pieces and deletes duplicates.
 */
public class SoulboundArmorHandler {

    private static final Logger LOGGER = LogManager.getLogger("ParasiticBeast-Soulbind");

    /** Flip to false to globally disable all soulbinding logic (diagnostic/kill switch). */
    public static volatile boolean bindingEnabled = true;

    /**
     * The four parasite armor pieces plus the four sentient variants,
     * matched by registry name.
     */
    private static final Set<String> SOULBOUND_REGISTRY_NAMES = new HashSet<String>();
    static {
        // Matched against the full registry name string, namespace included, so only these exact
        // SRP items are bound.
        SOULBOUND_REGISTRY_NAMES.add("srparasites:armor_helm");
        SOULBOUND_REGISTRY_NAMES.add("srparasites:armor_chest");
        SOULBOUND_REGISTRY_NAMES.add("srparasites:armor_pants");
        SOULBOUND_REGISTRY_NAMES.add("srparasites:armor_boots");
        SOULBOUND_REGISTRY_NAMES.add("srparasites:armor_helm_sentient");
        SOULBOUND_REGISTRY_NAMES.add("srparasites:armor_chest_sentient");
        SOULBOUND_REGISTRY_NAMES.add("srparasites:armor_pants_sentient");
        SOULBOUND_REGISTRY_NAMES.add("srparasites:armor_boots_sentient");
    }

    private static final String BLOCKED_MESSAGE = "You have made your choice, no turning back now.";

    /** Pieces stashed at death, keyed by player UUID, restored on clone. */
    private final Map<UUID, NonNullList<ItemStack>> pendingRestore = new HashMap<UUID, NonNullList<ItemStack>>();

    /**
     * Players whose soulbound pieces were stashed at death and not yet
     * restored. While a player is in here, missing pieces are expected and
     * the ledger does not recreate them. Cleared when PlayerEvent.Clone fires.
     */
    private static final Set<UUID> AWAITING_RESPAWN_RESTORE = ConcurrentHashMap.newKeySet();

    /** Per player, every soulbound registry name they have been seen holding. */
    private static final Map<UUID, Set<String>> LEDGER = new ConcurrentHashMap<UUID, Set<String>>();

    /** True if the stack is one of the soulbound armor pieces. */
    public static boolean isSoulbound(ItemStack stack) {
        // Empty stacks and items without a registry name are never soulbound; the null check
        // guards the toString below.
        if (stack.func_190926_b()) return false;
        Item item = stack.func_77973_b();
        if (item.getRegistryName() == null) return false;
        return SOULBOUND_REGISTRY_NAMES.contains(item.getRegistryName().toString());
    }

    /**
     * Total soulbound count summed over main, armor, offhand, cursor and the
     * 2x2 crafting grid — used for the before/after totals in the logs.
     */
    private static int countSoulboundInInventory(EntityPlayer player) {
        int total = 0;
        // Sums stack sizes, not slots, so one slot holding two pieces adds 2.
        for (ItemStack s : player.field_71071_by.field_70462_a) if (isSoulbound(s)) total += s.func_190916_E();
        for (ItemStack s : player.field_71071_by.field_70460_b) if (isSoulbound(s)) total += s.func_190916_E();
        for (ItemStack s : player.field_71071_by.field_184439_c) if (isSoulbound(s)) total += s.func_190916_E();
        if (isSoulbound(player.field_71071_by.func_70445_o())) total += player.field_71071_by.func_70445_o().func_190916_E();
        // Pieces sitting in the 2x2 crafting grid count as held, so moving one there does not make
        // it look missing to the ledger.
        if (player.field_71069_bz instanceof ContainerPlayer) {
            InventoryCrafting craftMatrix = ((ContainerPlayer) player.field_71069_bz).field_75181_e;
            for (int i = 0; i < craftMatrix.func_70302_i_(); i++) {
                ItemStack s = craftMatrix.func_70301_a(i);
                if (isSoulbound(s)) total += s.func_190916_E();
            }
        }
        return total;
    }

    /**
     * Maps each distinct soulbound registry name to how many of that exact
     * piece the player currently holds — the same slots as
     * countSoulboundInInventory, just broken out per piece instead of as a
     * single total, since the ledger tracks each piece separately.
     */
    private static Map<String, Integer> countByRegistry(EntityPlayer player) {
        // Only pieces actually present get a key; callers read an absent key as 0 through
        // getOrDefault.
        Map<String, Integer> counts = new HashMap<String, Integer>();
        for (ItemStack s : player.field_71071_by.field_70462_a) tallyStack(counts, s);
        for (ItemStack s : player.field_71071_by.field_70460_b) tallyStack(counts, s);
        for (ItemStack s : player.field_71071_by.field_184439_c) tallyStack(counts, s);
        tallyStack(counts, player.field_71071_by.func_70445_o());
        if (player.field_71069_bz instanceof ContainerPlayer) {
            InventoryCrafting craftMatrix = ((ContainerPlayer) player.field_71069_bz).field_75181_e;
            for (int i = 0; i < craftMatrix.func_70302_i_(); i++) tallyStack(counts, craftMatrix.func_70301_a(i));
        }
        return counts;
    }

    private static void tallyStack(Map<String, Integer> counts, ItemStack s) {
        if (!isSoulbound(s)) return;
        String key = s.func_77973_b().getRegistryName().toString();
        // Counts from several slots add up: a chest piece worn plus another in the main inventory
        // gives 2.
        counts.merge(key, s.func_190916_E(), Integer::sum);
    }

    /** Forgets every player's ledger. */
    public static void clearLedger() {
        LEDGER.clear();
    }

    /**
     * Stops the ledger recreating this piece. If the player still holds it, the next tick's
     * reconcile learns it again.
     */
    public static void retireLedgerEntry(UUID playerId, String registryName) {
        Set<String> ledger = LEDGER.get(playerId);
        if (ledger != null) ledger.remove(registryName);
    }

    /**
     * Called every tick from onPlayerTick. Learns whatever pieces the player
     * is currently holding, recreates any known piece that has gone missing
     * (unless a respawn restore is pending), and deletes copies of a piece
     * beyond the first.
     */
    private static void reconcileLedger(EntityPlayer player) {
        Map<String, Integer> actual = countByRegistry(player);
        // Names are only ever added here. Only retireLedgerEntry and clearLedger remove them, so a
        // piece once held is recreated whenever its count reaches 0.
        Set<String> ledger = LEDGER.computeIfAbsent(player.func_110124_au(), k -> new HashSet<String>());

        for (String key : actual.keySet()) {
            ledger.add(key);
        }

        boolean changed = false;
        // pieces stashed at death come back through onPlayerClone, not here
        boolean awaitingRealRestore = AWAITING_RESPAWN_RESTORE.contains(player.func_110124_au());
        for (String key : ledger) {
            int have = actual.getOrDefault(key, 0);
            // actual was counted before any recreation, so a piece recreated here still reads 0 in
            // the duplicate pass below and is never trimmed in the same tick.
            if (have >= 1 || awaitingRealRestore) continue;
            ItemStack recreated = makeSoulboundStack(key);
            // An unregistered name yields an empty stack and stays in the ledger, so it is retried
            // every tick.
            if (recreated.func_190926_b()) continue;
            LOGGER.warn("[Soulbind] Ledger reconciliation: {} was missing (expected 1, had 0) for {} -- restoring.", key, player.func_70005_c_());
            forceReturnToInventory(player, recreated);
            changed = true;
        }

        // Any copy of a known piece beyond the first is treated as a dupe and deleted.
        for (String key : new HashSet<String>(ledger)) {
            int have = actual.getOrDefault(key, 0);
            // Keeps exactly one copy: 3 copies means 2 are removed.
            if (have <= 1) continue;

            // The removal scans only the inventory's own slots, so copies on the cursor or in the
            // crafting grid are counted in have but cannot be removed. removed can then be lower
            // than requested.
            int removed = trimDuplicates(player, key, have - 1);
            if (removed > 0) {
                LOGGER.warn("[Soulbind] Ledger reconciliation: {} had {} copies for {} -- deleting {} duplicate(s).",
                        key, have, player.func_70005_c_(), removed);
                changed = true;
            }
        }

        // Only a server player gets a resync, and only when something was actually recreated or
        // removed.
        if (changed && player instanceof EntityPlayerMP) {
            // Resync the player inventory container and any open container.
            EntityPlayerMP playerMP = (EntityPlayerMP) player;
            playerMP.func_71120_a(playerMP.field_71069_bz);
            if (playerMP.field_71070_bA != null) {
                playerMP.func_71120_a(playerMP.field_71070_bA);
            }
        }
    }

    /**
     * Deletes up to {@code countToRemove} copies of the given piece from the
     * player's inventory (main, armor and offhand) and returns how many were removed.
     */
    private static int trimDuplicates(EntityPlayer player, String registryName, int countToRemove) {
        InventoryPlayer inventory = player.field_71071_by;
        // stacks without sprresistances data sort first, so stacks holding
        // adaptation data are the last to be deleted
        List<Integer> indices = new ArrayList<Integer>();
        for (int i = 0; i < inventory.func_70302_i_(); i++) {
            ItemStack stack = inventory.func_70301_a(i);
            if (!stack.func_190926_b() && stack.func_77973_b().getRegistryName() != null
                    && stack.func_77973_b().getRegistryName().toString().equals(registryName)) {
                indices.add(i);
            }
        }
        // Boolean.compare puts false before true, and List.sort is stable, so among stacks of the
        // same kind the lower slot index is deleted first.
        indices.sort((a, b) -> Boolean.compare(hasAdaptationData(inventory.func_70301_a(a)), hasAdaptationData(inventory.func_70301_a(b))));
        int removed = 0;
        for (int idx : indices) {
            if (removed >= countToRemove) break;
            ItemStack stack = inventory.func_70301_a(idx);
            // A stack can be partly reduced: a stack of 3 with 2 left to remove keeps 1.
            int take = Math.min(stack.func_190916_E(), countToRemove - removed);
            stack.func_190918_g(take);
            if (stack.func_190916_E() <= 0) {
                inventory.func_70299_a(idx, ItemStack.field_190927_a);
            }
            removed += take;
        }
        return removed;
    }

    /** True if the stack carries any accumulated SRP adaptation data (NBT key {@code sprresistances}). */
    private static boolean hasAdaptationData(ItemStack stack) {
        NBTTagCompound tag = stack.func_77978_p();
        // Only a non-empty sprresistances list counts. A tag with an empty list sorts with the
        // data-free stacks.
        return tag != null && tag.func_150297_b("sprresistances", net.minecraftforge.common.util.Constants.NBT.TAG_LIST)
                && tag.func_150295_c("sprresistances", net.minecraftforge.common.util.Constants.NBT.TAG_COMPOUND).func_74745_c() > 0;
    }

    private static ItemStack makeSoulboundStack(String registryName) {
        // An unregistered name gives an empty stack, which callers skip.
        Item item = Item.func_111206_d(registryName);
        if (item == null) return ItemStack.field_190927_a;
        return new ItemStack(item, 1);
    }

    /**
     * Puts a soulbound stack back into a player's inventory: its matching
     * armor slot if empty, otherwise anywhere open in the main/hotbar,
     * otherwise displaces the first non-soulbound main/hotbar slot (dropping
     * what was there) rather than losing the piece.
     *
     * Every branch logs total soulbound count across the whole inventory
     * before and after the operation.
     */
    private static void forceReturnToInventory(EntityPlayer player, ItemStack stack) {
        int beforeTotal = countSoulboundInInventory(player);

        // The armor slot index comes from the item's own equipment slot, so only ItemArmor pieces
        // can take this branch.
        if (stack.func_77973_b() instanceof ItemArmor) {
            int armorIndex = ((ItemArmor) stack.func_77973_b()).field_77881_a.func_188454_b();
            // Fills only an empty armor slot and never replaces worn armor.
            if (player.field_71071_by.field_70460_b.get(armorIndex).func_190926_b()) {
                player.field_71071_by.field_70460_b.set(armorIndex, stack);
                LOGGER.info("[Soulbind] forceReturnToInventory: branch 1 (armor slot {}) succeeded. Total before={}, after={}",
                        armorIndex, beforeTotal, countSoulboundInInventory(player));
                return;
            }
        }
        if (player.field_71071_by.func_70441_a(stack)) {
            LOGGER.info("[Soulbind] forceReturnToInventory: branch 2 (main/hotbar) succeeded. Total before={}, after={}",
                    beforeTotal, countSoulboundInInventory(player));
            return;
        }

        // branch 3: every slot is occupied — displace the first slot that
        // doesn't hold a soulbound piece.
        int displaceIndex = -1;
        // Only the main inventory is searched, so worn armor and the offhand are never displaced.
        for (int i = 0; i < player.field_71071_by.field_70462_a.size(); i++) {
            if (!isSoulbound(player.field_71071_by.field_70462_a.get(i))) {
                displaceIndex = i;
                break;
            }
        }
        if (displaceIndex == -1) {
            LOGGER.warn("[Soulbind] Every main inventory slot is soulbound -- this should be impossible. Falling back to slot 0.");
            displaceIndex = 0;
        }
        ItemStack displaced = player.field_71071_by.field_70462_a.get(displaceIndex);
        LOGGER.info("[Soulbind] forceReturnToInventory: branch 3 (displace main slot {}). Displacing: {} x{} (soulbound={}). Total before={}",
                displaceIndex,
                displaced.func_190926_b() ? "EMPTY" : displaced.func_77973_b().getRegistryName(),
                displaced.func_190916_E(),
                isSoulbound(displaced), beforeTotal);
        player.field_71071_by.field_70462_a.set(displaceIndex, stack);
        if (!displaced.func_190926_b()) {
            // A displaced item is dropped at the player rather than deleted.
            player.func_70099_a(displaced, 0.0F);
        }
        LOGGER.info("[Soulbind] forceReturnToInventory: branch 3 complete. Total after={}", countSoulboundInInventory(player));
    }

    /**
     * Cancels tossing a soulbound piece and puts it back into the inventory.
     */
    @SubscribeEvent
    public void onItemToss(ItemTossEvent event) {
        if (!bindingEnabled) return;
        // Runs on the server only, so the restore happens once.
        if (event.getPlayer().field_70170_p.field_72995_K) return;
        if (!isSoulbound(event.getEntityItem().func_92059_d())) return;

        LOGGER.info("[Soulbind] ItemTossEvent#{} for {} held by {}, stack count before restore = {}",
                System.identityHashCode(event), event.getEntityItem().func_92059_d().func_77973_b().getRegistryName(),
                event.getPlayer().func_70005_c_(),
                event.getEntityItem().func_92059_d().func_190916_E());

        // The toss is cancelled before the piece is restored, so no dropped item entity keeps the
        // piece.
        event.setCanceled(true);
        EntityPlayer player = event.getPlayer();
        ItemStack stack = event.getEntityItem().func_92059_d().func_77946_l();
        forceReturnToInventory(player, stack);
        player.field_71071_by.func_70437_b(ItemStack.field_190927_a);

        LOGGER.info("[Soulbind] After restore, player has {} matching soulbound piece(s) in inventory", countSoulboundInInventory(player));

        player.func_145747_a(new TextComponentString(TextFormatting.RED + BLOCKED_MESSAGE));
        // Both the open container and the player's own container are resynced, so the client shows
        // the piece back in place.
        if (player instanceof EntityPlayerMP) {
            EntityPlayerMP playerMP = (EntityPlayerMP) player;
            if (playerMP.field_71070_bA != null) {
                playerMP.func_71120_a(playerMP.field_71070_bA);
            }
            playerMP.func_71120_a(playerMP.field_71069_bz);
        }
    }

    /** Server-side, end of tick: reconciles the ledger and pulls soulbound pieces out of open containers. */
    @SubscribeEvent
    public void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (!bindingEnabled) return;
        // Handles only the END phase, so the work runs once per tick rather than twice.
        if (event.phase != TickEvent.Phase.END) return;
        EntityPlayer player = event.player;
        if (player.field_70170_p.field_72995_K) return;

        // chest-intervention: put any soulbound piece that landed in an
        // external container slot back into the player's inventory via
        // forceReturnToInventory and clear it from the container's slot.
        // The ledger is reconciled after it, so a piece in a chest is not recreated.
        Container container = player.field_71070_bA;
        // With no external container open, only the ledger runs.
        if (container == null || container instanceof ContainerPlayer) {
            reconcileLedger(player);
            return;
        }
        boolean changed = false;
        for (Slot slot : container.field_75151_b) {
            // Slots backed by the player's own inventory are left alone; only pieces in external
            // slots are pulled back.
            if (slot.field_75224_c instanceof InventoryPlayer) continue;
            ItemStack contained = slot.func_75211_c();
            if (!isSoulbound(contained)) continue;

            LOGGER.info("[Soulbind] onPlayerTick chest-scan intervening. container={}, slot#{}, slot.inventory={}",
                    container.getClass().getName(), slot.field_75222_d, slot.field_75224_c.getClass().getName());

            ItemStack toRestore = contained.func_77946_l();
            slot.func_75215_d(ItemStack.field_190927_a);
            forceReturnToInventory(player, toRestore);

            player.func_145747_a(new TextComponentString(TextFormatting.RED + BLOCKED_MESSAGE));
            changed = true;
        }
        reconcileLedger(player);
        if (changed && player instanceof EntityPlayerMP) {
            ((EntityPlayerMP) player).func_71120_a(container);
        }
    }

    /** Pull soulbound pieces out of the death drop list, stash for respawn restore. */
    @SubscribeEvent(priority = EventPriority.HIGH)
    public void onPlayerDrops(PlayerDropsEvent event) {
        // HIGH priority removes the pieces from the drop list before lower-priority handlers see
        // it.
        if (!bindingEnabled) return;
        UUID id = event.getEntityPlayer().func_110124_au();
        NonNullList<ItemStack> saved = NonNullList.func_191196_a();
        List<EntityItem> toRemove = new ArrayList<EntityItem>();

        for (EntityItem entityItem : event.getDrops()) {
            if (isSoulbound(entityItem.func_92059_d())) {
                saved.add(entityItem.func_92059_d().func_77946_l());
                toRemove.add(entityItem);
            }
        }
        // Removed after the loop so the drop list is not changed while it is being iterated.
        event.getDrops().removeAll(toRemove);
        // When nothing soulbound dropped, no pending state is set, so the ledger may recreate
        // missing pieces as usual.
        if (!saved.isEmpty()) {
            // A second death before a restore replaces the earlier stash for the same player.
            pendingRestore.put(id, saved);
            AWAITING_RESPAWN_RESTORE.add(id); // keeps the ledger from recreating these pieces before respawn
        }
    }

    /**
     * After a death, gives the new player entity the pieces stashed in
     * onPlayerDrops and ends the pending-restore state.
     */
    @SubscribeEvent
    public void onPlayerClone(PlayerEvent.Clone event) {
        // A clone not caused by death leaves both the stash and the pending flag in place.
        if (!event.isWasDeath()) return;
        UUID id = event.getEntityPlayer().func_110124_au();
        NonNullList<ItemStack> saved = pendingRestore.remove(id);
        // The flag is cleared even when there is no stash, before the early return below.
        AWAITING_RESPAWN_RESTORE.remove(id);
        if (saved == null) return;
        EntityPlayer newPlayer = event.getEntityPlayer();
        for (ItemStack stack : saved) {
            forceReturnToInventory(newPlayer, stack);
        }
    }

}
