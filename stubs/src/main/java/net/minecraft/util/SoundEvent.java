// Stand-in for Minecraft 1.12.2: net.minecraft.util.SoundEvent (plain working replacement, see README).
package net.minecraft.util;

import net.minecraft.init.SoundEvents;
import net.minecraftforge.registries.IForgeRegistryEntry;

public class SoundEvent extends IForgeRegistryEntry.Impl<SoundEvent> {
    private final ResourceLocation soundName;

    public SoundEvent(ResourceLocation soundName) { this.soundName = soundName; }

    @Override public String toString() { return "SoundEvent[" + soundName + "]"; }

    static { Object bootstrap = SoundEvents.field_187737_v; } // the game's own sounds are registered with the class
}
