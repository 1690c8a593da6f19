// Stand-in for Minecraft Forge 1.12.2: net.minecraftforge.fml.common.registry.EntityEntry (plain working replacement, see README).
package net.minecraftforge.fml.common.registry;

import net.minecraft.entity.Entity;
import net.minecraftforge.registries.IForgeRegistryEntry;

/** A registered entity type: its class. */
public class EntityEntry extends IForgeRegistryEntry.Impl<EntityEntry> {
    private final Class<? extends Entity> cls;

    public EntityEntry(Class<? extends Entity> cls) { this.cls = cls; }

    public Class<? extends Entity> getEntityClass() { return cls; }
}
