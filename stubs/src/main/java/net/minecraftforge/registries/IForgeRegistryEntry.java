// Stand-in for Minecraft Forge 1.12.2: net.minecraftforge.registries.IForgeRegistryEntry (plain working replacement, see README).
package net.minecraftforge.registries;

import net.minecraft.util.ResourceLocation;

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

        public final T setRegistryName(String modID, String name) { return setRegistryName(new ResourceLocation(modID, name)); }

        @Override
        public final ResourceLocation getRegistryName() { return registryName; }
    }
}
