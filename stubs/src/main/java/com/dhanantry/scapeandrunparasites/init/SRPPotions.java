// Stand-in for Scape and Run: Parasites: com.dhanantry.scapeandrunparasites.init.SRPPotions (plain working replacement, see README).
package com.dhanantry.scapeandrunparasites.init;

import com.dhanantry.scapeandrunparasites.potion.PotionSRP;

import net.minecraft.potion.Potion;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

/** Registers SRP's effects under srparasites:<id>. */
@Mod.EventBusSubscriber(modid = "srparasites")
public class SRPPotions {
    private static final String[] HARMFUL = {"bleeding", "bleed", "viral", "fear", "rage", "corrosive", "needler",
            "vomit", "conta", "coth", "spotted", "antimall"};
    private static final String[] BENEFICIAL = {"foster", "link", "parate", "repel", "debar", "jugg", "muscleout",
            "pivot", "thornshades"};

    @SubscribeEvent
    public static void registerPotions(RegistryEvent.Register<Potion> event) {
        for (String id : HARMFUL) event.getRegistry().register(new PotionSRP(id, true, 0x7A1F1F));
        for (String id : BENEFICIAL) event.getRegistry().register(new PotionSRP(id, false, 0x4F7A1F));
    }
}
