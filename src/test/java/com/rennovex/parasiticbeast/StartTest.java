/*
 * Checks the start of the mod in the game GameTest loads once for all tests.
 * loadRegistersEverything counts the mod's registry entries, packets, key bindings and event-bus
 * handlers, then follows every registered name to the shipped models, textures and sounds it
 * needs. configFilesAreWrittenAndEditsAreApplied edits the seeking damage in Weapons.cfg on disk
 * and in memory and checks the item's damage follows. commandSwitchesSoulbinding runs the mod's
 * command as operator and non-operator. Because the game is shared, each test that changes config
 * or soulbinding state restores it in a finally block.
 */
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

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.command.CommandHandler;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.config.Configuration;
import net.minecraftforge.fml.client.event.ConfigChangedEvent;
import net.minecraftforge.fml.common.registry.EntityRegistry;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.fml.common.registry.GameRegistry;
import net.minecraftforge.registries.IForgeRegistry;

import org.junit.jupiter.api.Test;

/** J01 load, J02 config files, J03 the command. */
class StartTest extends GameTest {

    /**
     * Only keys whose namespace equals the mod id are counted, so entries of minecraft or
     * srparasites in the same registry do not change the totals.
     */
    private static long countOfMod(IForgeRegistry<?> registry) {
        return registry.getKeys().stream().filter(k -> k.func_110624_b().equals(ParasiticBeastMod.MODID)).count();
    }

    /**
     * The lambda opens a new stream for each iterator() call, so the returned Iterable can be
     * looped more than once.
     */
    private static Iterable<ResourceLocation> keysOfMod(IForgeRegistry<?> registry) {
        return () -> registry.getKeys().stream().filter(k -> k.func_110624_b().equals(ParasiticBeastMod.MODID)).iterator();
    }

    /** The file assets/domain/folder+path+extension on the class path, for the name "domain:path". */
    private static URL asset(String name, String folder, String extension) {
        ResourceLocation location = new ResourceLocation(name);
        // Example: name "parasiticbeast:burning_core", folder "models/item/", extension ".json"
        // give "/assets/parasiticbeast/models/item/burning_core.json"; with empty folder and
        // extension, "parasiticbeast:models" gives "/assets/parasiticbeast/models".
        String path = "/assets/" + location.func_110624_b() + "/" + folder + location.func_110623_a() + extension;
        // This assertion makes every call a check: a missing file fails the test with its path in
        // the message.
        assertNotNull(StartTest.class.getResource(path), path + " is shipped");
        return StartTest.class.getResource(path);
    }

