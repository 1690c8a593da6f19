/*
 * Simulates key presses, client ticks and server ticks to check three client behaviours. The
 * enflaming key sends a request that the server answers in chat, and keys do nothing without a
 * client player or a suitable held item. While the tearing tentacle is held, its swings play the L
 * then R sounds, clear the click counter and lower the attack-speed floor, and releasing it
 * restores both. The seeking shot draws a particle trail from the eye that retracts after a hit,
 * or wobbles and then retracts after a miss. Each test runs inside withClientsPlayer at its own x
 * coordinate and works on the server player it is given.
 */
package com.rennovex.parasiticbeast.client;

import static org.junit.jupiter.api.Assertions.*;

import bettercombat.mod.util.ConfigurationHandler;

import com.rennovex.parasiticbeast.GameTest;
import com.rennovex.parasiticbeast.items.ItemMorphedSeekingTentacle;
import com.rennovex.parasiticbeast.items.ModItems;
import com.rennovex.parasiticbeast.sounds.ModSounds;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.particle.Particle;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;

import org.junit.jupiter.api.Test;
import org.lwjgl.input.Keyboard;

/** J50 key bindings, J52 tearing swings and their patchers, J55 the seeking shot's particle trail. */
class ClientInputTest extends GameTest {

    /**
     * Runs a render tick and a game tick with the key held so the client's key handling sees the
     * press, then releases the key and runs another render tick so the key does not stay down for
     * the next press. Key codes are passed through unchanged, including the negative ones some
     * callers use.
     */
    private static void press(int key) {
        mc().pressKey(key);
        mc().runRenderTick();
        mc().runTick();
        mc().releaseKey(key);
        mc().runRenderTick();
    }

    @Test
    void enflamingKeyReachesTheServerAndKeysWithoutPlayerOrToolDoNothing() {
        // Kept so the finally block can put the client player back after it is set to null further
        // down.
        EntityPlayerSP client = mc().field_71439_g;
        // The message object is captured so the final assertSame can show that none of the presses
        // put a new message on the overlay.
        String overlay = mc().field_71456_v.overlayMessage;
        ItemStack tentacle = new ItemStack(ModItems.MORPHED_SLASHING_TENTACLE);
        withClientsPlayer(-43000.5, 0.5, twin -> {
            // Chat size before the test; the period key must add exactly one message, and the
            // later presses must add none.
            int chat = twin.chat.size();
            press(Keyboard.KEY_PERIOD);
            // The server has to tick before the packet the key sent is handled and its chat reply
            // exists.
            server().tick();
            assertEquals(chat + 1, twin.chat.size());
            assertTrue(twin.chat.get(chat).getUnformattedText().contains("Birth of an Infected Phoenix"), "the server's reply");

            // The tentacle goes into the server player's hand, and the client tick that follows
            // lets the client see it before the next presses.
            twin.setHeldItem(EnumHand.MAIN_HAND, tentacle);
            mc().runTick();
            // The finally block restores the client player even if a press throws, so later tests
            // still have one.
            try {
                press(Keyboard.KEY_COMMA); // not a mining tool
                press(-99); // soulbind without sneaking
                // With no client player, the next two presses must send nothing and must not
                // throw.
                mc().field_71439_g = null;
                press(Keyboard.KEY_COMMA);
                press(Keyboard.KEY_PERIOD);
            } finally {
                mc().field_71439_g = client;
            }
            // This extra server tick would deliver any packet the presses above sent, so the chat
            // count below covers all of them.
            server().tick();
            assertSame(overlay, mc().field_71456_v.overlayMessage);
            assertFalse(tentacle.func_77942_o(), "not soulbound");
            assertEquals(chat + 1, twin.chat.size(), "no packet reached the server");
        });
    }

