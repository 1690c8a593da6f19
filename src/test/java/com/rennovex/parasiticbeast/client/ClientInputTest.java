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
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.EnumHand;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;

import org.junit.jupiter.api.Test;
import org.lwjgl.input.Keyboard;

/** J50 key bindings, J52 tearing swings and their patchers, J55 the seeking shot's particle trail. */
class ClientInputTest extends GameTest {

    private static void press(int key) {
        mc().pressKey(key);
        mc().runRenderTick(0);
        mc().runTick();
        mc().releaseKey(key);
        mc().runRenderTick(0);
    }

    @Test
    void enflamingKeyReachesTheServerAndKeysWithoutPlayerOrToolDoNothing() {
        EntityPlayerMP twin = clientsServerPlayer();
        EntityPlayerSP client = mc().field_71439_g;
        ItemStack held = client.func_184614_ca();
        String overlay = mc().field_71456_v.overlayMessage;
        int chat = twin.chat.size();
        press(Keyboard.KEY_PERIOD);
        server().tick();
        assertEquals(chat + 1, twin.chat.size());
        assertTrue(twin.chat.get(chat).getUnformattedText().contains("Birth of an Infected Phoenix"), "the server's reply");

        ItemStack tentacle = new ItemStack(ModItems.MORPHED_SLASHING_TENTACLE);
        try {
            client.setHeldItem(EnumHand.MAIN_HAND, tentacle);
            press(Keyboard.KEY_COMMA); // not a mining tool
            press(-99); // soulbind without sneaking
            mc().field_71439_g = null;
            press(Keyboard.KEY_COMMA);
            press(Keyboard.KEY_PERIOD);
        } finally {
            mc().field_71439_g = client;
            client.setHeldItem(EnumHand.MAIN_HAND, held);
        }
        server().tick();
        assertSame(overlay, mc().field_71456_v.overlayMessage);
        assertFalse(tentacle.func_77942_o(), "not soulbound");
        assertEquals(chat + 1, twin.chat.size(), "no packet reached the server");
    }

    private static final EntityEquipmentSlot[] ARMOUR = {
            EntityEquipmentSlot.HEAD, EntityEquipmentSlot.CHEST, EntityEquipmentSlot.LEGS, EntityEquipmentSlot.FEET };

    @Test
    void tearingSwingsSoundLThenRAndAnAirClickThrustsOnTheServer() throws Exception {
        EntityPlayerSP client = mc().field_71439_g;
        EntityPlayerMP twin = clientsServerPlayer();
        Field clicks = Minecraft.class.getDeclaredField("field_71429_W");
        clicks.setAccessible(true);
        int floor = ConfigurationHandler.minimumAttackSpeedTicks;
        ItemStack clientHeld = client.func_184614_ca(), twinHeld = twin.func_184614_ca();
        ItemStack[] armour = new ItemStack[4];
        for (int i = 0; i < 4; i++) armour[i] = twin.func_184582_a(ARMOUR[i]);
        List<PotionEffect> effects = new ArrayList<>(twin.func_70651_bq());
        Vec3d at = twin.func_174791_d();
        float yaw = twin.field_70177_z, pitch = twin.field_70125_A;
        try {
            client.setHeldItem(EnumHand.MAIN_HAND, ItemStack.field_190927_a);
            mc().runTick(); // any speed patcher left on by an earlier test restores now
            ConfigurationHandler.minimumAttackSpeedTicks = 17;
            client.setHeldItem(EnumHand.MAIN_HAND, new ItemStack(ModItems.MORPHED_TEARING_TENTACLE));
            wearSet(twin, false);
            twin.setHeldItem(EnumHand.MAIN_HAND, new ItemStack(ModItems.MORPHED_TEARING_TENTACLE));
            twin.func_70107_b(-40000.5, 64, 0.5);
            twin.field_70177_z = twin.field_70126_B = twin.field_70125_A = twin.field_70127_C = 0; // looks along +z
            EntityLiving mob = newMob(-40000.5, 64, 3.5);
            mc().field_147125_j = null;
            List<World.Sound> sounds = client.field_70170_p.sounds;
            int before = sounds.size();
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
            for (World.Sound s : sounds.subList(before, sounds.size())) played.add(s.sound);
            assertEquals(Arrays.asList(ModSounds.TEAR_L_IMPACTNOT, ModSounds.TEAR_R_IMPACT), played);

            client.setHeldItem(EnumHand.MAIN_HAND, ItemStack.field_190927_a);
            clicks.setInt(mc(), 10);
            mc().runTick();
            assertEquals(17, ConfigurationHandler.minimumAttackSpeedTicks, "restored once put away");
            assertEquals(10, clicks.getInt(mc()));
        } finally {
            ConfigurationHandler.minimumAttackSpeedTicks = floor;
            clicks.setInt(mc(), 0);
            mc().field_147125_j = null;
            client.setHeldItem(EnumHand.MAIN_HAND, clientHeld);
            twin.setHeldItem(EnumHand.MAIN_HAND, twinHeld);
            for (int i = 0; i < 4; i++) twin.func_184201_a(ARMOUR[i], armour[i]);
            twin.func_70107_b(at.field_72450_a, at.field_72448_b, at.field_72449_c);
            twin.field_70177_z = twin.field_70126_B = yaw;
            twin.field_70125_A = twin.field_70127_C = pitch;
            server().tick();
            for (PotionEffect e : new ArrayList<>(twin.func_70651_bq())) if (!effects.contains(e)) twin.func_184589_d(e.func_188419_a());
        }
    }

