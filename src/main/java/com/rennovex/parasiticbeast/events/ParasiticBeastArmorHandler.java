/*
 * Converts the four Parasite armor pieces into their sentient counterparts for players whose
 * awakening advancement is done, and keeps stack display names in line with DISPLAY_NAMES. On
 * login, transformArmor scans the worn armor slots and then the main inventory list. On each
 * server tick, enforceSlot converts only the worn slots. Both paths go through transformSlot or
 * transformInInventory, which share matches, makeStack and renameIfNeeded. renameAllOwned runs on
 * every login and tick whether or not the player has awakened, and the func_71120_a calls come
 * after the stacks are swapped.
 */
package com.rennovex.parasiticbeast.events;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementManager;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.advancements.PlayerAdvancements;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.PlayerEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

/**
 * Server-side handler that replaces Parasite armor pieces with their Parasitic Beast
 * (sentient) variants once the player has the awakening advancement. On login the
 * armor slots and the main inventory are converted; every tick the worn armor slots
 * are enforced. Display names of all known pieces are kept in sync as well.
 *
 * Stacks are replaced in place, so the inventory size and slot indices stay the same; a
 * replacement keeps the old piece's damage and tag (enchantments, learned adaptation).
 * For every converted piece the ledger entry of the old piece is retired through
 * {@link SoulboundArmorHandler#retireLedgerEntry}.
 */
public class ParasiticBeastArmorHandler {

    /**
     * Full registry names in namespace:path form. matches compares them as whole strings, so the
     * namespace must match exactly too.
     */
    private static final String BASE_HELMET   = "srparasites:armor_helm";
    private static final String BASE_CHEST    = "srparasites:armor_chest";
    private static final String BASE_LEGS     = "srparasites:armor_pants";
    private static final String BASE_BOOTS    = "srparasites:armor_boots";

    /**
     * Each sentient name is always passed together with the base name of the same slot. If
     * makeStack cannot resolve one, the conversion for that piece is skipped.
     */
    private static final String BEAST_HELMET  = "srparasites:armor_helm_sentient";
    private static final String BEAST_CHEST   = "srparasites:armor_chest_sentient";
    private static final String BEAST_LEGS    = "srparasites:armor_pants_sentient";
    private static final String BEAST_BOOTS   = "srparasites:armor_boots_sentient";

    /**
     * hasAwakened looks up this advancement, and conversion only happens once its progress reports
     * func_192105_a() as true.
     */
    private static final ResourceLocation AWAKENING =
            new ResourceLocation("parasiticbeast", "02_awakening");

    /**
     * Maps a registry name to the wanted display name, filled once in the static block; for
     * example, 'srparasites:armor_helm' maps to 'Parasite Head'. renameIfNeeded leaves any stack
     * whose name is not a key here untouched.
     */
    private static final Map<String, String> DISPLAY_NAMES = new HashMap<>();

    static {
        DISPLAY_NAMES.put(BASE_HELMET, "Parasite Head");
        DISPLAY_NAMES.put(BASE_CHEST, "Parasite Torso");
        DISPLAY_NAMES.put(BASE_LEGS, "Parasite Legs");
        DISPLAY_NAMES.put(BASE_BOOTS, "Parasite Feet");
        DISPLAY_NAMES.put(BEAST_HELMET, "Parasitic Beast Head");
        DISPLAY_NAMES.put(BEAST_CHEST, "Parasitic Beast Torso");
        DISPLAY_NAMES.put(BEAST_LEGS, "Parasitic Beast Legs");
        DISPLAY_NAMES.put(BEAST_BOOTS, "Parasitic Beast Feet");
    }

