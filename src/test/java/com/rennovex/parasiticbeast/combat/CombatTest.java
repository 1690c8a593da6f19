/*
 * Runs server-side combat scenes on fresh players and mobs. Each player is placed at a new x
 * coordinate, and each mob has 1000 health so that its lost health equals the damage dealt.
 * Entities are advanced by calling their own tick method through tick() rather than by ticking the
 * world, so delays are counted exactly. Tests that need packets run inside withClientsPlayer and
 * tick the server. Config flags, Forge subscriptions and player data that a test changes are put
 * back in finally blocks.
 */
package com.rennovex.parasiticbeast.combat;

import static org.junit.jupiter.api.Assertions.*;

import com.dhanantry.scapeandrunparasites.entity.SRPEntities;
import com.rennovex.parasiticbeast.GameTest;
import com.rennovex.parasiticbeast.config.ParasiticBeastGeneralConfig;
import com.rennovex.parasiticbeast.effects.ModEffects;
import com.rennovex.parasiticbeast.effects.PotionDisembowelment;
import com.rennovex.parasiticbeast.effects.PotionLethality;
import com.rennovex.parasiticbeast.events.ComboHandler;
import com.rennovex.parasiticbeast.events.PhoenixEnflamingHandler;
import com.rennovex.parasiticbeast.items.ItemMorphedSlashingTentacle;
import com.rennovex.parasiticbeast.items.ItemMorphedStabbingTentacle;
import com.rennovex.parasiticbeast.items.ItemMorphedTearingTentacle;
import com.rennovex.parasiticbeast.items.ModItems;
import com.rennovex.parasiticbeast.network.MessageTentacleTearAirAttack;
import com.rennovex.parasiticbeast.network.MessageToggleEnflaming;
import com.rennovex.parasiticbeast.network.PacketHandler;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleSweepAttack;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.attributes.IAttributeInstance;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.init.MobEffects;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumHand;
import net.minecraft.util.FoodStats;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.fml.common.eventhandler.EventPriority;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

import org.junit.jupiter.api.Test;

/** Section C, combat (J19..J31, J33): players hitting mobs with the morphed weapons, the effects and the defences. */
class CombatTest extends GameTest {

    private static final String SLASH = "parasiticbeast:morphed_slashing_tentacle", STAB = "parasiticbeast:morphed_stabbing_tentacle",
            TEAR = "parasiticbeast:morphed_tearing_tentacle", FLAME = "parasiticbeast:morphed_flaming_tentacle";
    /**
     * Shared by every test in the class and incremented on each spot() call, so each scene gets an
     * x coordinate 100 blocks away from the one before.
     */
    private static int spots;

    /** x of a fresh place (y 64, z 20000), far from other scenes. */
    private static double spot() { return -20000 - 100 * ++spots; }

    /** A new player at a fresh place looking along +z, holding the item (or nothing), in the Living set if asked. */
    private static EntityPlayerMP player(String held, boolean set) {
        EntityPlayerMP p = newPlayer();
        // Every scene uses y 64 and z 20000, so only the x coordinate separates the scenes.
        p.func_70107_b(spot(), 64, 20000);
        // Passing null as the item leaves the main hand empty.
        if (held != null) p.func_184201_a(EntityEquipmentSlot.MAINHAND, stack(held));
        if (set) wearSet(p, false);
        return p;
    }

    /** A mob with 1000 health at (x, 64, z). */
    private static EntityLiving mob(double x, double z) {
        EntityLiving m = newMob(x, 64, z);
        // The base maximum health is raised before the health is set, so setting the health to
        // 1000 is not limited by a lower maximum.
        m.func_110148_a(SharedMonsterAttributes.field_111267_a).setBaseValue(1000);
        m.func_70606_j(1000);
        return m;
    }

    /**
     * The offsets are taken from the player's position; since players face +z, a positive dz puts
     * the mob in front.
     */
    private static EntityLiving ahead(Entity p, double dx, double dz) { return mob(p.field_70165_t + dx, p.field_70161_v + dz); }

    private static float lost(EntityLivingBase e) { return 1000 - e.func_110143_aJ(); }

