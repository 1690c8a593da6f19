/*
 * Bootstraps the mod across the Forge lifecycle phases, and the annotation's before:srparasites
 * dependency makes FML load this mod ahead of srparasites. preInit loads four config files from
 * the shared config directory, rewrites the srparasites config file and applies runtime patches,
 * then registers packets, the GUI handler, client-only renderers and listeners, and two projectile
 * entities. init adds ore dictionary entries and registers every gameplay event handler on the
 * Forge bus. postInit runs the patches that need all mods initialised. serverStarting adds the
 * command and resets soulbound state each time a server starts.
 */
package com.rennovex.parasiticbeast;

import com.rennovex.parasiticbeast.client.KeyBindings;
import com.rennovex.parasiticbeast.client.ParasiticBeastGuiHandler;
import com.rennovex.parasiticbeast.client.TentacleChargeRenderHandler;
import com.rennovex.parasiticbeast.client.TentacleClientTicker;
import com.rennovex.parasiticbeast.client.render.RenderFlameShot;
import com.rennovex.parasiticbeast.client.render.RenderTentacleShot;
import com.rennovex.parasiticbeast.config.ParasiticBeastArmorConfig;
import com.rennovex.parasiticbeast.config.ParasiticBeastGeneralConfig;
import com.rennovex.parasiticbeast.config.ParasiticBeastToolsConfig;
import com.rennovex.parasiticbeast.config.ParasiticBeastWeaponsConfig;
import com.rennovex.parasiticbeast.entities.EntityFlameShot;
import com.rennovex.parasiticbeast.entities.EntityTentacleShot;
import com.rennovex.parasiticbeast.events.AOEMiningHandler;
import com.rennovex.parasiticbeast.events.AdaptationPersistenceHandler;
import com.rennovex.parasiticbeast.events.AnvilCoreInfusionHandler;
import com.rennovex.parasiticbeast.events.AwakeningHandler;
import com.rennovex.parasiticbeast.events.BloodExtractionHandler;
import com.rennovex.parasiticbeast.events.BurningBuffStripHandler;
import com.rennovex.parasiticbeast.events.ComboHandler;
import com.rennovex.parasiticbeast.events.ContactChainHandler;
import com.rennovex.parasiticbeast.events.DamageAmountCapHandler;
import com.rennovex.parasiticbeast.events.DisembowelmentHandler;
import com.rennovex.parasiticbeast.events.DraconiteCoreDropHandler;
import com.rennovex.parasiticbeast.events.EnflamedAdaptationHandler;
import com.rennovex.parasiticbeast.events.EnflamedHandler;
import com.rennovex.parasiticbeast.events.FightFireWithFireHandler;
import com.rennovex.parasiticbeast.events.FlamingTentacleMovementHandler;
import com.rennovex.parasiticbeast.events.ImmersiveCombatConfigPatcher;
import com.rennovex.parasiticbeast.events.LethalityHandler;
import com.rennovex.parasiticbeast.events.LureComponentOreDict;
import com.rennovex.parasiticbeast.events.ParasiteBrainDropHandler;
import com.rennovex.parasiticbeast.events.ParasiteCoatingDropHandler;
import com.rennovex.parasiticbeast.events.ParasiteGatingHandler;
import com.rennovex.parasiticbeast.events.ParasiticArmorSetBonus;
import com.rennovex.parasiticbeast.events.ParasiticBeastArmorHandler;
import com.rennovex.parasiticbeast.events.ParasiticBeastCommand;
import com.rennovex.parasiticbeast.events.ParasiticBeastSetBonus;
import com.rennovex.parasiticbeast.events.PenaltyHandler;
import com.rennovex.parasiticbeast.events.PhoenixEnflamingHandler;
import com.rennovex.parasiticbeast.events.PhoenixRebirthHandler;
import com.rennovex.parasiticbeast.events.RadiationImmunityHandler;
import com.rennovex.parasiticbeast.events.SRPAdaptationConfigFileFixer;
import com.rennovex.parasiticbeast.events.SRPArmorMaterialPatcher;
import com.rennovex.parasiticbeast.events.SRPArmorStatsPatcher;
import com.rennovex.parasiticbeast.events.SRPConfigPatcher;
import com.rennovex.parasiticbeast.events.SoulboundArmorHandler;
import com.rennovex.parasiticbeast.events.TentacleLifestealHandler;
import com.rennovex.parasiticbeast.events.TentacleReachHandler;
import com.rennovex.parasiticbeast.events.TentacleSoulbindHandler;
import com.rennovex.parasiticbeast.events.TentacleSweepHandler;
import com.rennovex.parasiticbeast.events.TentacleThrustHandler;
import com.rennovex.parasiticbeast.events.TentacleTissueRepairHandler;
import com.rennovex.parasiticbeast.events.ToolReachHandler;
import com.rennovex.parasiticbeast.network.PacketHandler;
import com.rennovex.sentientprotection.events.SentientArmorDamageHandler;
import com.rennovex.sentientprotection.events.SentientChipDamageGuard;
import com.rennovex.sentientprotection.events.SentientHelmIconOverride;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPostInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.event.FMLServerStartingEvent;
import net.minecraftforge.fml.common.network.NetworkRegistry;
import net.minecraftforge.fml.common.registry.EntityRegistry;
import net.minecraftforge.fml.relauncher.Side;

