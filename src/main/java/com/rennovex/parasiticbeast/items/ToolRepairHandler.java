/*
 * Repairs listed tools and morphed tentacles in a player's inventory over time. At the end of each
 * server-side player tick, every slot is scanned. A damaged listed item has its last repair time
 * stored in NBT under RepairTime; once the item's interval has passed, a fixed amount of damage is
 * removed and the time is reset. Fully repaired items lose the key, so the next damage starts a
 * fresh interval.
 */
package com.rennovex.parasiticbeast.items;

import com.rennovex.parasiticbeast.config.ParasiticBeastWeaponsConfig;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

/**
 * Auto-repairs durability for parasitic toolset + morphed tentacles on a configurable timer.
 * Stores RepairTime in NBT and checks the elapsed time each tick.
 */
@Mod.EventBusSubscriber(modid = "parasiticbeast")
public class ToolRepairHandler {

    /**
     * Holds a wall-clock millisecond timestamp, not a tick count.
     */
    private static final String NBT_REPAIR_TIME = "RepairTime";

    // ── Phaxel tool forms ──
    public static int PICKAXE_REPAIR = 500;
    public static int AXE_REPAIR = 500;
    public static int SHOVEL_REPAIR = 500;
    public static int HOE_REPAIR = 500;

    // ── Paxel variants ──
    public static int PAXEL_REPAIR = 750;
    /**
     * Checked before ItemPaxel in both lookups, so the first matching instanceof decides which
     * amount and timer apply.
     */
    public static int PHAXEL_REPAIR = 1000;

    // ── Repair timer intervals (seconds) ──
    public static int PICKAXE_REPAIR_TIMER_SECONDS = 60;
    public static int AXE_REPAIR_TIMER_SECONDS = 60;
    public static int SHOVEL_REPAIR_TIMER_SECONDS = 60;
    public static int HOE_REPAIR_TIMER_SECONDS = 60;
    public static int PAXEL_REPAIR_TIMER_SECONDS = 60;
    public static int PHAXEL_REPAIR_TIMER_SECONDS = 60;

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Restricting to one phase stops the repair running twice per tick.
        if (event.phase != TickEvent.Phase.END) return;
        // Skips the client-side world, so NBT and damage change only on the server.
        if (event.player.field_70170_p.field_72995_K) return;

        EntityPlayer player = event.player;
        // Read once per tick, so all slots compare against the same instant.
        long now = System.currentTimeMillis();

        // Covers every slot index the inventory reports, not just the hotbar.
        for (int i = 0; i < player.field_71071_by.func_70302_i_(); i++) {
            ItemStack stack = player.field_71071_by.func_70301_a(i);
            if (stack.func_190926_b()) continue;

            int repairAmount = getRepairAmount(stack.func_77973_b());
            // Unlisted items return 0 and are skipped. A config value of zero or below also
            // disables repair for that tentacle.
            if (repairAmount <= 0) continue;

            long intervalMs = getRepairIntervalMs(stack.func_77973_b());
            // A zero or negative timer also skips the item, so a bad config setting cannot trigger
            // repair every tick.
            if (intervalMs <= 0) continue;

            // Fully repaired: drop the timer so the next damage starts a fresh interval
            if (!stack.func_77951_h()) {
                if (stack.func_77942_o() && stack.func_77978_p().func_74764_b(NBT_REPAIR_TIME)) {
                    stack.func_77978_p().func_82580_o(NBT_REPAIR_TIME);
                }
                continue;
            }

            if (!stack.func_77942_o()) {
                stack.func_77982_d(new NBTTagCompound());
            }
            NBTTagCompound nbt = stack.func_77978_p();

            // The first damaged tick only records the time. Repair comes one full interval after
            // that, not immediately.
            if (!nbt.func_74764_b(NBT_REPAIR_TIME)) {
                nbt.func_74772_a(NBT_REPAIR_TIME, now);
                continue;
            }

            long lastRepair = nbt.func_74763_f(NBT_REPAIR_TIME);
            // For example, with a Phaxel at damage 1200 and PHAXEL_REPAIR 1000, one interval
            // brings it to 200 and the next to 0. Math.max stops it going below 0, and the
            // timestamp resets after each repair.
            if (now - lastRepair >= intervalMs) {
                int newDamage = Math.max(0, stack.func_77952_i() - repairAmount);
                stack.func_77964_b(newDamage);
                nbt.func_74772_a(NBT_REPAIR_TIME, now);
            }
        }
    }

    /**
     * The first matching instanceof wins, so where one listed class extends another, its position
     * decides the value.
     */
    private static int getRepairAmount(Item item) {
        if (item instanceof ItemPhaxel) return PHAXEL_REPAIR;
        if (item instanceof ItemPaxel) return PAXEL_REPAIR;
        if (item instanceof ItemPhaxelPickaxe) return PICKAXE_REPAIR;
        if (item instanceof ItemPhaxelShovel) return SHOVEL_REPAIR;
        if (item instanceof ItemPhaxelAxe) return AXE_REPAIR;
        if (item instanceof ItemPhaxelHoe) return HOE_REPAIR;

        // Morphed tentacles
        if (item instanceof ItemMorphedSlashingTentacle) return ParasiticBeastWeaponsConfig.slashingDurabilityRestoredOnRepair;
        if (item instanceof ItemMorphedStabbingTentacle) return ParasiticBeastWeaponsConfig.stabbingDurabilityRestoredOnRepair;
        if (item instanceof ItemMorphedTearingTentacle) return ParasiticBeastWeaponsConfig.tearingDurabilityRestoredOnRepair;
        if (item instanceof ItemMorphedSeekingTentacle) return ParasiticBeastWeaponsConfig.seekingDurabilityRestoredOnRepair;

        // Returning 0 marks the item as not repairable for the caller.
        return 0;
    }

    private static long getRepairIntervalMs(Item item) {
        // The 1000L literal makes the multiply long, so large second counts do not overflow int.
        if (item instanceof ItemPhaxel) return PHAXEL_REPAIR_TIMER_SECONDS * 1000L;
        if (item instanceof ItemPaxel) return PAXEL_REPAIR_TIMER_SECONDS * 1000L;
        if (item instanceof ItemPhaxelPickaxe) return PICKAXE_REPAIR_TIMER_SECONDS * 1000L;
        if (item instanceof ItemPhaxelShovel) return SHOVEL_REPAIR_TIMER_SECONDS * 1000L;
        if (item instanceof ItemPhaxelAxe) return AXE_REPAIR_TIMER_SECONDS * 1000L;
        if (item instanceof ItemPhaxelHoe) return HOE_REPAIR_TIMER_SECONDS * 1000L;

        if (item instanceof ItemMorphedSlashingTentacle) return ParasiticBeastWeaponsConfig.slashingRepairTimerSeconds * 1000L;
        if (item instanceof ItemMorphedStabbingTentacle) return ParasiticBeastWeaponsConfig.stabbingRepairTimerSeconds * 1000L;
        if (item instanceof ItemMorphedTearingTentacle) return ParasiticBeastWeaponsConfig.tearingRepairTimerSeconds * 1000L;
        if (item instanceof ItemMorphedSeekingTentacle) return ParasiticBeastWeaponsConfig.seekingRepairTimerSeconds * 1000L;

        // Returning 0 makes the caller skip the item just as it does for a zero repair amount.
        return 0;
    }
}