    /** n game ticks of these entities (what the world's tick does to each). */
    private static void tick(int n, Entity... entities) {
        // On each tick every listed entity is ticked in turn, in the order given.
        for (int i = 0; i < n; i++) for (Entity e : entities) e.func_70071_h_();
    }

    private static int count(EntityPlayer p, Item item) {
        int n = 0;
        // Stack sizes of all matching stacks in the list are added together, so two stacks of 1
        // count as 2.
        for (ItemStack s : p.field_71071_by.field_70462_a) if (s.func_77973_b() == item) n += s.func_190916_E();
        return n;
    }

    // ---- J19 slashing tentacle ----

    @Test
    void slashIsReplacedByTheDelayedSweep() {
        EntityPlayerMP p = player(SLASH, true);
        // The target is 3 blocks ahead, inBox is 3 blocks across and 12 ahead, and behind is 8
        // blocks back, outside the sweep.
        EntityLiving target = ahead(p, 0, 3), inBox = ahead(p, 3, 12), behind = ahead(p, 0, -8);
        List<Particle> particles = mc().field_71452_i.particles;
        int before = particles.size();
        assertFalse(p.attackEntity(target), "the plain hit is cancelled");
        // The sweep lands on the 24th tick, so nothing may happen in the first 23.
        tick(23, p);
        assertEquals(0, lost(target), "nothing before the delay");
        tick(1, p);
        // the tooltip's rule, once: -5% per 2 blocks closer than 20 (3 blocks: 8 steps, 12.4 blocks: 3 steps)
        assertEquals(0.60 * ItemMorphedSlashingTentacle.ATTACK_DAMAGE, lost(target), 1e-3);
        // Distance to inBox is √(3² + 12²) ≈ 12.37 blocks; (20 − 12.37) / 2 ≈ 3.8, which becomes 3
        // whole steps, so 0.85. For the target, (20 − 3) / 2 = 8.5, which becomes 8 steps, so
        // 0.60.
        assertEquals(0.85 * ItemMorphedSlashingTentacle.ATTACK_DAMAGE, lost(inBox), 1e-3);
        assertEquals(0, lost(behind));
        assertTrue(target.func_70644_a(ModEffects.DISEMBOWELMENT) && inBox.func_70644_a(ModEffects.DISEMBOWELMENT));
        // Two mobs were hit, so the item has 2 points of wear.
        assertEquals(2, p.func_184614_ca().func_77952_i(), "one wear per mob hit");

        // A client tick delivers the sweep packet, so the particle spawned from it is in the list.
        mc().runTick();
        assertTrue(particles.subList(before, particles.size()).stream().anyMatch(s -> s instanceof ParticleSweepAttack
                && s.posX == p.field_70165_t && s.posZ == p.field_70161_v && s.field_70553_i > s.field_70552_h),
                "the sweep packet reached spawnSweep: a green sweep at the player");

        // A slash, then death within the delay: back after respawning, the next slash sweeps as before.
        p.attackEntity(behind);
        // The player dies while the sweep from the attack on behind is still waiting for its
        // delay; the respawned player needs the weapon and the set given again.
        p.func_70097_a(new DamageSource("outOfWorld"), 1000);
        EntityPlayerMP back = server().func_184103_al().respawn(p, true);
        back.func_184201_a(EntityEquipmentSlot.MAINHAND, stack(SLASH));
        wearSet(back, false);
        tick(1, back);
        EntityLiving next = ahead(back, 0, 3);
        back.attackEntity(next);
        tick(24, back);
        assertEquals(0.60 * ItemMorphedSlashingTentacle.ATTACK_DAMAGE, lost(next), 1e-3);
    }

    @Test
    void slashWithoutSetIsCancelledAndHarmless() {
        EntityPlayerMP p = player(SLASH, false);
        EntityLiving target = ahead(p, 0, 3);
        // Cancelled without the set: after 24 ticks the target has lost nothing, the weapon has no
        // wear and a single hint has reached chat.
        assertFalse(p.attackEntity(target)); // cancelled; its swing sweeps nothing either
        tick(24, p);
        assertEquals(0, lost(target));
        assertEquals(0, p.func_184614_ca().func_77952_i());
        assertEquals(1, p.chat.size());
        assertTrue(p.chat.get(0).getUnformattedText().contains("You must be transformed"));
    }

    // ---- J20 stabbing / tearing thrust ----

