// Stand-in for Scape and Run: Parasites: com.dhanantry.scapeandrunparasites.SRPMain, the mod class (plain working replacement, see README).
package com.dhanantry.scapeandrunparasites;

import com.dhanantry.scapeandrunparasites.entity.SRPEntities;
import com.dhanantry.scapeandrunparasites.util.config.SRPConfig;

import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;

/** Loaded by Forge like the real SRP: reads its config and registers its parasites. Items and effects: init/SRPItems, init/SRPPotions. */
@Mod(modid = "srparasites", name = "Scape and Run: Parasites", version = "1.9.21")
public class SRPMain {
    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event) {
        SRPConfig.load(event.getModConfigurationDirectory());
        SRPEntities.registerAll(this);
    }
}
