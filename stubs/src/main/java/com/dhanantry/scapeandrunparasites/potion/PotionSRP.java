// Stand-in for Scape and Run: Parasites: com.dhanantry.scapeandrunparasites.potion.PotionSRP (plain working replacement, see README).
package com.dhanantry.scapeandrunparasites.potion;

import net.minecraft.potion.Potion;
import net.minecraft.util.ResourceLocation;

/** One of SRP's effects; it has no behaviour of its own here, other mods look it up by id. */
public class PotionSRP extends Potion {
    public PotionSRP(String id, boolean bad, int color) {
        super(bad, color);
        setRegistryName(new ResourceLocation("srparasites", id));
        func_76390_b("effect.srparasites." + id);
    }
}