    @Test
    void stabThrustsAlongTheBeamAndAppliesLethality() {
        EntityPlayerMP p = player(STAB, true);
        // The mobs stand at 3, 6 and 10 blocks on one line; the thrust at the 6-block target hits
        // everything up to it and nothing beyond.
        EntityLiving near = ahead(p, 0, 3), target = ahead(p, 0, 6), beyond = ahead(p, 0, 10);
        assertFalse(p.attackEntity(target));
        // The thrust lands on the 13th tick.
        tick(12, p);
        assertEquals(0, lost(target), "the thrust lands after its delay");
        tick(1, p);
        // Each mob on the beam takes the normal damage plus the true damage.
        float hit = (float) (ItemMorphedStabbingTentacle.NORMAL_DAMAGE + ItemMorphedStabbingTentacle.TRUE_DAMAGE);
        assertEquals(hit, lost(near), 1e-3);
        assertEquals(hit, lost(target), 1e-3);
        assertEquals(0, lost(beyond), "the beam ends at the target");
        assertTrue(near.func_70644_a(ModEffects.LETHALITY) && target.func_70644_a(ModEffects.LETHALITY));
        assertEquals(2, p.func_184614_ca().func_77952_i());
        p.swingArm(EnumHand.MAIN_HAND); // a click into the air: the stab's own swing has used up its hit mark
        // The air swing gets the same 13-tick delay, and this time it reaches the mob at 10
        // blocks.
        tick(13, p);
        assertEquals(hit, lost(beyond), 1e-3, "the air swing thrusts to the farthest mob in reach");
    }

    @Test
    void tearingAirAttackPacketThrustsOnTheServer() {
        withClientsPlayer(spot(), 20000, p -> {
            p.func_184201_a(EntityEquipmentSlot.MAINHAND, stack(TEAR));
            wearSet(p, false);
            EntityLiving m = ahead(p, 0, 3);
            // The packet is sent from the client with the tearing tentacle held; one server tick
            // handles it, and the mob 3 blocks ahead takes one hit of base damage.
            PacketHandler.INSTANCE.sendToServer(new MessageTentacleTearAirAttack());
            server().tick();
            assertEquals(ItemMorphedTearingTentacle.ATTACK_DAMAGE, lost(m), 1e-3);
        });
    }

    // ---- J21 combo, J22 lifesteal, J23 disembowelment ----

    @Test
    void tearingStreakAddsDamageAndCombo() {
        EntityPlayerMP p = player(TEAR, true);
        // The second mob is 3 blocks behind, so the player has to turn to face it.
        EntityLiving first = ahead(p, 0, 3), second = ahead(p, 0, -3);
        float base = (float) ItemMorphedTearingTentacle.ATTACK_DAMAGE, step = ComboHandler.DAMAGE_PER_LEVEL;
        for (int hit = 0; hit < 3; hit++) p.attackEntity(first);
        // Three hits deal base, base + step and base + 2 steps, which adds up to 3·base + 3·step.
        assertEquals(3 * base + 3 * step, lost(first), 1e-3, "base, base + 1 step, base + 2 steps; no i-frames");
        // After three hits the combo amplifier is 2.
        assertEquals(2, p.func_70660_b(ModEffects.COMBO).func_76458_c());
        // A yaw of 180 points the player along −z, toward the second mob.
        p.field_70177_z = 180; // turn to the second mob
        p.attackEntity(second);
        assertEquals(base, lost(second), 1e-3, "a new target starts a new streak");
    }

    @Test
    void lifestealHealsAndFeedsTheAttacker() {
        EntityPlayerMP p = player(TEAR, true);
        // Low health, a food level of 5 and zero saturation leave room for each gain to show.
        p.func_70606_j(10);
        FoodStats food = p.func_71024_bL();
        food.func_75114_a(5);
        food.func_75119_b(0);
        p.attackEntity(ahead(p, 0, 3));
        // 4% of the hit's damage heals the attacker by exactly that amount, adds that amount
        // rounded to food and adds it unrounded to saturation.
        float share = 0.04f * (float) ItemMorphedTearingTentacle.ATTACK_DAMAGE;
        assertEquals(10 + share, p.func_110143_aJ(), 1e-4);
        assertEquals(5 + Math.round(share), food.func_75116_a());
        assertEquals(share, food.func_75115_e(), 1e-4);
    }

