// Stand-in for Minecraft 1.12.2: net.minecraft.util.registry.RegistrySimple (plain working replacement, see README).
package net.minecraft.util.registry;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/** A registry kept in a map (in registration order). */
public class RegistrySimple<K, V> implements IRegistry<K, V> {
    /**
     * Keeps registration order, unlike the game's hash map, which keeps none.
     */
    protected final Map<K, V> registryObjects = new LinkedHashMap<>();

    @Override public V func_82594_a(K key) { return registryObjects.get(key); }

    @Override public void func_82595_a(K key, V value) { registryObjects.put(key, value); }

    @Override public Set<K> func_148742_b() { return Collections.unmodifiableSet(registryObjects.keySet()); }

    @Override public Iterator<V> iterator() { return registryObjects.values().iterator(); }
}
