package com.rennovex.parasiticbeast.events;

import com.rennovex.parasiticbeast.config.ParasiticBeastGeneralConfig;
import com.rennovex.parasiticbeast.items.ItemMorphedFlamingTentacle;
import com.rennovex.parasiticbeast.items.ItemMorphedSeekingTentacle;
import com.rennovex.parasiticbeast.items.ItemMorphedSlashingTentacle;
import com.rennovex.parasiticbeast.items.ItemMorphedStabbingTentacle;
import com.rennovex.parasiticbeast.items.ItemMorphedTearingTentacle;
import com.rennovex.parasiticbeast.items.ItemPaxel;
import com.rennovex.parasiticbeast.items.ItemPhaxel;
import com.rennovex.parasiticbeast.items.ItemPhaxelAxe;
import com.rennovex.parasiticbeast.items.ItemPhaxelHoe;
import com.rennovex.parasiticbeast.items.ItemPhaxelPickaxe;
import com.rennovex.parasiticbeast.items.ItemPhaxelShovel;
import com.rennovex.parasiticbeast.soulbind.ISoulbindable;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.util.text.TextFormatting;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.world.BlockEvent;
import net.minecraftforge.fml.common.eventhandler.EventPriority;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

/**
 * Hard gate on every soulbindable item. Players can hold, carry, and wear
 * these items but cannot use them until they have equipped one of the two
 * recognised armor sets.
 *
 * Eligible armor sets -- the full 4-piece set must be worn:
 *   - Weak Parasitic armor:   {@code srparasites:armor_helm / chest / pants / boots}
 *   - Parasitic Beast armor:  {@code srparasites:armor_helm_sentient / chest_sentient
 *                                  / pants_sentient / boots_sentient}
 *
 * Cancels: attack entity, living attack caused by the player, left click
 * block, right click item, right click block, right click empty and block
 * break, plus a hard zero on block-break speed. While blocked the player
 * receives a chat hint at most once per second (20 ticks of cooldown).
 *
 * Morphed tools and morphed weapons (phaxel/paxel + slashing/stabbing/tearing/
 * seeking/flaming tentacles) skip the armor-set requirement when the
 * corresponding bypass config toggle is true.
 */
public class ParasiteGatingHandler {

    /** Weak Parasitic set. */
    private static final String[] BASE_SET = {
            "srparasites:armor_helm",
            "srparasites:armor_chest",
            "srparasites:armor_pants",
            "srparasites:armor_boots"
    };

    /** Parasitic Beast set -- full sentient transformation kit. */
    private static final String[] BEAST_SET = {
            "srparasites:armor_helm_sentient",
            "srparasites:armor_chest_sentient",
            "srparasites:armor_pants_sentient",
            "srparasites:armor_boots_sentient"
    };

    private static final String BLOCKED_MESSAGE =
            "You must be transformed in order to use this";

    /** One second of ticks between duplicate blocked-use messages per player. */
    private static final int MESSAGE_COOLDOWN_TICKS = 20;

    /**
     * Keyed by UUID so the cooldown follows the player across new player entities; the tick values
     * come from the entity.
     */
    private final Map<UUID, Integer> lastMessageTick = new HashMap<>();

    // -- Item checks -------------------------------------------------------

    /** A morphed tool: paxel, phaxel or one of the phaxel components. */
    private static boolean isMorphedTool(ItemStack stack) {
        if (stack.func_190926_b()) return false;
        Item item = stack.func_77973_b();
        return item instanceof ItemPaxel
                || item instanceof ItemPhaxel
                || item instanceof ItemPhaxelAxe
                || item instanceof ItemPhaxelHoe
                || item instanceof ItemPhaxelPickaxe
                || item instanceof ItemPhaxelShovel;
    }

    /** A morphed weapon: one of the five morphed tentacles. */
    private static boolean isMorphedWeapon(ItemStack stack) {
        if (stack.func_190926_b()) return false;
        Item item = stack.func_77973_b();
        return item instanceof ItemMorphedSlashingTentacle
                || item instanceof ItemMorphedStabbingTentacle
                || item instanceof ItemMorphedTearingTentacle
                || item instanceof ItemMorphedSeekingTentacle
                || item instanceof ItemMorphedFlamingTentacle;
    }

    /**
     * Returns whether the held item should bypass the armor-set requirement.
     * When the relevant general-config bypass toggle is {@code true}, the item
     * skips the {@code shouldBlock} gate and works for any player.
     */
    private static boolean isArmorSetBypassed(ItemStack stack) {
        if (isMorphedTool(stack)) {
            return ParasiticBeastGeneralConfig.morphedToolsUsableWithoutArmorSet;
        }
        if (isMorphedWeapon(stack)) {
            return ParasiticBeastGeneralConfig.morphedWeaponsUsableWithoutArmorSet;
        }
        return false;
    }

    /**
     * True for every item type this gating handler cares about: any
     * {@link ISoulbindable} item.
     */
    private static boolean isGated(ItemStack stack) {
        if (stack.func_190926_b()) return false;
        // Any item that implements ISoulbindable gets gated.
        return stack.func_77973_b() instanceof ISoulbindable;
    }

    /** Returns true when the stack is a non-empty item whose registry name equals {@code registryName}. */
    private static boolean matches(ItemStack stack, String registryName) {
        if (stack.func_190926_b()) return false;
        ResourceLocation registryId = stack.func_77973_b().getRegistryName();
        return registryId != null && registryId.toString().equals(registryName);
    }