import software.bernie.geckolib3.GeckoLib;

/**
 * The Parasitic Beast mod entry point.
 */
@Mod(modid = ParasiticBeastMod.MODID, name = ParasiticBeastMod.NAME, version = ParasiticBeastMod.VERSION, acceptedMinecraftVersions = "[1.12.2]", dependencies = "before:srparasites")
public class ParasiticBeastMod {

    public static final String MODID = "parasiticbeast";
    public static final String NAME = "The Parasitic Beast";
    public static final String VERSION = "1.0.0";

    // GUI IDs
    public static final int GUI_ID_LIQUID_PURIFIER = 0;

    /**
     * Runs first, on both sides; within this method the configs load before the config file fixer
     * and the runtime patchers run, and entity registration comes last.
     */
    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event) {
        // Initialize GeckoLib
        GeckoLib.initialize();

        // Initialize configs
        ParasiticBeastArmorConfig.init(event.getModConfigurationDirectory());
        // Each config init receives the same Forge config directory, so all four files and the
        // fixed srparasites file sit side by side in it.
        ParasiticBeastWeaponsConfig.init(event.getModConfigurationDirectory());
        ParasiticBeastToolsConfig.init(event.getModConfigurationDirectory());
        ParasiticBeastGeneralConfig.init(event.getModConfigurationDirectory());

        // Fix SRP's AdaptationDefinition values in its config file
        SRPAdaptationConfigFileFixer.patch(event.getModConfigurationDirectory());

        // Apply SRP runtime patches
        SRPConfigPatcher.patch();
        // These two patchers are applied once here and also registered as bus listeners in init;
        // SRPArmorMaterialPatcher, by contrast, is only applied in postInit.
        SRPArmorStatsPatcher.patch();

        // Network
        PacketHandler.registerMessages();
        // FML ties the GUI handler to this @Mod instance, so GUIs opened with this mod's instance
        // and an integer ID such as GUI_ID_LIQUID_PURIFIER are routed to ParasiticBeastGuiHandler
        // on both sides.
        NetworkRegistry.INSTANCE.registerGuiHandler(this, new ParasiticBeastGuiHandler());

        // Client-only registrations
        if (event.getSide() == Side.CLIENT) {
            // Everything in this block touches client-only classes such as key bindings, renderers
            // and render events; the side check keeps them from being loaded on a dedicated
            // server, where those classes do not exist.
            KeyBindings.register();
            
            // Register entity renderers
            net.minecraftforge.fml.client.registry.RenderingRegistry.registerEntityRenderingHandler(
                    EntityTentacleShot.class,
                    RenderTentacleShot::new);
            // The factory form of registerEntityRenderingHandler is meant to be called during
            // preInit, because Forge builds the renderers later from these factories once the
            // render manager exists.
            net.minecraftforge.fml.client.registry.RenderingRegistry.registerEntityRenderingHandler(
                    EntityFlameShot.class,
                    RenderFlameShot::new);

            // Client-side tentacle ticker
            MinecraftForge.EVENT_BUS.register(new TentacleClientTicker());

            // Tentacle charge visual effects
            MinecraftForge.EVENT_BUS.register(new TentacleChargeRenderHandler());
            
            // Sentient helm icon override
            MinecraftForge.EVENT_BUS.register(new SentientHelmIconOverride());
            // Advancement background fix
            MinecraftForge.EVENT_BUS.register(new com.rennovex.parasiticbeast.client.AdvancementBackgroundFix());

            // Armor tooltip rename handler
            MinecraftForge.EVENT_BUS.register(new com.rennovex.parasiticbeast.client.ArmorTooltipRenameHandler());

            // Tentacle tooltip display patcher
            MinecraftForge.EVENT_BUS.register(new com.rennovex.parasiticbeast.client.TentacleTooltipDisplayPatcher());

            // Advancement kill counter overlay
            MinecraftForge.EVENT_BUS.register(new com.rennovex.parasiticbeast.client.AdvancementKillCounterOverlay());

            // First person tentacle render handler and its swing animation
            MinecraftForge.EVENT_BUS.register(new com.rennovex.parasiticbeast.client.TentacleFirstPersonRenderHandler());
            // The swing animation is registered through its own call, separate from the event bus
            // registration of its handler on the line above.
            com.rennovex.parasiticbeast.client.TentacleFirstPersonRenderHandler.SWING_ANIMATION.register();

            // Tentacle swing detection
            MinecraftForge.EVENT_BUS.register(new com.rennovex.parasiticbeast.client.TentacleSwingDetector());
            // Tentacle Tear swing detection
            MinecraftForge.EVENT_BUS.register(new com.rennovex.parasiticbeast.client.TentacleTearSwingDetector());
            // Tentacle Stab swing detection
            MinecraftForge.EVENT_BUS.register(new com.rennovex.parasiticbeast.client.TentacleStabSwingDetector());
            // Tentacle Tear swing speed patcher
            MinecraftForge.EVENT_BUS.register(new com.rennovex.parasiticbeast.client.TentacleTearSpeedPatcher());
            // Tentacle Slash speed patcher
            MinecraftForge.EVENT_BUS.register(new com.rennovex.parasiticbeast.client.TentacleSlashSpeedPatcher());
            // Tentacle Tear click debounce
            MinecraftForge.EVENT_BUS.register(new com.rennovex.parasiticbeast.client.TentacleTearClickDebouncePatcher());
            // Tentacle Tear air right-click handling
            MinecraftForge.EVENT_BUS.register(new com.rennovex.parasiticbeast.client.TentacleTearAirClickHandler());
        }

        // Entity registration
        EntityRegistry.registerModEntity(new ResourceLocation(MODID, "tentacle_shot"),
                EntityTentacleShot.class, "tentacle_shot", 1, this, 160, 1, true);
        // registerModEntity takes a per-mod network ID, a tracking range in blocks, an update
        // interval in ticks and a velocity-sync flag. Tentacle shots use ID 1 and are tracked by
        // clients up to 160 blocks away; flame shots use ID 2 with a 32-block range. Both update
        // every tick and send velocity. The IDs must stay unique within this mod.
        EntityRegistry.registerModEntity(new ResourceLocation(MODID, "flame_shot"),
                EntityFlameShot.class, "flame_shot", 2, this, 32, 1, true);
    }

    @Mod.EventHandler
    public void init(FMLInitializationEvent event) {
        // Register ore dictionary entries
        LureComponentOreDict.registerOreDictEntries();

        // Register config sync handlers
        MinecraftForge.EVENT_BUS.register(new ParasiticBeastArmorConfig());
        MinecraftForge.EVENT_BUS.register(new ParasiticBeastWeaponsConfig());
        MinecraftForge.EVENT_BUS.register(new ParasiticBeastToolsConfig());
        MinecraftForge.EVENT_BUS.register(new ParasiticBeastGeneralConfig());
        // SRPConfigPatcher and SRPArmorStatsPatcher already ran their static patch in preInit; the
        // instances registered here only add their event listeners.
        MinecraftForge.EVENT_BUS.register(new SRPConfigPatcher());
        MinecraftForge.EVENT_BUS.register(new SRPArmorStatsPatcher());
        MinecraftForge.EVENT_BUS.register(new SRPArmorMaterialPatcher());

        // Sentient chip damage guard
        MinecraftForge.EVENT_BUS.register(new SentientChipDamageGuard());

        // Register sub-mode event handlers
        MinecraftForge.EVENT_BUS.register(new AwakeningHandler());
        // Each handler is a fresh instance created here, so any per-instance state lives in that
        // single registered object for the whole session.
        MinecraftForge.EVENT_BUS.register(new PhoenixRebirthHandler());
        MinecraftForge.EVENT_BUS.register(new PhoenixEnflamingHandler());
        MinecraftForge.EVENT_BUS.register(new ContactChainHandler());

        // Register event handlers
        MinecraftForge.EVENT_BUS.register(new ParasiticBeastArmorHandler());
        // Armor handling and both set-bonus handlers are registered back to back.
        MinecraftForge.EVENT_BUS.register(new ParasiticBeastSetBonus());
        MinecraftForge.EVENT_BUS.register(new ParasiticArmorSetBonus());
        MinecraftForge.EVENT_BUS.register(new ParasiteGatingHandler());
        
        // Register feature handlers
        MinecraftForge.EVENT_BUS.register(new AOEMiningHandler());
        // Tool and tentacle feature handlers follow; the tentacle projectiles they may spawn were
        // registered as entities in preInit.
        MinecraftForge.EVENT_BUS.register(new ToolReachHandler());
        MinecraftForge.EVENT_BUS.register(new TentacleReachHandler());
        MinecraftForge.EVENT_BUS.register(new TentacleSweepHandler());
        MinecraftForge.EVENT_BUS.register(new TentacleThrustHandler());
        MinecraftForge.EVENT_BUS.register(new FlamingTentacleMovementHandler());
        MinecraftForge.EVENT_BUS.register(new ParasiteCoatingDropHandler());
        MinecraftForge.EVENT_BUS.register(new SoulboundArmorHandler());

        // Register Paramount Parasite sub-mode handlers
        MinecraftForge.EVENT_BUS.register(new DisembowelmentHandler());
        // Paramount Parasite sub-mode handlers are grouped here.
        MinecraftForge.EVENT_BUS.register(new LethalityHandler());
        MinecraftForge.EVENT_BUS.register(new PenaltyHandler());
        MinecraftForge.EVENT_BUS.register(new BurningBuffStripHandler());
        MinecraftForge.EVENT_BUS.register(new DraconiteCoreDropHandler());
        MinecraftForge.EVENT_BUS.register(new FightFireWithFireHandler());

        // Register infusion and tissue repair handlers
        MinecraftForge.EVENT_BUS.register(new AnvilCoreInfusionHandler());
        // Infusion and tissue repair handlers are registered next.
        MinecraftForge.EVENT_BUS.register(new TentacleTissueRepairHandler());

        // Register Enflamed sub-mode handlers
        MinecraftForge.EVENT_BUS.register(new EnflamedHandler());
        // Enflamed sub-mode handlers and related combat handlers make up the largest group, and it
        // also includes the sentientprotection package's damage handler.
        MinecraftForge.EVENT_BUS.register(new EnflamedAdaptationHandler());
        MinecraftForge.EVENT_BUS.register(new BloodExtractionHandler());
        MinecraftForge.EVENT_BUS.register(new ComboHandler());
        MinecraftForge.EVENT_BUS.register(new TentacleLifestealHandler());
        MinecraftForge.EVENT_BUS.register(new TentacleSoulbindHandler());
        MinecraftForge.EVENT_BUS.register(new ParasiteBrainDropHandler());
        MinecraftForge.EVENT_BUS.register(new RadiationImmunityHandler());
        // RadiationImmunityHandler is registered as a listener above, while its resistance table
        // is filled in postInit through a separate static call.
        MinecraftForge.EVENT_BUS.register(new DamageAmountCapHandler());
        MinecraftForge.EVENT_BUS.register(new SentientArmorDamageHandler());

        // Register adaptation persistence handler
        MinecraftForge.EVENT_BUS.register(new AdaptationPersistenceHandler());
    }

    /**
     * postInit runs after every mod has finished init, so the armor material patch, the
     * ImmersiveCombatConfigPatcher patch and the radiation resistance registration act on state
     * that other mods have already set up.
     */
    @Mod.EventHandler
    public void postInit(FMLPostInitializationEvent event) {
        // Patch SRP armor materials
        SRPArmorMaterialPatcher.patch();

        // Patch Immersive Combat config
        ImmersiveCombatConfigPatcher.patch();

        // Register radiation resistance for beast equipment
        RadiationImmunityHandler.registerRadiationResistance();
    }

    /**
     * FMLServerStartingEvent fires on every server start, including each single-player world load
     * on the integrated server, so the reset below happens once per world session and not once per
     * game launch.
     */
    @Mod.EventHandler
    public void serverStarting(FMLServerStartingEvent event) {
        // The command is registered on the starting server; the ledger is then cleared before
        // bindingEnabled is set to true, so binding starts from an empty ledger. Nothing in this
        // method ever sets the flag back to false.
        event.registerServerCommand(new ParasiticBeastCommand());
        // Clear the soulbound ledger at server start
        SoulboundArmorHandler.clearLedger();
        // Enable soulbound binding
        SoulboundArmorHandler.bindingEnabled = true;
    }
}
