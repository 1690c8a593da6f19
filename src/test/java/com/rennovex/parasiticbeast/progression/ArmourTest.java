/*
 * Checks the rules the mod adds to the parasite armour sets. A full living or beast set gives
 * bonuses that all disappear when one piece comes off, and the beast set reaches a second tier
 * after the phoenix advancement. Soulbound pieces cannot be tossed, lost or dropped unless an
 * operator turns binding off. Learned adaptation data survives a chest, a duplicate and the change
 * into beast form. Regeneration cycles on each player's own timing. Enflamed fire hits teach SRP's
 * adaptation nothing. Most tests create a player through Scene, dress it, advance it with tick,
 * and then read its health, effects, step height and item compounds.
 */
package com.rennovex.parasiticbeast.progression;

import static com.rennovex.parasiticbeast.config.ParasiticBeastArmorConfig.*;
import static net.minecraft.inventory.EntityEquipmentSlot.*;
import static org.junit.jupiter.api.Assertions.*;

import com.dhanantry.scapeandrunparasites.util.config.SRPConfig;
import com.rennovex.parasiticbeast.effects.ModEffects;
import com.rennovex.parasiticbeast.events.SoulboundArmorHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.UUID;

import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.MobEffects;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.inventory.Slot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.DamageSource;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

import org.junit.jupiter.api.Test;

/** J40 set bonuses, J41 soulbound armour, J42 adaptation persistence, J43 Enflamed suppresses SRP's learning. */
class ArmourTest extends Scene {

    /** Takes a worn piece off into the main inventory. */
    private static void takeOff(EntityPlayerMP p, net.minecraft.inventory.EntityEquipmentSlot slot) {
        // Moves the worn stack into main inventory slot 20, replacing anything there, before
        // clearing the armour slot. The piece stays with the player and only the worn set changes.
        p.field_71071_by.field_70462_a.set(20, worn(p, slot));
        p.func_184201_a(slot, ItemStack.field_190927_a);
    }

    /** Whether the client's tooltip of the item says its set bonus is active. */
    private static boolean bonusShown(ItemStack stack) {
        // Builds the tooltip for the client player and checks whether any line ends with "Set
        // bonus active". Colour codes at the start of a line do not affect the match.
        return stack.getTooltip(mc().field_71439_g, ITooltipFlag.TooltipFlags.NORMAL).stream().anyMatch(l -> l.endsWith("Set bonus active"));
    }

    @Test
    void livingSetBonusComesWithTheWholeSet() {
        EntityPlayer client = mc().field_71439_g;
        // Runs on the server copy of the client's player, so the step height can be checked on
        // both sides afterwards.
        withClientsPlayer(-6000.5, 9000.5, p -> {
            wearSet(p, false);
            // One server tick applies the bonus, and one client tick brings the synced state to
            // the client player.
            tick(p);
            mc().runTick();
            // Max health is (20 + flat bonus) times (1 + percent bonus). For example, a flat 10
            // with a percent bonus of 0.5 gives 30 * 1.5 = 45.
            assertEquals((20 + livingArmorMaxHealthBonus) * (1 + livingArmorMaxHealthPercentBonus), p.func_110138_aP(), 1e-3);
            // The set's modifier is looked up by this fixed UUID. It must be present while all
            // four pieces are worn and gone once one is off.
            UUID damage = UUID.fromString("a1b2c3d4-0002-0000-0000-000000000003");
            assertNotNull(p.func_110148_a(SharedMonsterAttributes.field_111264_e).func_111127_a(damage));
            assertEquals(livingArmorStrengthLevel, p.func_70660_b(MobEffects.field_76420_g).func_76458_c());
            // The full living set raises step height from the base 0.6 to 1.5, and the client
            // player must show the same value.
            assertEquals(1.5F, p.field_70138_W);
            assertEquals(1.5F, client.field_70138_W, "on the client too");
            assertTrue(bonusShown(worn(p, HEAD)));
            // Poison added while the set is worn must be refused, so the effect is absent right
            // after the call.
            p.func_70690_d(new PotionEffect(MobEffects.field_76436_u, 100, 0));
            assertFalse(p.func_70644_a(MobEffects.field_76436_u), "poison denied");

            // Taking off one piece breaks the set. Health returns to 20, the modifier is removed,
            // step height is back to 0.6 on both sides, another piece's tooltip no longer shows
            // the bonus, and poison sticks.
            takeOff(p, HEAD);
            tick(p);
            mc().runTick();
            assertEquals(20, p.func_110138_aP(), 1e-3);
            assertNull(p.func_110148_a(SharedMonsterAttributes.field_111264_e).func_111127_a(damage));
            assertEquals(0.6F, p.field_70138_W);
            assertEquals(0.6F, client.field_70138_W);
            assertFalse(bonusShown(worn(p, CHEST)));
            p.func_70690_d(new PotionEffect(MobEffects.field_76436_u, 100, 0));
            assertTrue(p.func_70644_a(MobEffects.field_76436_u));
        });
    }

