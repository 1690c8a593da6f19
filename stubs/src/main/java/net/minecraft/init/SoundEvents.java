// Stand-in for Minecraft 1.12.2: net.minecraft.init.SoundEvents (plain working replacement, see README).
package net.minecraft.init;

import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

/** The game's sounds the code uses (SoundEvent's class set-up registers them). */
public class SoundEvents {
    public static final SoundEvent field_187616_bj = register("item.firecharge.use");
    public static final SoundEvent field_187643_bs = register("block.fire.ambient");
    public static final SoundEvent field_187693_cj = register("item.hoe.till");
    public static final SoundEvent field_187737_v = register("entity.arrow.shoot");

    static { register("ui.toast.challenge_complete"); } // the code names it only in a playsound command

    private static SoundEvent register(String name) {
        SoundEvent sound = new SoundEvent(new ResourceLocation(name)).setRegistryName(new ResourceLocation(name));
        ForgeRegistries.SOUND_EVENTS.register(sound);
        return sound;
    }
}
