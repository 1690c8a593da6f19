/*
 * Exercises the morphed tentacles through server players in a shared test world: the charged
 * seeking shot with its heal, bleeding and penalty, the flaming tentacle's cone, core awakening,
 * durability drain and draw-speed modifier, anvil infusion into an eternal flame, and soulbinding
 * through a client key press followed by death and respawn. Most tests build a wielder wearing the
 * Living set at its own x, hold a use for a counted number of player ticks, release it, and then
 * read mob health, effects, item damage and NBT. The seeking test changes a static damage value
 * and restores it in a finally block so other tests see the configured value.
 */
package com.rennovex.parasiticbeast.items;

import static org.junit.jupiter.api.Assertions.*;

import com.rennovex.parasiticbeast.GameTest;
import com.rennovex.parasiticbeast.effects.ModEffects;
import com.rennovex.parasiticbeast.effects.PotionPenalty;
import com.rennovex.parasiticbeast.entities.EntityTentacleShot;
import com.rennovex.parasiticbeast.events.PenaltyHandler;

import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.Potion;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.AnvilUpdateEvent;

import org.junit.jupiter.api.Test;

/** J13 seeking shot (and J25 its penalty), J14 flaming cone and core, J15 anvil infusion, J17 soulbinding, J18 draw speed. */
class TentacleTest extends GameTest {

    /**
     * Ticks only this player, not the world; charging, drawing and the flaming jet advance through
     * these ticks.
     */
    private static void tick(EntityPlayer player, int ticks) {
        for (int i = 0; i < ticks; i++) player.func_70071_h_();
    }

    /**
     * Looks up a potion by registry id, which is how the other mod's effects are reached by name.
     */
    private static Potion potion(String id) {
        return Potion.field_188414_b.func_82594_a(new ResourceLocation(id));
    }

    /** An eligible player (Living set) at x, looking along +z. */
    private static EntityPlayerMP wielder(double x, ItemStack held) {
        // wearSet with false gives the Living set without transformation, which is enough to be
        // eligible.
        EntityPlayerMP player = newPlayer();
        wearSet(player, false);
        // Each test passes its own x so its players and mobs stand apart from the other tests'.
        player.func_70107_b(x, 64, 0);
        player.setHeldItem(EnumHand.MAIN_HAND, held);
        return player;
    }

    /**
     * Keeps the world's entity-list order, so index 0 is the first shot this player fired and
     * index 1 the second.
     */
    private static List<EntityTentacleShot> shotsOf(EntityPlayer player) {
        return world().field_72996_f.stream().filter(e -> e instanceof EntityTentacleShot && ((EntityTentacleShot) e).field_70250_c == player)
                .map(e -> (EntityTentacleShot) e).collect(Collectors.toList());
    }

