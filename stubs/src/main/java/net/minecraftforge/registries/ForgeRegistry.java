// Stand-in for Minecraft Forge 1.12.2: net.minecraftforge.registries.ForgeRegistry (plain working replacement, see README).
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.util.ResourceLocation;

/**
 * The one store of a registry: name -> entry in registration order, and a numeric id per entry (ids count up
 * from 0 in registration order; re-registering a name replaces the entry and keeps its id).
 */
public class ForgeRegistry<V extends IForgeRegistryEntry<V>> implements IForgeRegistry<V> {
    private final Class<V> superType;
    private final Map<ResourceLocation, V> byName = new LinkedHashMap<>();
    private final Map<V, ResourceLocation> names = new IdentityHashMap<>();
    private final List<V> byId = new ArrayList<>();
    private final Map<V, Integer> ids = new IdentityHashMap<>();
    private final Map<ResourceLocation, Integer> idOfName = new LinkedHashMap<>();

    public ForgeRegistry(Class<V> superType) { this.superType = superType; }

    @Override
    public Class<V> getRegistrySuperType() { return superType; }

    @Override
    public synchronized void register(V value) {
        ResourceLocation name = value.getRegistryName();
        if (name == null) throw new NullPointerException("Can't register an entry without a registry name: " + value);
        V old = byName.put(name, value);
        if (old != null) { names.remove(old); ids.remove(old); }
        names.put(value, name);
        Integer id = idOfName.get(name);
        if (id == null) { id = byId.size(); byId.add(value); idOfName.put(name, id); } else byId.set(id, value);
        ids.put(value, id);
    }

    @Override
    @SafeVarargs
    public final void registerAll(V... values) { for (V v : values) register(v); }

    @Override
    public synchronized boolean containsKey(ResourceLocation key) { return byName.containsKey(key); }

    @Override
    public synchronized V getValue(ResourceLocation key) { return byName.get(key); }

    @Override
    public synchronized ResourceLocation getKey(V value) { return names.get(value); }

    @Override
    public synchronized Set<ResourceLocation> getKeys() { return Collections.unmodifiableSet(new java.util.LinkedHashSet<>(byName.keySet())); }

    @Override
    public synchronized Collection<V> getValuesCollection() { return Collections.unmodifiableList(new ArrayList<>(byName.values())); }

    @Override
    public Iterator<V> iterator() { return getValuesCollection().iterator(); }

    /** Numeric id of a registered entry, or -1. */
    public synchronized int getID(V value) { Integer id = ids.get(value); return id == null ? -1 : id; }

    /** The entry with a numeric id, or null. */
    public synchronized V getValue(int id) { return id >= 0 && id < byId.size() ? byId.get(id) : null; }
}
