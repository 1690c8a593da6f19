/*
 * Drives progression through real entities and ticks. Parasites near the player advance the
 * contact chain, and one hundred parasite brains awaken the living set into its beast form. Worn
 * pieces are renamed and converted. Burning kills in beast armour count toward the phoenix, and a
 * draconite killed with the flaming tentacle grants fight fire with fire. Kills drop brains, cores
 * and coatings chosen by skin and by burning. The helpers kill, brains and dropsOf turn game state
 * into values the assertions can compare.
 */
package com.rennovex.parasiticbeast.progression;

import static net.minecraft.inventory.EntityEquipmentSlot.*;
import static org.junit.jupiter.api.Assertions.*;

import com.dhanantry.scapeandrunparasites.entity.EntityParasiteBase;
import com.dhanantry.scapeandrunparasites.entity.SRPEntities.*;
import com.rennovex.parasiticbeast.items.ModItems;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Random;

import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

import org.junit.jupiter.api.Test;

/** J34 contact chain, J35 awakening, J36 armour renaming and enforcement, J37 phoenix kills, J38 fight fire with fire, J39 drops. */
class ProgressionTest extends Scene {

    /** The player kills the mob with what it holds (the mob left with 1 health). */
    private static void kill(EntityPlayerMP player, EntityParasiteBase mob) {
        // Leaving the mob at 1 health means one attack from whatever is held, even a bare hand,
        // must kill it. The assertion fails at once if the mob survives.
        mob.func_70606_j(1);
        player.attackEntity(mob);
        assertFalse(mob.func_70089_S(), "killed");
    }

    private static int brains(EntityPlayerMP player) {
        // Sums stack sizes in the main inventory only. For example, stacks of 64 and 35 give 99.
        int n = 0;
        for (ItemStack s : player.field_71071_by.field_70462_a) if (s.func_77973_b() == ModItems.PARASITE_BRAIN) n += s.func_190916_E();
        return n;
    }

    @Test
    void contactChainFollowsTheTiersInOrder() {
        EntityPlayerMP p = lonePlayer();
        // The chain's advancements in the order they must be granted.
        String[] chain = { "03_disturbance_in_the_system", "04_twisted_beyond_recognition", "05_a_fate_worse_than_death",
                "06_a_new_form", "07_nah_id_adapt", "08_special_corpses", "09_death_to_all_who_oppose_the_hive" };
        // These six parasites complete only welcome_to_purgatory and the first link of the chain.
        // The later links wait for an assimilated parasite.
        for (EntityParasiteBase mob : new EntityParasiteBase[] { new EntityRupter(world()), new EntityHost(world()),
                new EntityPriLongarms(world()), new EntityAdaLongarms(world()), new EntityWarden(world()), new EntityDraconite(world()) }) {
            spawn(mob, p, 3);
        }
        tick(p);
        assertTrue(isDone(p, "welcome_to_purgatory"));
        assertTrue(isDone(p, chain[0]));
        for (int i = 1; i < chain.length; i++) assertFalse(isDone(p, chain[i]), chain[i] + " waits for an assimilated parasite");

        // One assimilated parasite completes every remaining link in a single tick.
        spawn(new EntitySimHuman(world()), p, 3);
        tick(p);
        for (String adv : chain) assertTrue(isDone(p, adv), adv);
    }

