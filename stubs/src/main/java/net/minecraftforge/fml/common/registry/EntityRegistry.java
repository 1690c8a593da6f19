// Stand-in for Minecraft Forge 1.12.2: net.minecraftforge.fml.common.registry.EntityRegistry (plain working replacement, see README).
package net.minecraftforge.fml.common.registry;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityList;
import net.minecraft.util.ResourceLocation;

public class EntityRegistry {
    /** Registers a mod's entity type: an EntityEntry in ForgeRegistries.ENTITIES and its id in EntityList. */
    public static void registerModEntity(ResourceLocation registryName, Class<? extends Entity> entityClass, String entityName, int id,
            Object mod, int trackingRange, int updateFrequency, boolean sendsVelocityUpdates) {
        ForgeRegistries.ENTITIES.register(new EntityEntry(entityClass).setRegistryName(registryName));
        EntityList.register(registryName, entityClass);
    }

    /** The registered entry of an entity class, or null. */
    public static EntityEntry getEntry(Class<? extends Entity> entityClass) {
        for (EntityEntry e : ForgeRegistries.ENTITIES.getValuesCollection()) if (e.getEntityClass() == entityClass) return e;
        return null;
    }
}
