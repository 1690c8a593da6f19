package com.rennovex.parasiticbeast.client;

import static org.junit.jupiter.api.Assertions.*;

import bettercombat.mod.util.ConfigurationHandler;

import com.rennovex.parasiticbeast.GameTest;
import com.rennovex.parasiticbeast.entities.EntityTentacleShot;
import com.rennovex.parasiticbeast.items.ModItems;
import com.rennovex.parasiticbeast.network.MessageTentacleParticle;
import com.rennovex.parasiticbeast.network.PacketHandler;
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
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.EnumHand;
import net.minecraft.util.SoundEvent;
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

    @Test
    void retractWalksTheRecordedPathAndAnUnrecordedShotBurstsStraight() {
        EntityPlayerSP client = mc().field_71439_g;
        List<Particle> particles = mc().field_71452_i.particles;
        Vec3d eye = client.func_174824_e(1.0F);
        EntityTentacleShot shot = new EntityTentacleShot(mc().field_71441_e);
        shot.func_70107_b(eye.field_72450_a + 2, eye.field_72448_b, eye.field_72449_c);
        shot.field_70159_w = 1.0;
        mc().field_71441_e.func_72838_d(shot);
        for (int i = 0; i < 4; i++) mc().runTick();
        Vec3d end = shot.func_174791_d();
        shot.func_70106_y();
        int before = particles.size();
        PacketHandler.INSTANCE.sendTo(MessageTentacleParticle.retractOnly(end.field_72450_a + 1, end.field_72448_b, end.field_72449_c,
                client.func_145782_y(), shot.func_145782_y()), clientsServerPlayer());
        mc().runTick();
        assertEquals(before + 9, particles.size(), "no straight burst: the shot's path was recorded");
        assertAt(end, particles.get(before));
        for (int i = 0; i < 20; i++) mc().runTick();
        assertEquals(before + 180, particles.size(), "20 ticks of retract, then done");
        assertAt(eye, particles.get(before + 171));

        before = particles.size();
        Vec3d miss = eye.func_72441_c(0, 0, 10);
        int neverSeen = new EntityTentacleShot(mc().field_71441_e).func_145782_y();
        PacketHandler.INSTANCE.sendTo(MessageTentacleParticle.wobbleRetract(miss.field_72450_a, miss.field_72448_b, miss.field_72449_c,
                client.func_145782_y(), neverSeen), clientsServerPlayer());
        mc().runTick();
        assertEquals(before + 11 + 9, particles.size(), "a straight burst of 11 from the eye, then the wobble");
        assertAt(eye, particles.get(before));
        assertAt(miss, particles.get(before + 10));
        assertEquals(0.0, particles.get(before + 10).motionY);
        for (int i = 0; i < 40; i++) mc().runTick();
        assertEquals(before + 11 + 40 * 9, particles.size(), "20 ticks of wobble, 20 of retract");

        before = particles.size();
        PacketHandler.INSTANCE.sendTo(MessageTentacleParticle.retractOnly(0, 0, 0, -1, neverSeen), clientsServerPlayer());
        mc().runTick();
        assertEquals(before, particles.size(), "unknown shooter: nothing");
    }
}