    @Test
    void beastSetBonusRisesToTierTwoWithThePhoenix() {
        // A beast set before the phoenix is tier one. Health uses the sentient flat and percent
        // bonuses, resistance is at its configured level, and fire resistance is present exactly
        // when the tier-one flag says so.
        EntityPlayerMP p = lonePlayer();
        wearSet(p, true);
        tick(p);
        assertEquals((20 + sentientArmorMaxHealthBonus) * (1 + sentientArmorMaxHealthPercentBonus), p.func_110138_aP(), 1e-3);
        assertEquals(sentientArmorResistanceLevel, p.func_70660_b(MobEffects.field_76429_m).func_76458_c());
        assertEquals(sentientArmorFireResistanceT1, p.func_70644_a(MobEffects.field_76426_n));
        // SRP's viral effect is looked up by its registry name. The beast set refuses it at any
        // tier.
        Potion viral = Potion.field_188414_b.func_82594_a(new ResourceLocation("srparasites:viral"));
        p.func_70690_d(new PotionEffect(viral, 100, 0));
        assertFalse(p.func_70644_a(viral), "viral denied");
        // Enflamed is still accepted at tier one. It is removed again so the tier-two check starts
        // from a clean state.
        p.func_70690_d(new PotionEffect(ModEffects.ENFLAMED, 100, 0));
        assertTrue(p.func_70644_a(ModEffects.ENFLAMED), "Enflamed is denied from tier 2 on");
        p.func_184589_d(ModEffects.ENFLAMED);

        // The phoenix advancement lifts the set to tier two. Health switches to the T2 bonuses,
        // fire resistance follows the T2 flag, and Enflamed is now refused.
        grant(p, "birth_of_an_infected_phoenix");
        tick(p);
        assertEquals((20 + sentientArmorMaxHealthBonusT2) * (1 + sentientArmorMaxHealthPercentBonusT2), p.func_110138_aP(), 1e-3);
        assertEquals(sentientArmorFireResistanceT2, p.func_70644_a(MobEffects.field_76426_n));
        p.func_70690_d(new PotionEffect(ModEffects.ENFLAMED, 100, 0));
        assertFalse(p.func_70644_a(ModEffects.ENFLAMED));

        // Removing the boots ends every bonus, including the raised step height.
        takeOff(p, FEET);
        tick(p);
        assertEquals(20, p.func_110138_aP(), 1e-3);
        assertEquals(0.6F, p.field_70138_W);
    }

    @Test
    void soulboundArmourStaysWithItsPlayer() {
        EntityPlayerMP p = lonePlayer();
        p.permissionLevel = 4; // an operator: it switches soulbinding off below
        Item helm = item("srparasites:armor_helm");
        // A parasite helm in the main hand is bound on the next tick. The drop attempt must be
        // cancelled, the helm must return to the head slot, and the last chat line must be the
        // binding message.
        p.func_184201_a(MAINHAND, new ItemStack(helm));
        tick(p);
        assertNull(p.dropHeldItem(true), "toss cancelled");
        assertSame(helm, worn(p, HEAD).func_77973_b(), "back, into its armour slot");
        assertEquals("You have made your choice, no turning back now.", p.chat.get(p.chat.size() - 1).getUnformattedText());

        // Emptying the head slot counts as losing the piece, and the next tick must recreate the
        // helm there.
        p.func_184201_a(HEAD, ItemStack.field_190927_a);
        tick(p);
        assertSame(helm, worn(p, HEAD).func_77973_b(), "a lost piece is recreated");

        // A large out-of-world hit kills the player. No item entity may appear within 3 blocks of
        // the body, and the respawned player must still wear the helm.
        p.func_70097_a(new DamageSource("outOfWorld"), 1000);
        assertTrue(world().func_72872_a(net.minecraft.entity.item.EntityItem.class, p.func_174813_aQ().func_186662_g(3)).isEmpty(), "not dropped");
        EntityPlayerMP respawned = server().func_184103_al().respawn(p, true);
        assertSame(helm, worn(respawned, HEAD).func_77973_b(), "kept on death");

        // The command flips the static bindingEnabled flag. The finally block turns it back on,
        // even after a failed assertion, so later tests still have binding.
        try {
            assertEquals(1, server().func_71187_D().func_71556_a(respawned, "/parasiticbeast binding_disable"));
            // With binding off, the helm moved to the hand can be dropped, and the next tick must
            // leave the head slot empty.
            respawned.func_184201_a(MAINHAND, worn(respawned, HEAD));
            respawned.func_184201_a(HEAD, ItemStack.field_190927_a);
            assertNotNull(respawned.dropHeldItem(true), "tossed");
            tick(respawned);
            assertTrue(worn(respawned, HEAD).func_190926_b(), "not recreated");
        } finally {
            SoulboundArmorHandler.bindingEnabled = true;
        }
    }

