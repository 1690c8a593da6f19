// Stand-in for Minecraft 1.12.2: net.minecraft.util.registry.IRegistry (plain working replacement, see README).
package net.minecraft.util.registry;

import java.util.Set;

/** Objects kept under keys. */
public interface IRegistry<K, V> extends Iterable<V> {
    V func_82594_a(K key);

    void func_82595_a(K key, V value);

    Set<K> func_148742_b();
}