    private static JsonObject json(URL url) throws Exception {
        // The reader is closed by try-with-resources; the top-level JSON value must be an object,
        // or getAsJsonObject throws.
        try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
            return new JsonParser().parse(reader).getAsJsonObject();
        }
    }

    @Test
    void loadRegistersEverything() throws Exception {
        assertEquals(50, countOfMod(ForgeRegistries.ITEMS), "49 items and the purifier's item block");
        assertEquals(8, countOfMod(ForgeRegistries.RECIPES));
        assertSame(ModItems.BURNING_CORE, ForgeRegistries.ITEMS.getValue(new ResourceLocation("parasiticbeast:burning_core")));
        assertNotNull(ForgeRegistries.BLOCKS.getValue(new ResourceLocation("parasiticbeast:liquid_purifier")));
        assertSame(TileEntityLiquidPurifier.class, GameRegistry.getTileEntityClass(new ResourceLocation("parasiticbeast:liquid_purifier")));
        assertEquals(6, countOfMod(ForgeRegistries.POTIONS));
        assertEquals(9, countOfMod(ForgeRegistries.SOUND_EVENTS));
        assertNotNull(EntityRegistry.getEntry(EntityTentacleShot.class));
        assertNotNull(EntityRegistry.getEntry(EntityFlameShot.class));
        // Six message types are expected on the mod's network channel.
        assertEquals(6, PacketHandler.INSTANCE.getMessageTypes().size());
        List<KeyBinding> keys = Arrays.asList(mc().field_71474_y.field_74324_K);
        // The three mod keys must be in the client settings' key binding array, the list the
        // controls screen works from.
        assertTrue(keys.containsAll(Arrays.asList(KeyBindings.CYCLE_MINING_MODE, KeyBindings.TOGGLE_SOULBIND, KeyBindings.TOGGLE_ENFLAMING)));

        List<Class<?>> onBus = new ArrayList<>();
        // Registered entries are either class objects or handler instances, so both are turned
        // into a class before the containment check below.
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

        // the art the registered names need: models, the textures of every shipped model, sounds
        for (ResourceLocation item : keysOfMod(ForgeRegistries.ITEMS)) {
            // The model is looked up for metadata 0 only; a null means the item was never given a
            // model.
            ModelResourceLocation model = ModelLoader.getCustomModel(ForgeRegistries.ITEMS.getValue(item), 0);
            assertNotNull(model, item + " has its model set");
            // The model name is rebuilt as domain:path and must exist under models/item.
            asset(model.func_110624_b() + ":" + model.func_110623_a(), "models/item/", ".json");
        }
        for (ResourceLocation block : keysOfMod(ForgeRegistries.BLOCKS)) {
            // Every variant in a block's blockstate file must name a model shipped under
            // models/block.
            for (Map.Entry<String, JsonElement> variant : json(asset(block.toString(), "blockstates/", ".json")).getAsJsonObject("variants").entrySet()) {
                asset(variant.getValue().getAsJsonObject().get("model").getAsString(), "models/block/", ".json");
            }
        }
        // This walks every .json under the mod's models folder, including models no registered
        // name points to, so each one's textures are checked.
        try (Stream<Path> files = Files.walk(Paths.get(asset("parasiticbeast:models", "", "").toURI()))) {
            for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".json"))::iterator) {
                JsonObject textures = json(file.toUri().toURL()).getAsJsonObject("textures");
                // A model without a "textures" object names no texture and is skipped.
                if (textures == null) continue;
                for (Map.Entry<String, JsonElement> texture : textures.entrySet()) {
                    // Example: a texture "parasiticbeast:items/burning_core" must exist as
                    // /assets/parasiticbeast/textures/items/burning_core.png.
                    asset(texture.getValue().getAsString(), "textures/", ".png");
                }
            }
        }
        JsonObject sounds = json(asset("parasiticbeast:sounds", "", ".json"));
        for (ResourceLocation sound : keysOfMod(ForgeRegistries.SOUND_EVENTS)) {
            // sounds.json is keyed by the sound's path without its namespace.
            assertTrue(sounds.has(sound.func_110623_a()), sound + " is in sounds.json");
            for (JsonElement file : sounds.getAsJsonObject(sound.func_110623_a()).getAsJsonArray("sounds")) {
                // Each file listed for a sound must exist under sounds/ with the .ogg extension.
                asset(file.getAsString(), "sounds/", ".ogg");
            }
        }
    }

    @Test
    void configFilesAreWrittenAndEditsAreApplied() throws Exception {
        File dir = new File(GAME_DIR, "config/parasiticbeast");
        for (String name : new String[] { "ArmorStats", "Weapons", "Tools", "General" }) {
            // Loading the mod must have written all four config files.
            assertTrue(new File(dir, name + ".cfg").isFile(), name + ".cfg written");
        }
        File weapons = new File(dir, "Weapons.cfg");
        String text = new String(Files.readAllBytes(weapons.toPath()), StandardCharsets.UTF_8);
        // The default seeking damage is 320; the whole file text is shown if the assertion fails.
        assertTrue(text.contains("I:\"Seeking Damage\"=320"), text);
        try {
            Files.write(weapons.toPath(), text.replace("I:\"Seeking Damage\"=320", "I:\"Seeking Damage\"=100")
                    .getBytes(StandardCharsets.UTF_8));
            // Re-reading the config folder after the disk edit must change the item's damage to
            // 100.0.
            ParasiticBeastWeaponsConfig.init(new File(GAME_DIR, "config"));
            assertEquals(100.0, ItemMorphedSeekingTentacle.ATTACK_DAMAGE);
        } finally {
            // The original text is written back and re-read, so later tests see the default of 320
            // again.
            Files.write(weapons.toPath(), text.getBytes(StandardCharsets.UTF_8));
            ParasiticBeastWeaponsConfig.init(new File(GAME_DIR, "config"));
        }
        assertEquals(320.0, ItemMorphedSeekingTentacle.ATTACK_DAMAGE);

        // An edit made in memory (as a config screen makes it), then the config-changed event: applied and saved.
        Field field = ParasiticBeastWeaponsConfig.class.getDeclaredField("config");
        // The Configuration is read through reflection, which lets the test edit it in memory as a
        // config screen would.
        field.setAccessible(true);
        Configuration config = (Configuration) field.get(null);
        try {
            // get returns the existing property (320 is only its default) and set changes it in
            // memory, not yet on disk.
            config.get("4 - morphed seeking tentacle", "Seeking Damage", 320).set(100);
            // The event carries the mod id; the check below shows the new value applied to the
            // item's damage.
            MinecraftForge.EVENT_BUS.post(new ConfigChangedEvent.OnConfigChangedEvent(ParasiticBeastMod.MODID));
            assertEquals(100.0, ItemMorphedSeekingTentacle.ATTACK_DAMAGE);
            // The config-changed handling must also have saved the new value to Weapons.cfg.
            assertTrue(new String(Files.readAllBytes(weapons.toPath()), StandardCharsets.UTF_8).contains("I:\"Seeking Damage\"=100"));
        } finally {
            Files.write(weapons.toPath(), text.getBytes(StandardCharsets.UTF_8));
            ParasiticBeastWeaponsConfig.init(new File(GAME_DIR, "config"));
        }
    }

    @Test
    void commandSwitchesSoulbinding() {
        EntityPlayerMP op = newPlayer(), player = newPlayer();
        // Permission level 4 makes this player an operator for the command's permission check.
        op.permissionLevel = 4; // made an operator
        CommandHandler commands = (CommandHandler) server().func_71187_D();
        try {
            // A result of 0 means the command did not run for the non-operator, so soulbinding
            // stays on.
            assertEquals(0, commands.func_71556_a(player, "/parasiticbeast binding_disable"));
            assertTrue(SoulboundArmorHandler.bindingEnabled, "a player who is no operator is refused");
            assertEquals(1, commands.func_71556_a(op, "/parasiticbeast binding_disable"));
            assertFalse(SoulboundArmorHandler.bindingEnabled);
            assertEquals(1, commands.func_71556_a(op, "/parasiticbeast binding_enable"));
            assertTrue(SoulboundArmorHandler.bindingEnabled);
            // Only the operator's two successful runs reply to it; the refusal went to the other
            // player.
            assertEquals(2, op.chat.size(), "one reply each");

            // An unknown subcommand returns 0 and sends the usage text as the operator's third
            // chat line (index 2), leaving soulbinding unchanged.
            assertEquals(0, commands.func_71556_a(op, "/parasiticbeast binding_maybe"));
            assertTrue(op.chat.get(2).getUnformattedText().contains("/parasiticbeast <binding_enable|binding_disable>"));
            assertTrue(SoulboundArmorHandler.bindingEnabled);

            // Tab completion lists only subcommands starting with the typed prefix, in the order
            // enable then disable.
            assertEquals(Arrays.asList("binding_enable", "binding_disable"), commands.getTabCompletions(op, "/parasiticbeast b", null));
            assertEquals(Arrays.asList("binding_disable"), commands.getTabCompletions(op, "/parasiticbeast binding_d", null));
        } finally {
            // Set back to true so later tests start with soulbinding on, even if an assertion
            // failed midway.
            SoulboundArmorHandler.bindingEnabled = true;
        }
    }
}
