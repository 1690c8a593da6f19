// Stand-in for Minecraft Forge 1.12.2: net.minecraftforge.fml.common.registry.EntityEntry (plain working replacement, see README).
package net.minecraftforge.fml.common.registry;

import net.minecraft.entity.Entity;
import net.minecraftforge.registries.IForgeRegistryEntry;

/** A registered entity type: its class and name. */
public class EntityEntry extends IForgeRegistryEntry.Impl<EntityEntry> {
    private final Class<? extends Entity> cls;
    private final String name;

    public EntityEntry(Class<? extends Entity> cls, String name) { this.cls = cls; this.name = name; }

    public Class<? extends Entity> getEntityClass() { return cls; }

    public String getName() { return name; }
}
