// Stand-in for Minecraft 1.12.2: net.minecraft.util.registry.RegistryNamespaced (plain working replacement, see README).
package net.minecraft.util.registry;

import java.util.Iterator;
import java.util.Set;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.IForgeRegistryEntry;

public class RegistryNamespaced<K, V> extends RegistrySimple<K, V> {
    /** The vanilla REGISTRY of a type as a view over its Forge registry, the one store of that type. */
    public static <V extends IForgeRegistryEntry<V>> RegistryNamespaced<ResourceLocation, V> viewOf(IForgeRegistry<V> store) {
        return new RegistryNamespaced<ResourceLocation, V>() {
            @Override public V func_82594_a(ResourceLocation key) { return key == null ? null : store.getValue(key); }

            @Override public void func_82595_a(ResourceLocation key, V value) {
                if (!key.equals(value.getRegistryName())) value.setRegistryName(key);
                store.register(value);
            }

            @Override public Set<ResourceLocation> func_148742_b() { return store.getKeys(); }

            @Override public Iterator<V> iterator() { return store.iterator(); }
        };
    }
}