    @Test
    void chargedSeekingShotDealsTheConfiguredDamageHealsTheShooterAndPenalizes() {
        // Saved here so the finally block can put it back even if an assertion fails.
        double configured = ItemMorphedSeekingTentacle.ATTACK_DAMAGE;
        try {
            ItemMorphedSeekingTentacle.ATTACK_DAMAGE = 100; // what Weapons.cfg "Seeking Damage" = 100 sets
            EntityPlayerMP player = wielder(31000, new ItemStack(ModItems.MORPHED_SEEKING_TENTACLE));
            // Ten blocks ahead along +z, with maximum health and health raised to 1000 so that a
            // 200-damage hit leaves it alive.
            EntityLiving mob = newMob(31000, 64, 10);
            mob.func_110148_a(SharedMonsterAttributes.field_111267_a).setBaseValue(1000);
            mob.func_70606_j(1000);

            player.rightClickItem(EnumHand.MAIN_HAND);
            // One tick short of FULL_CHARGE_TICKS, so releasing fires nothing.
            tick(player, ItemMorphedSeekingTentacle.FULL_CHARGE_TICKS - 1);
            player.func_184597_cx();
            assertTrue(shotsOf(player).isEmpty(), "released before full charge");

            player.rightClickItem(EnumHand.MAIN_HAND);
            tick(player, ItemMorphedSeekingTentacle.FULL_CHARGE_TICKS);
            player.func_184597_cx();
            EntityTentacleShot shot = shotsOf(player).get(0);
            // Shooter health set to 10 so the heal shows: 4% of the 200 dealt is 8, giving 18.
            player.func_70606_j(10);
            // At most 10 shot ticks, stopping early once the shot is dead, so a miss cannot loop
            // forever.
            for (int i = 0; i < 10 && !shot.field_70128_L; i++) shot.func_70071_h_();
            // 1000 - 2 * 100 = 800.
            assertEquals(800, mob.func_110143_aJ(), 0.01, "full charge, shot from eye height into its head: twice the configured damage");
            assertEquals(18, player.func_110143_aJ(), 0.01, "4% of 200 healed");
            assertEquals(7, mob.func_70660_b(potion("srparasites:bleeding")).func_76458_c());
            assertTrue(mob.func_70644_a(ModEffects.PENALTY) && PenaltyHandler.isPenaltyActive(mob), "J25");
            // Heal detection is a mixin on setHealth, not woven here: report a heal as it does; the penalty's DoT follows.
            PenaltyHandler.onHealDetected(mob);
            // After DOT_INTERVAL_TICKS mob ticks exactly one damage-over-time hit has landed, so
            // health is 800 minus DOT_DAMAGE_PER_TICK.
            for (int i = 0; i < PotionPenalty.DOT_INTERVAL_TICKS; i++) mob.func_70071_h_();
            assertEquals(800 - PotionPenalty.DOT_DAMAGE_PER_TICK, mob.func_110143_aJ(), 0.01);

            // A shot that takes the rest of its health kills it: the death goes through.
            mob.func_70606_j(50);
            // Twenty mob ticks pass before the second shot is charged.
            for (int i = 0; i < 20; i++) mob.func_70071_h_();
            player.rightClickItem(EnumHand.MAIN_HAND);
            tick(player, ItemMorphedSeekingTentacle.FULL_CHARGE_TICKS);
            player.func_184597_cx();
            // The second shot this player fired, at index 1.
            shot = shotsOf(player).get(1);
            for (int i = 0; i < 10 && !shot.field_70128_L; i++) shot.func_70071_h_();
            assertTrue(mob.field_70128_L, "killed");
        } finally {
            // Runs on both success and failure.
            ItemMorphedSeekingTentacle.ATTACK_DAMAGE = configured;
        }
    }

    /**
     * The current movement-speed value including modifiers; differences between readings expose
     * the draw modifier.
     */
    private static double speed(EntityPlayer player) {
        return player.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111126_e();
    }

    @Test
    void flamingTentacleBurnsTheConeAndAwakensACore() {
        ItemStack tentacle = new ItemStack(ModItems.MORPHED_FLAMING_TENTACLE);
        EntityPlayerMP player = wielder(32000, tentacle);
        // One mob 5 blocks ahead in the cone and one 5 behind; the core item lies at z 3, between
        // the wielder and the front mob.
        EntityLiving inCone = newMob(32000, 64, 5), behind = newMob(32000, 64, -5);
        EntityItem core = new EntityItem(world(), 32000, 64, 3, new ItemStack(ModItems.CORE_OF_A_BURNING_ANOMALY));
        world().func_72838_d(core);

        player.rightClickItem(EnumHand.MAIN_HAND);
        // One tick past the windup: the front mob has lost SHOT_DAMAGE, is burning and has both
        // effects, while the mob behind is untouched.
        tick(player, ItemMorphedFlamingTentacle.WINDUP_TICKS + 1);
        assertEquals(inCone.func_110138_aP() - ItemMorphedFlamingTentacle.SHOT_DAMAGE, inCone.func_110143_aJ(), 1e-4);
        assertTrue(inCone.func_70027_ad());
        assertTrue(inCone.func_70644_a(ModEffects.ENFLAMED));
        assertTrue(inCone.func_70644_a(potion("srparasites:antimall")));
        assertEquals(behind.func_110138_aP(), behind.func_110143_aJ());
        // Speed while drawing, the baseline for the two later comparisons.
        double drawing = speed(player);

        // 598 more ticks makes 599 in the jet, and the core stays unchanged.
        tick(player, 598);
        assertSame(ModItems.CORE_OF_A_BURNING_ANOMALY, core.func_92059_d().func_77973_b(), "599 ticks in the jet");
        tick(player, 1);
        assertSame(ModItems.BURNING_CORE, core.func_92059_d().func_77973_b(), "600 ticks in the jet");
        player.func_184597_cx();
        // Damage is the 600 jet ticks times the per-tick drain, rounded.
        assertEquals(Math.round(600 * ItemMorphedFlamingTentacle.DURABILITY_DRAIN_PER_TICK), tentacle.func_77952_i());
        tick(player, 1);
        // One tick after release the speed is 0.03 lower: 30% of the 0.1 base.
        assertEquals(0.3 * 0.1, drawing - speed(player), 1e-6, "+30% of the 0.1 base speed only while drawing (J18)");
        player.rightClickItem(EnumHand.MAIN_HAND);
        tick(player, 1);
        // Logging out while drawing must remove the modifier too.
        server().func_184103_al().logOut(player);
        assertEquals(drawing - 0.3 * 0.1, speed(player), 1e-6, "and not after logging out while drawing");
    }