    /**
     * Performs no hasAwakened check of its own; onPlayerLoggedIn checks before calling it.
     */
    public static void transformArmor(EntityPlayerMP player) {
        transformSlot(player, EntityEquipmentSlot.HEAD, BASE_HELMET, BEAST_HELMET);
        transformSlot(player, EntityEquipmentSlot.CHEST, BASE_CHEST, BEAST_CHEST);
        transformSlot(player, EntityEquipmentSlot.LEGS, BASE_LEGS, BEAST_LEGS);
        transformSlot(player, EntityEquipmentSlot.FEET, BASE_BOOTS, BEAST_BOOTS);

        // Each piece type scans the whole main inventory list, so there are four passes. Every
        // matching stack is replaced: two base helmets give two replacements and two ledger
        // retirements.
        transformInInventory(player, player.field_71071_by.field_70462_a, BASE_HELMET, BEAST_HELMET);
        transformInInventory(player, player.field_71071_by.field_70462_a, BASE_CHEST, BEAST_CHEST);
        transformInInventory(player, player.field_71071_by.field_70462_a, BASE_LEGS, BEAST_LEGS);
        transformInInventory(player, player.field_71071_by.field_70462_a, BASE_BOOTS, BEAST_BOOTS);

        // Placed after all swaps so the calls see the converted contents. field_71070_bA is passed
        // only when it is non-null.
        player.func_71120_a(player.field_71069_bz);
        if (player.field_71070_bA != null) {
            player.func_71120_a(player.field_71070_bA);
        }
    }

