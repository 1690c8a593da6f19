// Stand-in for Minecraft Forge 1.12.2: net.minecraftforge.registries.IForgeRegistryEntry (plain working replacement, see README).
package net.minecraftforge.registries;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.common.Loader;

/** Something kept in an IForgeRegistry under its registry name. */
public interface IForgeRegistryEntry<V> {
    V setRegistryName(ResourceLocation name);

    ResourceLocation getRegistryName();

    /** Keeps the registry name; setRegistryName returns this entry. */
    @SuppressWarnings("unchecked")
    abstract class Impl<T extends IForgeRegistryEntry<T>> implements IForgeRegistryEntry<T> {
        private ResourceLocation registryName;

        @Override
        public final T setRegistryName(ResourceLocation name) { registryName = name; return (T) this; }

        /** A name without "modid:" gets the id of the mod being loaded (or "minecraft"). */
        public final T setRegistryName(String name) {
            return setRegistryName(name.indexOf(':') >= 0 ? new ResourceLocation(name) : new ResourceLocation(Loader.instance().activeModId(), name));
        }

        public final T setRegistryName(String modID, String name) { return setRegistryName(new ResourceLocation(modID, name)); }

        @Override
        public final ResourceLocation getRegistryName() { return registryName; }
    }
}