    @Test
    void hundredBrainsAwakenTheLivingSet() {
        EntityPlayerMP p = lonePlayer();
        wearSet(p, false);
        // Both prerequisites are granted, so the brain count alone decides the awakening.
        grant(p, "01_living_armor");
        grant(p, "10_apex_contact");
        // 64 + 35 = 99 brains, one short of a hundred. The tick consumes none, the chest stays
        // living, and 02_awakening stays undone.
        p.field_71071_by.field_70462_a.set(3, new ItemStack(ModItems.PARASITE_BRAIN, 64));
        p.field_71071_by.field_70462_a.set(7, new ItemStack(ModItems.PARASITE_BRAIN, 35));
        tick(p);
        assertEquals(99, brains(p), "99 brains are not enough");
        assertSame(item("srparasites:armor_chest"), worn(p, CHEST).func_77973_b());
        assertFalse(isDone(p, "02_awakening"));

        // One more brain makes 100. The tick consumes all of them, replaces all four worn pieces
        // with their _sentient forms, grants 02_awakening, posts the chat message and plays the
        // challenge sound.
        p.field_71071_by.field_70462_a.set(8, new ItemStack(ModItems.PARASITE_BRAIN));
        tick(p);
        assertEquals(0, brains(p));
        String[] beast = { "helm", "chest", "pants", "boots" };
        EntityEquipmentSlot[] slots = { HEAD, CHEST, LEGS, FEET };
        for (int i = 0; i < 4; i++) assertSame(item("srparasites:armor_" + beast[i] + "_sentient"), worn(p, slots[i]).func_77973_b());
        assertTrue(isDone(p, "02_awakening"));
        assertTrue(p.chat.stream().anyMatch(c -> c.getUnformattedText().equals("[Evolution successful] " + p.func_70005_c_() + " has embraced their destiny!")));
        assertTrue(heardChallenge(p));

        // After a restart the saved advancement alone says the player has awakened: no second awakening.
        EntityPlayerMP awakened = lonePlayer();
        // With 02_awakening already granted, exactly 100 brains stay untouched after a tick.
        for (String adv : new String[] { "01_living_armor", "10_apex_contact", "02_awakening" }) grant(awakened, adv);
        awakened.field_71071_by.field_70462_a.set(3, new ItemStack(ModItems.PARASITE_BRAIN, 64));
        awakened.field_71071_by.field_70462_a.set(7, new ItemStack(ModItems.PARASITE_BRAIN, 36));
        tick(awakened);
        assertEquals(100, brains(awakened));
    }

    @Test
    void armourIsRenamedAndLivingPiecesTurnBeastAfterAwakening() {
        EntityPlayerMP p = lonePlayer();
        // A worn living helm and a beast boot in main slot 5 are both renamed on the first tick.
        // The helm stays living while the player has not awakened.
        p.func_184201_a(HEAD, stack("srparasites:armor_helm"));
        p.field_71071_by.field_70462_a.set(5, stack("srparasites:armor_boots_sentient"));
        tick(p);
        assertEquals("Parasite Head", worn(p, HEAD).func_82833_r());
        assertEquals("Parasitic Beast Feet", p.field_71071_by.field_70462_a.get(5).func_82833_r());
        assertSame(item("srparasites:armor_helm"), worn(p, HEAD).func_77973_b(), "no change before the awakening");

        // After the awakening, a living chest with damage 7 and RepairCost 3 is worn. The next
        // tick converts it and the earlier helm, and the chest keeps both values.
        grant(p, "02_awakening");
        ItemStack chest = stack("srparasites:armor_chest");
        chest.func_77964_b(7);
        chest.func_77982_d(new NBTTagCompound());
        chest.func_77978_p().func_74768_a("RepairCost", 3);
        p.func_184201_a(CHEST, chest);
        tick(p);
        assertSame(item("srparasites:armor_chest_sentient"), worn(p, CHEST).func_77973_b());
        assertEquals("Parasitic Beast Torso", worn(p, CHEST).func_82833_r());
        assertEquals(7, worn(p, CHEST).func_77952_i(), "the piece keeps its wear");
        assertEquals(3, worn(p, CHEST).func_77978_p().func_74762_e("RepairCost"), "and its data");
        assertSame(item("srparasites:armor_helm_sentient"), worn(p, HEAD).func_77973_b());
    }

    @Test
    void burningKillsInTheBeastSetCountTowardsThePhoenix() {
        EntityPlayerMP p = lonePlayer();
        wearSet(p, true);
        grant(p, "02_awakening");
        // A kill in beast armour while not burning must record no phoenix criterion.
        kill(p, spawn(new EntityRupter(world()), p, 2));
        assertFalse(hasCriterion(p, "birth_of_an_infected_phoenix", "kill_001"), "not burning: no count");

        // While the player burns, each kill adds the next kill_NNN criterion. Two kills give
        // kill_001 and kill_002, a stored count of 2, and no challenge sound yet.
        p.func_70015_d(10);
        kill(p, spawn(new EntityRupter(world()), p, 2));
        kill(p, spawn(new EntityWarden(world()), p, 2));
        assertTrue(hasCriterion(p, "birth_of_an_infected_phoenix", "kill_001"));
        assertTrue(hasCriterion(p, "birth_of_an_infected_phoenix", "kill_002"));
        assertFalse(hasCriterion(p, "birth_of_an_infected_phoenix", "kill_003"));
        assertEquals(2, p.getEntityData().func_74762_e("parasiticbeast_phoenix_kills"));
        assertFalse(heardChallenge(p));
        // Kills 3 to 50 bring the total to fifty, which completes the phoenix advancement and
        // plays the challenge sound.
        for (int kill = 3; kill <= 50; kill++) kill(p, spawn(new EntityRupter(world()), p, 2));
        assertTrue(isDone(p, "birth_of_an_infected_phoenix"));
        assertTrue(heardChallenge(p), "the rebirth is announced with the challenge sound");
    }

