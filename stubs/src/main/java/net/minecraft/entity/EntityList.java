// Stand-in for Minecraft 1.12.2: net.minecraft.entity.EntityList (plain working replacement, see README).
package net.minecraft.entity;

import java.util.HashMap;
import java.util.Map;
import javax.annotation.Nullable;
import net.minecraft.util.ResourceLocation;

/** Registered entity ids by class (filled by EntityRegistry.registerModEntity and other mods' stand-ins). */
public class EntityList {
    private static final Map<Class<? extends Entity>, ResourceLocation> KEYS = new HashMap<>();

    public static void register(ResourceLocation id, Class<? extends Entity> entityClass) { KEYS.put(entityClass, id); }

    @Nullable
    public static ResourceLocation func_191301_a(Entity entity) { return KEYS.get(entity.getClass()); }
}