    /** The whole inventory's copies of an item. */
    private static List<ItemStack> copies(EntityPlayerMP p, Item item) {
        // Collects every stack whose item matches, across all slot indices the inventory reports.
        // The tests use the count to check that a piece exists exactly once.
        List<ItemStack> found = new ArrayList<>();
        for (int i = 0; i < p.field_71071_by.func_70302_i_(); i++) {
            if (p.field_71071_by.func_70301_a(i).func_77973_b() == item) found.add(p.field_71071_by.func_70301_a(i));
        }
        return found;
    }

    @Test
    void soulboundPieceKeptOnceWithItsDataThroughAChestAndADuplicate() {
        Item helm = item("srparasites:armor_helm");
        ItemStack worn = new ItemStack(helm);
        // Damage 5 marks this particular stack, so the test can tell it apart from a freshly made
        // replacement.
        worn.func_77964_b(5);
        EntityPlayerMP p = lonePlayer();
        p.func_184201_a(HEAD, worn);
        tick(p);
        // A one-slot container whose use check always passes. It is set as the player's open
        // container so the binding logic finds the helm in its slot.
        Container chest = new Container() {
            { func_75146_a(new Slot(new InventoryCrafting(this, 1, 1), 0, 0, 0)); }
            @Override public boolean func_75145_c(EntityPlayer player) { return true; }
        };
        p.field_71070_bA = chest;
        chest.field_75151_b.get(0).func_75215_d(worn); // taken off into the open chest
        p.func_184201_a(HEAD, ItemStack.field_190927_a);
        // After two ticks the slot must be empty and the player must hold exactly one helm, still
        // at damage 5. That proves the original was pulled back rather than a blank one created.
        tick(p);
        tick(p);
        assertTrue(chest.field_75151_b.get(0).func_75211_c().func_190926_b(), "pulled back");
        assertEquals(1, copies(p, helm).size());
        assertEquals(5, copies(p, helm).get(0).func_77952_i(), "the piece itself, no blank copy");

        // A blank copy worn and the learned piece in the main inventory: the blank one goes.
        EntityPlayerMP q = lonePlayer();
        // The helm with learned "mob" data goes in main slot 5 and is ticked once before a blank
        // helm is worn. Only the learned one may remain afterwards.
        ItemStack adapted = new ItemStack(helm);
        adapted.func_77982_d(learned("mob", 9));
        q.field_71071_by.field_70462_a.set(5, adapted);
        tick(q);
        q.func_184201_a(HEAD, new ItemStack(helm));
        tick(q);
        assertEquals(1, copies(q, helm).size());
        assertTrue(copies(q, helm).get(0).func_77978_p().func_74764_b("sprresistances"), "the learned piece stays");
    }

    @Test
    void regenerationCyclesByEachPlayersOwnTicks() {
        // Runs once for the living set and once for the beast set. Each run has a second player in
        // the same set ticking in step with the first.
        for (boolean beast : new boolean[] { false, true }) {
            EntityPlayerMP p = lonePlayer(), other = lonePlayer();
            wearSet(p, beast);
            wearSet(other, beast);
            // One cycle is the on-time plus the delay. Over two cycles, the longest unbroken run
            // with regeneration must equal the on-time. For example, on 100 and delay 200 loop 600
            // ticks and expect a longest run of 100.
            int on = beast ? sentientArmorRegenerationDuration : livingArmorRegenerationDuration;
            int cycle = on + (beast ? sentientArmorRegenerationDelay : livingArmorRegenerationDelay);
            int run = 0, longest = 0;
            for (int t = 0; t < 2 * cycle; t++) {
                // The effect is removed before every tick, so it only counts on ticks where the
                // armour adds it again. A tick without it resets the run to 0.
                p.func_184589_d(MobEffects.field_76428_l);
                tick(p);
                tick(other);
                run = p.func_70644_a(MobEffects.field_76428_l) ? run + 1 : 0;
                longest = Math.max(longest, run);
            }
            assertEquals(on, longest, "regeneration stays on for its configured ticks while another player plays");
        }
    }