    @Test
    void disembowelledTargetTakesTheNextHitDoubledAndLosesIt() {
        EntityPlayerMP p = player(null, false);
        EntityLiving m = ahead(p, 0, 2);
        IAttributeInstance speed = m.func_110148_a(SharedMonsterAttributes.field_111263_d), attack = m.func_110148_a(SharedMonsterAttributes.field_111264_e);
        double speed0 = speed.func_111126_e(), attack0 = attack.func_111126_e();
        m.func_70690_d(new PotionEffect(ModEffects.DISEMBOWELMENT, 200, 0));
        // One tick lets the effect change the attributes: speed becomes base × (1 +
        // MOVEMENT_SPEED_MULTIPLIER) and attack becomes base × 0.75.
        tick(1, m);
        assertEquals(speed0 * (1 + PotionDisembowelment.MOVEMENT_SPEED_MULTIPLIER), speed.func_111126_e(), 1e-9);
        assertEquals(attack0 * 0.75, attack.func_111126_e(), 1e-9);
        // A bare hand deals 1, which is doubled to 2; the hit also removes the effect, and the
        // next tick puts both attributes back to their base values.
        p.attackEntity(m); // bare hand: 1
        assertEquals(2, lost(m), 1e-4);
        assertFalse(m.func_70644_a(ModEffects.DISEMBOWELMENT));
        tick(1, m);
        assertEquals(speed0, speed.func_111126_e(), 1e-9);
        assertEquals(attack0, attack.func_111126_e(), 1e-9);
    }

    // ---- J24 lethality (J25 penalty: TentacleTest's seeking shot) ----

    @Test
    void lethalityBurnsHalvesHealingAndPunishesIt() {
        EntityPlayerMP p = player(STAB, true);
        EntityLiving m = ahead(p, 0, 3);
        p.attackEntity(m);
        tick(13, p); // the stab thrust lands and applies Lethality (J20)
        float h = m.func_110143_aJ();
        tick(1, m);
        // One tick with the effect costs DOT_PERCENT_MAX_HEALTH of the 1000 maximum health.
        float dot = (float) (1000 * PotionLethality.DOT_PERCENT_MAX_HEALTH);
        assertEquals(h - dot, m.func_110143_aJ(), 1e-3);
        // Healing 100 adds only 100 × HEALING_MULTIPLIER. The next tick takes off
        // HEAL_PUNISH_DAMAGE and, as the assertion shows, nothing more.
        m.func_70691_i(100);
        assertEquals(h - dot + 100 * PotionLethality.HEALING_MULTIPLIER, m.func_110143_aJ(), 1e-3);
        tick(1, m);
        assertEquals(h - dot + 100 * PotionLethality.HEALING_MULTIPLIER - PotionLethality.HEAL_PUNISH_DAMAGE, m.func_110143_aJ(), 1e-3);
        assertTrue(m.func_70644_a(ModEffects.LETHALITY));
    }

    // ---- J26 enflamed and the phoenix enflaming mode ----

    @Test
    void enflamedVictimTakesMoreAndPhoenixModeSetsTargetsOnFire() {
        EntityLiving victim = mob(spot(), 20000);
        // Amplifier 1 is level 2, so +25% per level makes 10 damage into 10 × 1.5 = 15.
        victim.func_70690_d(new PotionEffect(ModEffects.ENFLAMED, 100, 1));
        victim.func_70097_a(DamageSource.field_76376_m, 10);
        assertEquals(15, lost(victim), 1e-4, "+25% per level");

        withClientsPlayer(spot(), 20000, p -> {
            grant(p, "birth_of_an_infected_phoenix"); // refused without it: ClientInputTest
            try {
                PacketHandler.INSTANCE.sendToServer(new MessageToggleEnflaming());
                server().tick();
                assertTrue(PhoenixEnflamingHandler.isEnflamingModeOn(p));
                EntityLiving m = ahead(p, 0, 2);
                p.attackEntity(m);
                // With the mode on, a plain hit sets the mob on fire and gives it Enflamed.
                assertTrue(m.func_70027_ad() && m.func_70644_a(ModEffects.ENFLAMED));
                PacketHandler.INSTANCE.sendToServer(new MessageToggleEnflaming());
                server().tick();
                assertFalse(PhoenixEnflamingHandler.isEnflamingModeOn(p));
            } finally {
                // The mode tag and the advancement are removed so later tests start without them.
                p.getEntityData().func_82580_o("parasiticbeast_enflaming_mode");
                p.func_192039_O().revoke(advancement("birth_of_an_infected_phoenix"));
            }
        });
    }

