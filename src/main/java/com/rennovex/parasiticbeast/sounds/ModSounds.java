/*
 * Declares the mod's nine sound events, each built with one path used both as its sound location
 * and as its registry name, and registers all of them when the sound event registry event fires.
 * The events fall into slash1, left and right tear, and stab groups, each with impact and
 * impactnot variants, and slash1 also has a whoosh.
 */
package com.rennovex.parasiticbeast.sounds;

import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

@Mod.EventBusSubscriber(modid = "parasiticbeast")
public class ModSounds {

 /**
  * Both the ResourceLocation and the registry name use the same path; editing one without the
  * other makes them differ.
  */
 public static final SoundEvent SLASH1_WHOOSH = new SoundEvent(new ResourceLocation("parasiticbeast", "slash1.whoosh")).setRegistryName("parasiticbeast", "slash1.whoosh");
 public static final SoundEvent SLASH1_IMPACT = new SoundEvent(new ResourceLocation("parasiticbeast", "slash1.impact")).setRegistryName("parasiticbeast", "slash1.impact");
 public static final SoundEvent SLASH1_IMPACTNOT = new SoundEvent(new ResourceLocation("parasiticbeast", "slash1.impactnot")).setRegistryName("parasiticbeast", "slash1.impactnot");

 public static final SoundEvent TEAR_L_IMPACT = new SoundEvent(new ResourceLocation("parasiticbeast", "tear.l_impact")).setRegistryName("parasiticbeast", "tear.l_impact");
 public static final SoundEvent TEAR_L_IMPACTNOT = new SoundEvent(new ResourceLocation("parasiticbeast", "tear.l_impactnot")).setRegistryName("parasiticbeast", "tear.l_impactnot");
 public static final SoundEvent TEAR_R_IMPACT = new SoundEvent(new ResourceLocation("parasiticbeast", "tear.r_impact")).setRegistryName("parasiticbeast", "tear.r_impact");
 public static final SoundEvent TEAR_R_IMPACTNOT = new SoundEvent(new ResourceLocation("parasiticbeast", "tear.r_impactnot")).setRegistryName("parasiticbeast", "tear.r_impactnot");

 public static final SoundEvent STAB_IMPACT = new SoundEvent(new ResourceLocation("parasiticbeast", "stab.impact")).setRegistryName("parasiticbeast", "stab.impact");
 public static final SoundEvent STAB_IMPACTNOT = new SoundEvent(new ResourceLocation("parasiticbeast", "stab.impactnot")).setRegistryName("parasiticbeast", "stab.impactnot");


 /**
  * Static so that the EventBusSubscriber annotation on the class can subscribe it without an
  * instance.
  */
 @SubscribeEvent
 public static void registerSounds(RegistryEvent.Register<SoundEvent> event) {
  // A constant left out of these calls is never registered here, so every new field needs a
  // matching line.
  event.getRegistry().register(SLASH1_WHOOSH);
  event.getRegistry().register(SLASH1_IMPACT);
  event.getRegistry().register(SLASH1_IMPACTNOT);

  event.getRegistry().register(TEAR_L_IMPACT);
  event.getRegistry().register(TEAR_L_IMPACTNOT);
  event.getRegistry().register(TEAR_R_IMPACT);
  event.getRegistry().register(TEAR_R_IMPACTNOT);

  event.getRegistry().register(STAB_IMPACT);
  event.getRegistry().register(STAB_IMPACTNOT);
 }
}
