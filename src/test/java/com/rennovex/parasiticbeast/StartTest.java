package com.rennovex.parasiticbeast;

import static org.junit.jupiter.api.Assertions.*;

import com.rennovex.parasiticbeast.client.KeyBindings;
import com.rennovex.parasiticbeast.config.ParasiticBeastToolsConfig;
import com.rennovex.parasiticbeast.config.ParasiticBeastWeaponsConfig;
import com.rennovex.parasiticbeast.entities.EntityFlameShot;
import com.rennovex.parasiticbeast.entities.EntityTentacleShot;
import com.rennovex.parasiticbeast.events.*;
import com.rennovex.parasiticbeast.items.ItemMorphedSeekingTentacle;
import com.rennovex.parasiticbeast.items.ModItems;
import com.rennovex.parasiticbeast.network.PacketHandler;
import com.rennovex.parasiticbeast.tileentities.TileEntityLiquidPurifier;
import com.rennovex.sentientprotection.events.SentientArmorDamageHandler;
import com.rennovex.sentientprotection.events.SentientChipDamageGuard;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.client.settings.KeyBinding;
import net.minecraft.command.CommandHandler;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.eventhandler.Cancelable;
import net.minecraftforge.fml.common.eventhandler.Event;
import net.minecraftforge.fml.common.eventhandler.EventBus;
import net.minecraftforge.fml.common.eventhandler.EventPriority;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.registry.EntityRegistry;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.fml.common.registry.GameRegistry;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.event.RegistryEvent;
import net.minecraft.item.Item;

import org.junit.jupiter.api.Test;

/** J01 load, J02 config files, J03 the command, and the event-bus rules the jobs rest on. */
class StartTest extends GameTest {

    private static long countOfMod(IForgeRegistry<?> registry) {
        return registry.getKeys().stream().filter(k -> k.func_110624_b().equals(ParasiticBeastMod.MODID)).count();
    }

    @Test
    void loadRegistersEverything() {
        assertEquals(50, countOfMod(ForgeRegistries.ITEMS), "49 items and the purifier's item block");
        assertEquals(8, countOfMod(ForgeRegistries.RECIPES));
        assertSame(ModItems.BURNING_CORE, ForgeRegistries.ITEMS.getValue(new ResourceLocation("parasiticbeast:burning_core")));
        assertNotNull(ForgeRegistries.BLOCKS.getValue(new ResourceLocation("parasiticbeast:liquid_purifier")));
        assertSame(TileEntityLiquidPurifier.class, GameRegistry.getTileEntityClass(new ResourceLocation("parasiticbeast:liquid_purifier")));
        assertEquals(6, countOfMod(ForgeRegistries.POTIONS));
        assertEquals(9, countOfMod(ForgeRegistries.SOUND_EVENTS));
        assertNotNull(EntityRegistry.getEntry(EntityTentacleShot.class));
        assertNotNull(EntityRegistry.getEntry(EntityFlameShot.class));
        assertEquals(6, PacketHandler.INSTANCE.getMessageTypes().size());
        List<KeyBinding> keys = Arrays.asList(mc().field_71474_y.field_74324_K);
        assertTrue(keys.containsAll(Arrays.asList(KeyBindings.CYCLE_MINING_MODE, KeyBindings.TOGGLE_SOULBIND, KeyBindings.TOGGLE_ENFLAMING)));

        List<Class<?>> onBus = new ArrayList<>();
        for (Object o : MinecraftForge.EVENT_BUS.getRegistered()) onBus.add(o instanceof Class ? (Class<?>) o : o.getClass());
        for (Class<?> handler : Arrays.asList(AOEMiningHandler.class, AdaptationPersistenceHandler.class,
                AnvilCoreInfusionHandler.class, AwakeningHandler.class, BloodExtractionHandler.class,
                BurningBuffStripHandler.class, ComboHandler.class, ContactChainHandler.class, DamageAmountCapHandler.class,
                DisembowelmentHandler.class, DraconiteCoreDropHandler.class, EnflamedAdaptationHandler.class,
                EnflamedHandler.class, FightFireWithFireHandler.class, FlamingTentacleMovementHandler.class,
                LethalityHandler.class, ParasiteBrainDropHandler.class, ParasiteCoatingDropHandler.class,
                ParasiteGatingHandler.class, ParasiticArmorSetBonus.class, ParasiticBeastArmorHandler.class,
                ParasiticBeastSetBonus.class, PenaltyHandler.class, PhoenixEnflamingHandler.class,
                PhoenixRebirthHandler.class, RadiationImmunityHandler.class, SoulboundArmorHandler.class,
                TentacleLifestealHandler.class, TentacleReachHandler.class, TentacleSoulbindHandler.class,
                TentacleSweepHandler.class, TentacleThrustHandler.class, TentacleTissueRepairHandler.class,
                ToolReachHandler.class, SentientArmorDamageHandler.class, SentientChipDamageGuard.class,
                KeyBindings.class, ModItems.class)) {
            assertTrue(onBus.contains(handler), handler.getSimpleName() + " is on the event bus");
        }
    }

