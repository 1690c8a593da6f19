// Stand-in for Minecraft Forge 1.12.2: net.minecraftforge.event.RegistryEvent (plain working replacement, see README).
package net.minecraftforge.event;

import net.minecraftforge.fml.common.eventhandler.GenericEvent;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.IForgeRegistryEntry;

public class RegistryEvent<T extends IForgeRegistryEntry<T>> extends GenericEvent<T> {
    RegistryEvent(Class<T> type) { super(type); }

    /** Posted once per registry while loading; reaches only subscribers of Register<that registry's type>. */
    public static class Register<T extends IForgeRegistryEntry<T>> extends RegistryEvent<T> {
        private final IForgeRegistry<T> registry;

        public Register(IForgeRegistry<T> registry) { super(registry.getRegistrySuperType()); this.registry = registry; }

        public IForgeRegistry<T> getRegistry() { return registry; }
    }
}