    @Test
    void tearingSwingsSoundLThenRAndAnAirClickThrustsOnTheServer() throws Exception {
        // The click counter is a private field of Minecraft, so it is set and read through
        // reflection to see whether the handler clears it.
        Field clicks = Minecraft.class.getDeclaredField("field_71429_W");
        clicks.setAccessible(true);
        // The configured floor is saved and written back in the outer finally block, because this
        // test overwrites a static setting that other tests share.
        int floor = ConfigurationHandler.minimumAttackSpeedTicks;
        try {
            withClientsPlayer(-40000.5, 0.5, twin -> {
                try {
                    mc().runTick(); // any speed patcher left on by an earlier test restores now
                    // Using 17 keeps both effects visible: the handler lowers the floor to 5 while
                    // the tentacle is held and puts 17 back when it is put away.
                    ConfigurationHandler.minimumAttackSpeedTicks = 17;
                    wearSet(twin, false);
                    twin.setHeldItem(EnumHand.MAIN_HAND, new ItemStack(ModItems.MORPHED_TEARING_TENTACLE));
                    mc().runTick();
                    // The mob stands 3 blocks ahead of the player (z 3.5 against 0.5), so the
                    // thrust from the air attack can reach it.
                    EntityLiving mob = newMob(-40000.5, 64, 3.5);
                    // With no target under the cursor, the first press counts as an attack into
                    // the air.
                    mc().field_147125_j = null;
                    // These are the sounds recorded by the client's world; the count taken next
                    // limits the later comparison to sounds this test plays.
                    List<World.Sound> sounds = mc().field_71439_g.field_70170_p.sounds;
                    int before = sounds.size();
                    // The counter is set to 10 so that the handler resetting it to 0 shows up.
                    clicks.setInt(mc(), 10);

                    press(-100); // attack key into the air
                    server().tick();
                    assertTrue(mob.func_110143_aJ() < mob.func_110138_aP(), "the air attack packet made the server thrust");
                    assertEquals(0, clicks.getInt(mc()), "click counter cleared while the tentacle is held");
                    assertEquals(5, ConfigurationHandler.minimumAttackSpeedTicks, "Immersive Combat's floor overridden");

                    mc().field_147125_j = mob; // the second swing starts on a target
                    press(-100);
                    mc().runTick();
                    List<SoundEvent> played = new ArrayList<>();
                    // The played sounds are collected in order and must be exactly these two: the
                    // first swing, made without a target, plays the L non-impact sound, and the
                    // second, made on the mob, plays the R impact sound.
                    for (World.Sound s : sounds.subList(before, sounds.size())) played.add(s.sound);
                    assertEquals(Arrays.asList(ModSounds.TEAR_L_IMPACTNOT, ModSounds.TEAR_R_IMPACT), played);

                    // After the hand is emptied and the client ticks, the floor is back at 17 and
                    // the counter keeps its 10, so both overrides apply only while the tentacle is
                    // held.
                    twin.setHeldItem(EnumHand.MAIN_HAND, ItemStack.field_190927_a);
                    clicks.setInt(mc(), 10);
                    mc().runTick();
                    assertEquals(17, ConfigurationHandler.minimumAttackSpeedTicks, "restored once put away");
                    assertEquals(10, clicks.getInt(mc()));
                } catch (IllegalAccessException e) {
                    // Rethrowing the reflection failure as an AssertionError makes it fail the
                    // test instead of being swallowed.
                    throw new AssertionError(e);
                }
            });
        } finally {
            // These three fields are reset whether or not the test passed, because they are shared
            // with other tests.
            ConfigurationHandler.minimumAttackSpeedTicks = floor;
            clicks.setInt(mc(), 0);
            mc().field_147125_j = null;
        }
    }

    private static void assertAt(Vec3d expected, Particle p) {
        // Each axis is compared separately, with a tolerance of 1e-6.
        assertEquals(expected.field_72450_a, p.posX, 1e-6);
        assertEquals(expected.field_72448_b, p.posY, 1e-6);
        assertEquals(expected.field_72449_c, p.posZ, 1e-6);
    }

    /** A fully drawn seeking shot of the player, the server ticking until it hits or misses. */
    private static void shootSeeking(EntityPlayerMP p) {
        // Starts using the item, ticks the server for FULL_CHARGE_TICKS so the charge is full, and
        // then ends the use to fire the shot.
        p.rightClickItem(EnumHand.MAIN_HAND);
        for (int i = 0; i < ItemMorphedSeekingTentacle.FULL_CHARGE_TICKS; i++) server().tick();
        p.func_184597_cx();
        // Five server ticks give the shot time to hit or miss before the caller checks the result.
        for (int i = 0; i < 5; i++) server().tick();
    }

    @Test
    void theServersPacketsDrawTheSeekingShotsRetractOrWobbleOnTheClient() {
        // The client's live particle list; its size before and after each shot gives the number of
        // particles the shot spawned.
        List<Particle> particles = mc().field_71452_i.particles;
        withClientsPlayer(-41000.5, 0.5, p -> {
            wearSet(p, false);
            p.setHeldItem(EnumHand.MAIN_HAND, new ItemStack(ModItems.MORPHED_SEEKING_TENTACLE));
            // The mob stands 10 blocks ahead, in the line of the shot.
            EntityLiving mob = newMob(-41000.5, 64, 10.5);
            // The eye position at partial tick 1.0; both the burst and the end of the retract must
            // sit exactly here.
            Vec3d eye = mc().field_71439_g.func_174824_e(1.0F);
            int before = particles.size();
            shootSeeking(p);
            assertTrue(mob.func_110143_aJ() < mob.func_110138_aP(), "a hit");
            mc().runTick();
            // One tick's retract frame is taken to be 9 particles; what remains is the burst,
            // which must be longer than 2 particles.
            int burst = particles.size() - before - 9;
            assertTrue(burst > 2, "no path recorded on the client: a straight burst, then the retract");
            assertAt(eye, particles.get(before));
            for (int i = 0; i < 20; i++) mc().runTick();
            // Worked count: after the first client tick the list holds before + burst + 9. The 20
            // ticks that follow add only 171 more, which is 19 frames of 9. So the 20 frames of
            // retract include the one from the first tick, and nothing more is spawned once the
            // retract ends.
            assertEquals(before + burst + 20 * 9, particles.size(), "20 ticks of retract, then done");
            // The first particle of the last frame is at the eye, so the retract ends back at the
            // player.
            assertAt(eye, particles.get(particles.size() - 9));

            // With the mob removed and a block placed ahead on the path, the second shot has
            // nothing to hit and misses.
            mob.func_70106_y();
            world().func_175656_a(new BlockPos(-41001, 65, 10), Blocks.field_150346_d.func_176223_P());
            before = particles.size();
            shootSeeking(p);
            mc().runTick();
            burst = particles.size() - before - 9;
            assertAt(eye, particles.get(before));
            for (int i = 0; i < 40; i++) mc().runTick();
            // A miss takes 40 frames of 9 particles, 20 of wobble followed by 20 of retract,
            // counted in the same way as the hit above.
            assertEquals(before + burst + 40 * 9, particles.size(), "a miss: 20 ticks of wobble, then 20 of retract");
        });
    }
}