    @SubscribeEvent
    public void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        if (!(event.player instanceof EntityPlayerMP)) return;
        EntityPlayerMP player = (EntityPlayerMP) event.player;
        if (hasAwakened(player)) {
            transformArmor(player);
        }
        // Runs even for players who have not awakened, so base pieces get their names too.
        renameAllOwned(player);
    }

    @SubscribeEvent
    public void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // The tick event fires in both START and END phases; keeping only END makes this run once
        // per tick.
        if (event.phase != TickEvent.Phase.END) return;
        if (event.player.field_70170_p.field_72995_K) return;
        if (!(event.player instanceof EntityPlayerMP)) return;
        EntityPlayerMP player = (EntityPlayerMP) event.player;

        // Names are fixed before the awakening check, so this happens on every tick for every
        // player.
        renameAllOwned(player);
        if (!hasAwakened(player)) return;

        // Unlike ||, |= evaluates every enforceSlot call, so all four slots are converted on the
        // same tick. anyChanged is true if at least one of them changed.
        boolean anyChanged = false;
        anyChanged |= enforceSlot(player, EntityEquipmentSlot.HEAD, BASE_HELMET, BEAST_HELMET);
        anyChanged |= enforceSlot(player, EntityEquipmentSlot.CHEST, BASE_CHEST, BEAST_CHEST);
        anyChanged |= enforceSlot(player, EntityEquipmentSlot.LEGS, BASE_LEGS, BEAST_LEGS);
        anyChanged |= enforceSlot(player, EntityEquipmentSlot.FEET, BASE_BOOTS, BEAST_BOOTS);

        // The func_71120_a calls run only on ticks where a slot was swapped.
        if (anyChanged) {
            player.func_71120_a(player.field_71069_bz);
            if (player.field_71070_bA != null) {
                player.func_71120_a(player.field_71070_bA);
            }
        }
    }

    /**
     * Returns true only when the slot held the base piece and the sentient stack could be made.
     * Otherwise nothing changes and it returns false.
     */
    private static boolean transformSlot(EntityPlayerMP player, EntityEquipmentSlot slot,
                                         String fromName, String toName) {
        ItemStack current = player.func_184582_a(slot);
        if (!matches(current, fromName)) return false;
        ItemStack beastPiece = makeStack(toName);
        // If the sentient item cannot be made, the base piece stays worn and no ledger entry is
        // retired.
        if (beastPiece.func_190926_b()) return false;
        beastPiece.func_77964_b(current.func_77952_i());
        beastPiece.func_77982_d(current.func_77978_p()); // it keeps its enchantments and other data
        renameIfNeeded(beastPiece);
        player.func_184201_a(slot, beastPiece);
        // The replaced piece no longer exists: retire its ledger entry.
        SoulboundArmorHandler.retireLedgerEntry(player.func_110124_au(), fromName);
        return true;
    }

    /**
     * Converts only worn slots. Base pieces left in the main inventory are converted at the next
     * login.
     */
    private static boolean enforceSlot(EntityPlayerMP player, EntityEquipmentSlot slot,
                                       String fromName, String toName) {
        return transformSlot(player, slot, fromName, toName);
    }

    /**
     * Replaces stacks by index with set, so list size and positions stay the same. A stack whose
     * replacement cannot be made stays where it is.
     */
    private static void transformInInventory(EntityPlayerMP player, NonNullList<ItemStack> slots,
                                             String fromName, String toName) {
        for (int i = 0; i < slots.size(); i++) {
            ItemStack stack = slots.get(i);
            if (matches(stack, fromName)) {
                ItemStack replacement = makeStack(toName);
                if (!replacement.func_190926_b()) {
                    replacement.func_77964_b(stack.func_77952_i());
                    replacement.func_77982_d(stack.func_77978_p());
                    renameIfNeeded(replacement);
                    slots.set(i, replacement);
                    // The replaced piece no longer exists: retire its ledger entry.
                    SoulboundArmorHandler.retireLedgerEntry(player.func_110124_au(), fromName);
                }
            }
        }
    }

    private static void renameIfNeeded(ItemStack stack) {
        if (stack.func_190926_b()) return;
        Item item = stack.func_77973_b();
        ResourceLocation regName = item.getRegistryName();
        if (regName == null) return;
        String key = regName.toString();
        if (!DISPLAY_NAMES.containsKey(key)) return;
        String desired = DISPLAY_NAMES.get(key);
        // Writes only when the current name differs, so an already correct stack is not rewritten
        // on every tick.
        if (!stack.func_82833_r().equals(desired)) {
            stack.func_151001_c(desired);
        }
    }

    private static void renameAllOwned(EntityPlayerMP player) {
        for (EntityEquipmentSlot slot : new EntityEquipmentSlot[]{
                EntityEquipmentSlot.HEAD, EntityEquipmentSlot.CHEST,
                EntityEquipmentSlot.LEGS, EntityEquipmentSlot.FEET}) {
            renameIfNeeded(player.func_184582_a(slot));
        }
        NonNullList<ItemStack> mainInv = player.field_71071_by.field_70462_a;
        for (ItemStack stack : mainInv) {
            renameIfNeeded(stack);
        }
    }

    /**
     * An empty stack or an item without a registry name never matches.
     */
    private static boolean matches(ItemStack stack, String registryName) {
        if (stack.func_190926_b()) return false;
        Item item = stack.func_77973_b();
        ResourceLocation rn = item.getRegistryName();
        return rn != null && rn.toString().equals(registryName);
    }

    private static ItemStack makeStack(String registryName) {
        // Splits with a limit of 2: 'srparasites:armor_helm_sentient' gives two parts, while a
        // name without ':' gives one part and returns ItemStack.field_190927_a.
        String[] parts = registryName.split(":", 2);
        if (parts.length < 2) return ItemStack.field_190927_a;
        Item item = Item.func_111206_d(registryName);
        if (item == null) return ItemStack.field_190927_a;
        return new ItemStack(item, 1);
    }

    /**
     * Returns false when there is no server or the advancement is not loaded, so such players keep
     * their base pieces.
     */
    private static boolean hasAwakened(EntityPlayerMP player) {
        MinecraftServer server = player.field_71133_b;
        if (server == null) return false;
        AdvancementManager manager = server.func_191949_aK();
        Advancement adv = manager.func_192778_a(AWAKENING);
        if (adv == null) return false;
        PlayerAdvancements pa = player.func_192039_O();
        AdvancementProgress progress = pa.func_192747_a(adv);
        return progress.func_192105_a();
    }
}
