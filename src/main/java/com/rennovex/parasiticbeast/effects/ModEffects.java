/*
 * Holds one shared instance of each mod status effect in a static field and registers every one of
 * them when Forge fires the potion registry event. The fields are built when the class loads, so
 * each effect's constructor has already set its name, colour and attribute modifiers before
 * registration. Other code should use these same instances.
 */
package com.rennovex.parasiticbeast.effects;

import net.minecraft.potion.Potion;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

/**
 * Central registry for all Parasitic Beast status effects.
 */
@Mod.EventBusSubscriber(modid = "parasiticbeast")
public class ModEffects {

    // ── Effect instances (add one per new effect) ──────────────────────────
    public static final PotionDisembowelment DISEMBOWELMENT = new PotionDisembowelment();
    public static final PotionLethality      LETHALITY      = new PotionLethality();
    public static final PotionPenalty        PENALTY        = new PotionPenalty();
    public static final PotionAnemic         ANEMIC         = new PotionAnemic();
    public static final PotionCombo          COMBO          = new PotionCombo();
    public static final PotionEnflamed       ENFLAMED       = new PotionEnflamed();

    // ── Registry hook ──────────────────────────────────────────────────────

    @SubscribeEvent
    public static void registerPotions(RegistryEvent.Register<Potion> event) {
        // A new effect needs both a field above and its own register call here; a field left out
        // of this list is never entered in the potion registry.
        event.getRegistry().register(DISEMBOWELMENT);
        event.getRegistry().register(LETHALITY);
        event.getRegistry().register(PENALTY);
        event.getRegistry().register(ANEMIC);
        event.getRegistry().register(COMBO);
        event.getRegistry().register(ENFLAMED);
    }
}