    @Test
    void anvilMakesTheTentacleEternalAndItNoLongerWears() {
        ItemStack tentacle = new ItemStack(ModItems.MORPHED_FLAMING_TENTACLE);
        tentacle.func_77964_b(100);
        // A core of a burning anomaly is the wrong material and yields no output.
        AnvilUpdateEvent wrong = new AnvilUpdateEvent(tentacle, new ItemStack(ModItems.CORE_OF_A_BURNING_ANOMALY), "", 0);
        MinecraftForge.EVENT_BUS.post(wrong);
        assertTrue(wrong.getOutput().func_190926_b());
        // A burning core gives a tagged eternal copy for a material cost of 1.
        AnvilUpdateEvent anvil = new AnvilUpdateEvent(tentacle, new ItemStack(ModItems.BURNING_CORE), "", 0);
        MinecraftForge.EVENT_BUS.post(anvil);
        ItemStack eternal = anvil.getOutput();
        assertTrue(eternal.func_77978_p().func_74767_n("parasiticbeast:eternal_flame"));
        assertEquals(1, anvil.getMaterialCost());

        // Using the eternal copy for windup plus 10 ticks leaves its damage at the 100 it already
        // had.
        EntityPlayerMP player = wielder(33000, eternal);
        player.rightClickItem(EnumHand.MAIN_HAND);
        tick(player, ItemMorphedFlamingTentacle.WINDUP_TICKS + 10);
        player.func_184597_cx();
        assertEquals(100, eternal.func_77952_i());
    }

    @Test
    void soulbindKeyBindsTheHeldTentacleAndItSurvivesDeath() {
        EntityPlayerSP client = mc().field_71439_g;
        ItemStack tentacle = new ItemStack(ModItems.MORPHED_SLASHING_TENTACLE);
        // The sneaking client and the held key reach the server through one client tick and one
        // server tick, after which the held tentacle is tagged and exactly one chat line has been
        // added.
        withClientsPlayer(34000.5, 0.5, server -> {
            int chatBefore = server.chat.size();
            server.setHeldItem(EnumHand.MAIN_HAND, tentacle);
            client.setSneaking(true);
            try {
                mc().pressKey(-99); // the right mouse button
                mc().runTick();
                server().tick();
                assertTrue(tentacle.func_77978_p().func_74767_n("ParasiticBeastSoulbound"));
                assertEquals(chatBefore + 1, server.chat.size());
            } finally {
                // Releases the key and stops sneaking even on failure, so later tests start with
                // neither.
                mc().releaseKey(-99);
                client.setSneaking(false);
            }
        });

        EntityPlayerMP dying = newPlayer();
        // The soulbound tentacle and an unbound one sit in slots 3 and 4 before the 1000-damage
        // hit.
        dying.field_71071_by.func_70299_a(3, tentacle);
        dying.field_71071_by.func_70299_a(4, new ItemStack(ModItems.MORPHED_SLASHING_TENTACLE));
        dying.func_70097_a(DamageSource.field_76376_m, 1000);
        EntityPlayerMP reborn = server().func_184103_al().respawn(dying, true);
        assertTrue(reborn.field_71071_by.field_70462_a.stream().anyMatch(s -> s.func_77942_o() && s.func_77978_p().func_74767_n("ParasiticBeastSoulbound")));
        // Only one non-empty stack remains after respawn, the bound one.
        assertEquals(1, reborn.field_71071_by.field_70462_a.stream().filter(s -> !s.func_190926_b()).count(), "the unbound one is dropped");
    }
}