    // ---- J27 reach, J28 gate ----

    @Test
    void reachFollowsTheHeldItem() {
        EntityPlayerMP p = player(null, false);
        IAttributeInstance reach = p.func_110148_a(EntityPlayer.REACH_DISTANCE);
        double base = reach.func_111126_e();
        // The expected bonuses are paired by index: the slashing tentacle +8, the phaxel +5 and an
        // empty hand 0, each applied after one tick.
        String[] held = { SLASH, "parasiticbeast:phaxel", null };
        double[] bonus = { 8, 5, 0 };
        for (int i = 0; i < held.length; i++) {
            p.func_184201_a(EntityEquipmentSlot.MAINHAND, held[i] == null ? ItemStack.field_190927_a : stack(held[i]));
            tick(1, p);
            assertEquals(base + bonus[i], reach.func_111126_e(), 1e-9, String.valueOf(held[i]));
        }
        withClientsPlayer(spot(), 20000, c -> {
            c.func_184201_a(EntityEquipmentSlot.MAINHAND, stack(SLASH));
            mc().runTick();
            // After a client tick the client player's reach shows the same +8.
            assertEquals(base + 8, mc().field_71439_g.func_110148_a(EntityPlayer.REACH_DISTANCE).func_111126_e(), 1e-9, "on the client too");
        });
    }

    @Test
    void gateCancelsUseWithoutSetUnlessBypassed() {
        // bare lacks the set, armed wears it, and bypassed lacks it but is used only while the
        // bypass flag is on.
        EntityPlayerMP bare = player(FLAME, false), armed = player(FLAME, true), bypassed = player(FLAME, false);
        bare.rightClickItem(EnumHand.MAIN_HAND);
        // Two clicks in a row still send only one hint, because hints are limited to one a second.
        bare.rightClickItem(EnumHand.MAIN_HAND);
        assertFalse(bare.func_184587_cr());
        assertEquals(1, bare.chat.size(), "one hint a second");
        armed.rightClickItem(EnumHand.MAIN_HAND);
        assertTrue(armed.func_184587_cr());
        // The block is 2 blocks ahead of bare; the left click is refused and the block stays in
        // place.
        BlockPos pos = new BlockPos(bare.field_70165_t, 64, 20002);
        world().func_175656_a(pos, Blocks.field_150346_d.func_176223_P());
        assertFalse(bare.field_71134_c.leftClickBlock(pos), "its left click on a block is refused");
        assertFalse(world().func_175623_d(pos), "nothing breaks");
        // The flag is static config shared with other tests, so it is saved here and restored in
        // the finally block.
        boolean bypass = ParasiticBeastGeneralConfig.morphedWeaponsUsableWithoutArmorSet;
        try {
            ParasiticBeastGeneralConfig.morphedWeaponsUsableWithoutArmorSet = true;
            bypassed.rightClickItem(EnumHand.MAIN_HAND);
            assertTrue(bypassed.func_184587_cr());
            EntityPlayerMP slasher = player(SLASH, false);
            EntityLiving target = ahead(slasher, 0, 3);
            slasher.attackEntity(target);
            tick(24, slasher);
            assertTrue(lost(target) > 0, "the slashing tentacle's own check honours the bypass: its sweep lands");
        } finally {
            ParasiticBeastGeneralConfig.morphedWeaponsUsableWithoutArmorSet = bypass;
        }
    }

    // ---- J29 damage cap, J30 sentient protection ----

    public static class DamageSpy {
        /**
         * Handlers with LOWEST priority run last, so each recorded amount is the damage after
         * every other handler has changed it; a later hit on the same entity overwrites the
         * earlier entry.
         */
        final Map<Entity, Float> dealt = new HashMap<>();

        @SubscribeEvent(priority = EventPriority.LOWEST)
        public void onDamage(LivingDamageEvent event) { dealt.put(event.getEntityLiving(), event.getAmount()); }
    }