    @Test
    void configFilesAreWrittenAndEditsAreApplied() throws Exception {
        File dir = new File(GAME_DIR, "config/parasiticbeast");
        for (String name : new String[] { "ArmorStats", "Weapons", "Tools", "General" }) {
            assertTrue(new File(dir, name + ".cfg").isFile(), name + ".cfg written");
        }
        File weapons = new File(dir, "Weapons.cfg");
        String text = new String(Files.readAllBytes(weapons.toPath()), StandardCharsets.UTF_8);
        assertTrue(text.contains("I:\"Seeking Damage\"=320"), text);
        try {
            Files.write(weapons.toPath(), text.replace("I:\"Seeking Damage\"=320", "I:\"Seeking Damage\"=100")
                    .getBytes(StandardCharsets.UTF_8));
            ParasiticBeastWeaponsConfig.init(new File(GAME_DIR, "config"));
            assertEquals(100.0, ItemMorphedSeekingTentacle.ATTACK_DAMAGE);
        } finally {
            Files.write(weapons.toPath(), text.getBytes(StandardCharsets.UTF_8));
            ParasiticBeastWeaponsConfig.init(new File(GAME_DIR, "config"));
        }
        assertEquals(320.0, ItemMorphedSeekingTentacle.ATTACK_DAMAGE);
    }

    @Test
    void commandSwitchesSoulbinding() {
        EntityPlayerMP op = newPlayer(), player = newPlayer();
        op.permissionLevel = 4; // made an operator
        CommandHandler commands = (CommandHandler) server().func_71187_D();
        try {
            assertEquals(0, commands.func_71556_a(player, "/parasiticbeast binding_disable"));
            assertTrue(SoulboundArmorHandler.bindingEnabled, "a player who is no operator is refused");
            assertEquals(1, commands.func_71556_a(op, "/parasiticbeast binding_disable"));
            assertFalse(SoulboundArmorHandler.bindingEnabled);
            assertEquals(1, commands.func_71556_a(op, "/parasiticbeast binding_enable"));
            assertTrue(SoulboundArmorHandler.bindingEnabled);
            assertEquals(2, op.chat.size(), "one reply each");

            assertEquals(0, commands.func_71556_a(op, "/parasiticbeast binding_maybe"));
            assertTrue(op.chat.get(2).getUnformattedText().contains("/parasiticbeast <binding_enable|binding_disable>"));
            assertTrue(SoulboundArmorHandler.bindingEnabled);

            assertEquals(Arrays.asList("binding_enable", "binding_disable"), commands.getTabCompletions(op, "/parasiticbeast b", null));
            assertEquals(Arrays.asList("binding_disable"), commands.getTabCompletions(op, "/parasiticbeast binding_d", null));
        } finally {
            SoulboundArmorHandler.bindingEnabled = true;
        }
    }

    // ---- the event bus rules the jobs rest on ----

    @Cancelable
    public static class Probe extends Event {
        final List<String> calls = new ArrayList<>();
    }

    public static class NotCancelable extends Event {}

    public static class Listeners {
        @SubscribeEvent(priority = EventPriority.LOW)
        public void low(Probe e) { e.calls.add("low"); }
        @SubscribeEvent(priority = EventPriority.HIGHEST)
        public void highest(Probe e) { e.calls.add("highest"); e.setCanceled(true); }
        @SubscribeEvent(priority = EventPriority.NORMAL, receiveCanceled = true)
        public void normal(Probe e) { e.calls.add("normal"); }
        final List<String> registries = new ArrayList<>();
        @SubscribeEvent
        public void items(RegistryEvent.Register<Item> e) { registries.add("items"); }
    }

    @Test
    void eventBusOrdersByPriorityAndSkipsCanceled() {
        EventBus bus = new EventBus();
        Listeners listeners = new Listeners();
        bus.register(listeners);
        Probe probe = new Probe();
        assertTrue(bus.post(probe));
        assertEquals(Arrays.asList("highest", "normal"), probe.calls, "LOW does not receive the canceled event");

        bus.post(new RegistryEvent.Register<>(ForgeRegistries.BLOCKS));
        assertTrue(listeners.registries.isEmpty(), "Register<Item> subscriber not called for Register<Block>");
        bus.post(new RegistryEvent.Register<>(ForgeRegistries.ITEMS));
        assertEquals(Arrays.asList("items"), listeners.registries);

        assertThrows(UnsupportedOperationException.class, () -> new NotCancelable().setCanceled(true));
    }
}