    @Test
    void learnedAdaptationFollowsAPieceIntoItsBeastForm() {
        EntityPlayerMP p = lonePlayer();
        // The living chest carries learned data. After awakening and putting on a beast helm, the
        // next tick turns the chest into its beast form. Both resistance keys must match the
        // original's, and the helm, which had none, gains none.
        ItemStack chest = stack("srparasites:armor_chest");
        chest.func_77982_d(learned("mob", 9));
        p.func_184201_a(CHEST, chest);
        tick(p);
        grant(p, "02_awakening");
        p.func_184201_a(HEAD, stack("srparasites:armor_helm_sentient"));
        tick(p);
        ItemStack beast = worn(p, CHEST);
        assertSame(item("srparasites:armor_chest_sentient"), beast.func_77973_b());
        assertEquals(chest.func_77978_p().func_74781_a("sprresistances"), beast.func_77978_p().func_74781_a("sprresistances"));
        assertEquals(chest.func_77978_p().func_74781_a("sprresistancei"), beast.func_77978_p().func_74781_a("sprresistancei"));
        assertFalse(worn(p, HEAD).func_77978_p().func_74764_b("sprresistances"), "another slot keeps its own (none)");
    }

    @Test
    void enflamedFireHitsTeachTheArmourNothing() {
        EntityPlayerMP p = lonePlayer();
        wearSet(p, true);
        ItemStack chest = worn(p, CHEST);
        chest.func_77982_d(learned("onFire", 3));
        // Snapshot of the chest's learned "onFire" data before any hit. The two SRP chance fields
        // and the world random are saved so the outer finally can restore them.
        NBTTagCompound before = chest.func_77978_p().func_74737_b();
        float living = SRPConfig.livingChanceLe, sentient = SRPConfig.sentientChanceLe;
        Random random = world().field_73012_v;
        world().field_73012_v = new Random() {
            @Override public float nextFloat() { return 0.0F; } // SRP's roll to learn always succeeds
        };
        try {
            // An Enflamed fire hit of 15 must leave the compound exactly as it was, and afterwards
            // the sentient chance field must read 0.5.
            p.func_70690_d(new PotionEffect(ModEffects.ENFLAMED, 200, 0));
            p.func_70097_a(DamageSource.ON_FIRE, 15);
            assertEquals(before, chest.func_77978_p());
            assertEquals(0.5F, SRPConfig.sentientChanceLe);

            p.func_184589_d(ModEffects.ENFLAMED);
            p.field_70172_ad = 0;
            p.func_70097_a(DamageSource.ON_FIRE, 15);
            // The same hit without Enflamed does change the compound. That proves the rigged
            // random really lets SRP learn, so the earlier unchanged result comes from Enflamed.
            assertNotEquals(before, chest.func_77978_p(), "not Enflamed: SRP learns the hit");

            // Another mod cancels an Enflamed fire hit: what the armour learned is back all the same.
            NBTTagCompound learnedNow = chest.func_77978_p().func_74737_b();
            Object canceller = new Object() {
                @SubscribeEvent public void cancel(LivingHurtEvent event) { event.setCanceled(true); }
            };
            // The cancelling handler is registered on the Forge bus for a single hit. The inner
            // finally unregisters it so it cannot cancel damage in other tests.
            MinecraftForge.EVENT_BUS.register(canceller);
            try {
                p.func_70690_d(new PotionEffect(ModEffects.ENFLAMED, 200, 0));
                p.field_70172_ad = 0;
                p.func_70097_a(DamageSource.ON_FIRE, 15);
                // Even with the hurt event cancelled, the compound must equal the data learned
                // before this Enflamed hit.
                assertEquals(learnedNow, chest.func_77978_p());
            } finally {
                MinecraftForge.EVENT_BUS.unregister(canceller);
            }
        } finally {
            // Restores the world random and both chance fields, since they are global and shared
            // by every later test.
            world().field_73012_v = random;
            SRPConfig.livingChanceLe = living;
            SRPConfig.sentientChanceLe = sentient;
        }
    }
}