    private static void assertAt(Vec3d expected, Particle p) {
        assertEquals(expected.field_72450_a, p.posX, 1e-6);
        assertEquals(expected.field_72448_b, p.posY, 1e-6);
        assertEquals(expected.field_72449_c, p.posZ, 1e-6);
    }

    /** A fully drawn seeking shot of the player, the server ticking until it hits or misses. */
    private static void shootSeeking(EntityPlayerMP p) {
        p.rightClickItem(EnumHand.MAIN_HAND);
        for (int i = 0; i < ItemMorphedSeekingTentacle.FULL_CHARGE_TICKS; i++) server().tick();
        p.func_184597_cx();
        for (int i = 0; i < 5; i++) server().tick();
    }

    @Test
    void theServersPacketsDrawTheSeekingShotsRetractOrWobbleOnTheClient() {
        List<Particle> particles = mc().field_71452_i.particles;
        withClientsPlayer(-41000.5, 0.5, p -> {
            wearSet(p, false);
            p.setHeldItem(EnumHand.MAIN_HAND, new ItemStack(ModItems.MORPHED_SEEKING_TENTACLE));
            EntityLiving mob = newMob(-41000.5, 64, 10.5);
            Vec3d eye = mc().field_71439_g.func_174824_e(1.0F);
            int before = particles.size();
            shootSeeking(p);
            assertTrue(mob.func_110143_aJ() < mob.func_110138_aP(), "a hit");
            mc().runTick();
            int burst = particles.size() - before - 9;
            assertTrue(burst > 2, "no path recorded on the client: a straight burst, then the retract");
            assertAt(eye, particles.get(before));
            for (int i = 0; i < 20; i++) mc().runTick();
            assertEquals(before + burst + 20 * 9, particles.size(), "20 ticks of retract, then done");
            assertAt(eye, particles.get(particles.size() - 9));

            mob.func_70106_y();
            world().func_175656_a(new BlockPos(-41001, 65, 10), Blocks.field_150346_d.func_176223_P());
            before = particles.size();
            shootSeeking(p);
            mc().runTick();
            burst = particles.size() - before - 9;
            assertAt(eye, particles.get(before));
            for (int i = 0; i < 40; i++) mc().runTick();
            assertEquals(before + burst + 40 * 9, particles.size(), "a miss: 20 ticks of wobble, then 20 of retract");
        });
    }
}