    /**
     * A piece counts in any of the four armor slots, not only its own; hands are not checked.
     */
    private static boolean wearsPiece(EntityPlayer player, String registryName) {
        for (EntityEquipmentSlot slot : new EntityEquipmentSlot[]{
                EntityEquipmentSlot.HEAD,
                EntityEquipmentSlot.CHEST,
                EntityEquipmentSlot.LEGS,
                EntityEquipmentSlot.FEET
        }) {
            if (matches(player.func_184582_a(slot), registryName)) {
                return true;
            }
        }
        return false;
    }

    /** True when the player wears every piece named in {@code registryNames}. */
    private static boolean wearsFullSet(EntityPlayer player, String[] registryNames) {
        // Each name is searched on its own, so a full set needs four different matching pieces.
        for (String name : registryNames) {
            if (!wearsPiece(player, name)) {
                return false;
            }
        }
        return true;
    }

    /**
     * True when the player currently has either the Weak Parasitic armor set
     * or the Parasitic Beast armor set fully equipped (all 4 slots filled).
     */
    public static boolean isEligible(EntityPlayer player) {
        // Each set must be complete by itself; two pieces from each set do not qualify.
        return wearsFullSet(player, BASE_SET) || wearsFullSet(player, BEAST_SET);
    }

    /** True when the player may use the morphed weapons: {@link #isEligible} or the general-config weapon bypass. */
    public static boolean isEligibleForWeapons(EntityPlayer player) {
        // The weapon bypass applies whatever item is held, unlike isArmorSetBypassed, which looks
        // at the stack.
        return isEligible(player) || ParasiticBeastGeneralConfig.morphedWeaponsUsableWithoutArmorSet;
    }

    /**
     * Order matters for cost and messaging: the chat hint goes out only once all three exits fail.
     * On the client this still returns true, so both sides cancel the same actions.
     */
    private boolean shouldBlock(EntityPlayer player, ItemStack stack) {
        // Fast path: not our soulbind item type, nothing to gate.
        if (!isGated(stack)) return false;
        // Fast path: player has a valid full set -- gate is open no matter what.
        if (isEligible(player)) return false;
        // Fast path: the user has bypassed this item type via a general-config
        // toggle. Let it through regardless of armor state.
        if (isArmorSetBypassed(stack)) return false;

        // Blocked path: send the hint (server side only) and signal the caller
        // to cancel the event.
        if (!player.field_70170_p.field_72995_K) {
            // Example: last hint at tick 100, now 110, so nothing is sent; at 120 the gap reaches
            // 20 and a hint goes out.
            int now = player.field_70173_aa;
            Integer last = lastMessageTick.get(player.func_110124_au());
            // The tick counter restarts for a respawned player entity.
            if (last == null || now < last || now - last >= MESSAGE_COOLDOWN_TICKS) {
                player.func_145747_a(new TextComponentString(
                        TextFormatting.RED + BLOCKED_MESSAGE));
                lastMessageTick.put(player.func_110124_au(), now);
            }
        }
        return true;
    }

    // -- Event handlers ----------------------------------------------------

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public void onAttackEntity(AttackEntityEvent event) {
        EntityPlayer player = event.getEntityPlayer();
        // Only the main hand is checked for attacks.
        ItemStack stack = player.func_184614_ca();
        if (shouldBlock(player, stack)) {
            event.setCanceled(true);
        }
    }

    /**
     * Highest priority lets the cancel land before normal listeners, which by default skip
     * cancelled events.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public void onLivingAttack(LivingAttackEvent event) {
        // Server-side check on any damage whose true source is a player
        // holding a blocked item in the main hand.
        if (!(event.getSource().func_76346_g() instanceof EntityPlayer)) return;
        // The held item is read when the damage lands, not when a projectile was fired.
        EntityPlayer player = (EntityPlayer) event.getSource().func_76346_g();
        // The attack is judged only on the server.
        if (player.field_70170_p.field_72995_K) return;
        ItemStack stack = player.func_184614_ca();
        if (shouldBlock(player, stack)) {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public void onRightClickItem(PlayerInteractEvent.RightClickItem event) {
        // The event's stack belongs to the hand used, so off-hand use is gated as well.
        if (shouldBlock(event.getEntityPlayer(), event.getItemStack())) {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        if (shouldBlock(event.getEntityPlayer(), event.getItemStack())) {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public void onRightClickEmpty(PlayerInteractEvent.RightClickEmpty event) {
        if (shouldBlock(event.getEntityPlayer(), event.getItemStack())) {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public void onLeftClickBlock(PlayerInteractEvent.LeftClickBlock event) {
        // Stops digging from starting; the speed and break handlers below cover the rest of the
        // mining path.
        if (shouldBlock(event.getEntityPlayer(), event.getItemStack())) {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public void onBreakSpeed(PlayerEvent.BreakSpeed event) {
        // Blocked tools dig at zero speed; no chat hint is sent here.
        ItemStack stack = event.getEntityPlayer().func_184614_ca();
        // The same three checks as shouldBlock, in the same order, without the chat hint, because
        // dig speed is asked for repeatedly while digging.
        if (isGated(stack) && !isEligible(event.getEntityPlayer())
                && !isArmorSetBypassed(stack)) {
            // A speed of zero means the block never finishes breaking through digging.
            event.setNewSpeed(0f);
        }
    }

    /** Cancels block breaking while a blocked item is held in the main hand. */
    @SubscribeEvent
    public void onBlockBreak(BlockEvent.BreakEvent event) {
        EntityPlayer player = event.getPlayer();
        // The break event can carry no player; nothing is gated then.
        if (player == null) return;
        // Also covers breaks that happen without going through dig speed.
        if (shouldBlock(player, player.func_184614_ca())) {
            event.setCanceled(true);
        }
    }
}