    @Test
    void draconiteKilledWithTheFlamingTentacleGrantsFightFireWithFire() {
        EntityPlayerMP p = lonePlayer();
        wearSet(p, false);
        // Three cases: a bare hand on a draconite, the tentacle on a kirin, and the tentacle on a
        // draconite. Only the last grants the advancement.
        kill(p, spawn(new EntityDraconite(world()), p, 2));
        assertFalse(isDone(p, "00_fight_fire_with_fire"), "bare hand");

        p.func_184201_a(MAINHAND, new ItemStack(ModItems.MORPHED_FLAMING_TENTACLE));
        kill(p, spawn(new EntityKirin(world()), p, 2));
        assertFalse(isDone(p, "00_fight_fire_with_fire"), "a kirin");
        kill(p, spawn(new EntityDraconite(world()), p, 2));
        assertTrue(isDone(p, "00_fight_fire_with_fire"));
    }

    /** The items dropped where the mob died. */
    private static List<Item> dropsOf(EntityParasiteBase mob) {
        // Lists the item of every item entity inside the dead mob's bounding box, so only drops
        // within that box are counted.
        List<Item> items = new ArrayList<>();
        for (EntityItem e : world().func_72872_a(EntityItem.class, mob.func_174813_aQ())) items.add(e.func_92059_d().func_77973_b());
        return items;
    }

    @Test
    void parasitesDropBrainsCoresAndCoatingsBySkin() {
        EntityPlayerMP p = lonePlayer();
        EntityParasiteBase rupter = spawn(new EntityRupter(world()), p, 2);
        // At skin 5 the rupter drops only a viral coating and no brain.
        rupter.setSkin(5);
        kill(p, rupter);
        assertEquals(Arrays.asList(ModItems.VIRAL_COATING), dropsOf(rupter), "a weak parasite drops no brain");

        // A skin 7 draconite drops a brain, a burning-anomaly core and a breacher coating,
        // compared as sets so drop order does not matter. It also counts as the first strong kill.
        EntityParasiteBase draconite = spawn(new EntityDraconite(world()), p, 6);
        draconite.setSkin(7);
        kill(p, draconite);
        assertEquals(new HashSet<>(Arrays.asList(ModItems.PARASITE_BRAIN, ModItems.CORE_OF_A_BURNING_ANOMALY, ModItems.BREACHER_COATING)),
                new HashSet<>(dropsOf(draconite)));
        assertTrue(hasCriterion(p, "cold_blooded_murderer", "kill_001"));

        // With the phoenix granted, a burning skin 6 warden is killed while every float roll
        // returns 0.1. The random is swapped only around the kill and restored in finally.
        grant(p, "birth_of_an_infected_phoenix");
        EntityParasiteBase warden = spawn(new EntityWarden(world()), p, 10);
        warden.setSkin(6);
        warden.func_70015_d(5);
        Random random = world().field_73012_v;
        world().field_73012_v = new Random() {
            @Override public float nextFloat() { return 0.1F; }
        };
        try {
            kill(p, warden);
        } finally {
            world().field_73012_v = random;
        }
        assertEquals(new HashSet<>(Arrays.asList(ModItems.PARASITE_BRAIN, ModItems.ENFLAMED_COATING)), new HashSet<>(dropsOf(warden)),
                "a burning parasite killed by a phoenix: its berserker coating rolled into an enflamed one");
        assertTrue(hasCriterion(p, "cold_blooded_murderer", "kill_002"));
        // Both strong kills are counted under PlayerPersisted in the player's entity data, not at
        // the top level where the phoenix count lives.
        assertEquals(2, p.getEntityData().func_74775_l("PlayerPersisted").func_74762_e("parasiticbeast_strong_parasite_kills"));
    }
}