    @Test
    void absurdHitOnPlayerIsCapped() {
        EntityPlayerMP p = player(null, false);
        EntityLiving m = ahead(p, 0, 2);
        DamageSpy spy = new DamageSpy();
        // The spy is registered only for these two hits and is unregistered even if one of them
        // throws.
        MinecraftForge.EVENT_BUS.register(spy);
        try {
            p.func_70097_a(DamageSource.field_76376_m, 1e6f);
            m.func_70097_a(DamageSource.field_76376_m, 1e6f);
        } finally {
            MinecraftForge.EVENT_BUS.unregister(spy);
        }
        // The player's 1e6 hit is capped at 1e4, while the mob's hit passes through unchanged.
        assertEquals(1e4f, spy.dealt.get(p));
        assertEquals(1e6f, spy.dealt.get(m), "mobs are not capped");
    }

    @Test
    void beastSetTakesTenLessAndGetsChipDamageBack() {
        EntityPlayerMP p = player(null, false);
        // The tick after the set is put on lets it take effect before the health baseline is read.
        wearSet(p, true);
        tick(1, p);
        float health = p.func_110143_aJ();
        // 24 damage minus 10 leaves 14 lost. On the next tick 10 of that comes back, so only 4 are
        // lost in the end.
        p.func_70097_a(DamageSource.field_76376_m, 24);
        assertEquals(health - 14, p.func_110143_aJ(), 1e-4);
        tick(1, p);
        assertEquals(health - 4, p.func_110143_aJ(), 1e-4, "10 of the loss refunded");
    }

    // ---- J31 blood extraction, J33 burning parasites ----

    @Test
    void glassBottleDrawsBloodOnceUntilAnemic() {
        EntityPlayerMP p = player(null, false);
        // Two bottles in one stack, so the count shows exactly one being used.
        p.func_184201_a(EntityEquipmentSlot.MAINHAND, new ItemStack(Items.field_151069_bo, 2));
        EntityLiving m = ahead(p, 0, 2);
        // The interaction returns false, yet the mob loses 2 health and becomes Anemic, and one
        // bottle becomes one Blood.
        assertFalse(p.interactWith(m, EnumHand.MAIN_HAND));
        assertEquals(2, lost(m), 1e-4);
        assertTrue(m.func_70644_a(ModEffects.ANEMIC));
        assertEquals(1, count(p, Items.field_151069_bo));
        assertEquals(1, count(p, ModItems.BLOOD));
        p.interactWith(m, EnumHand.MAIN_HAND);
        assertEquals(1, count(p, Items.field_151069_bo), "an anemic mob gives nothing");
        assertEquals(1, count(p, ModItems.BLOOD));
    }

    @Test
    void burningParasiteCannotGetStrength() {
        // A parasite entity is spawned at a fresh spot and set burning, so the strip rule for
        // burning parasites applies to it.
        EntityLiving rupter = new SRPEntities.EntityRupter(world());
        rupter.func_70107_b(spot(), 64, 20000);
        world().func_72838_d(rupter);
        rupter.func_70015_d(5);
        Potion strength = MobEffects.field_76420_g;
        boolean strip = ParasiticBeastGeneralConfig.burningParasitesStripPositiveEffects;
        try {
            ParasiticBeastGeneralConfig.burningParasitesStripPositiveEffects = true;
            // With the flag on, Strength is refused when it is applied. With the flag off, it
            // sticks. Once the flag is back on, the next tick strips it while the mob still burns.
            rupter.func_70690_d(new PotionEffect(strength, 200, 0));
            assertFalse(rupter.func_70644_a(strength));
            ParasiticBeastGeneralConfig.burningParasitesStripPositiveEffects = false;
            rupter.func_70690_d(new PotionEffect(strength, 200, 0));
            assertTrue(rupter.func_70644_a(strength), "toggle off");
            ParasiticBeastGeneralConfig.burningParasitesStripPositiveEffects = true;
            tick(1, rupter);
            assertFalse(rupter.func_70644_a(strength), "stripped while burning");
        } finally {
            ParasiticBeastGeneralConfig.burningParasitesStripPositiveEffects = strip;
        }
    }
}
