// Stand-in for Minecraft Forge 1.12.2: net.minecraftforge.registries.ForgeRegistry (plain working replacement, see README).
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.util.ResourceLocation;

/** The one store of a registry: name -> entry in registration order (re-registering a name replaces the entry). */
public class ForgeRegistry<V extends IForgeRegistryEntry<V>> implements IForgeRegistry<V> {
    private final Class<V> superType;
    private final Map<ResourceLocation, V> byName = new LinkedHashMap<>();

    public ForgeRegistry(Class<V> superType) { this.superType = superType; }

    @Override
    public Class<V> getRegistrySuperType() { return superType; }

    @Override
    public synchronized void register(V value) {
        ResourceLocation name = value.getRegistryName();
        if (name == null) throw new NullPointerException("Can't register an entry without a registry name: " + value);
        // Re-registering a name silently replaces the entry here, while Forge rejects duplicates
        // unless overrides are allowed; this stub also assigns no numeric ids.
        byName.put(name, value);
    }

    @Override
    public synchronized V getValue(ResourceLocation key) { return byName.get(key); }

    @Override
    public synchronized Set<ResourceLocation> getKeys() { return Collections.unmodifiableSet(new java.util.LinkedHashSet<>(byName.keySet())); }

    @Override
    public synchronized Collection<V> getValuesCollection() { return Collections.unmodifiableList(new ArrayList<>(byName.values())); }

    @Override
    public Iterator<V> iterator() { return getValuesCollection().iterator(); }
}
