// Stand-in for Minecraft Forge 1.12.2: net.minecraftforge.fml.client.registry.RenderingRegistry (plain working replacement, see README).
package net.minecraftforge.fml.client.registry;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.Render;
import net.minecraft.entity.Entity;

public class RenderingRegistry {
    private static final Map<Class<? extends Entity>, IRenderFactory<?>> FACTORIES = new HashMap<>();
    private static final Map<Class<? extends Entity>, Render<?>> RENDERS = new HashMap<>();

    public static <T extends Entity> void registerEntityRenderingHandler(Class<T> entityClass, IRenderFactory<? super T> factory) {
        FACTORIES.put(entityClass, factory);
        RENDERS.remove(entityClass);
    }

    /** The Render made (once) by the factory registered for the class, given the client's RenderManager; null if none. */
    public static Render<?> getRenderer(Class<? extends Entity> entityClass) {
        IRenderFactory<?> factory = FACTORIES.get(entityClass);
        if (factory == null) return null;
        return RENDERS.computeIfAbsent(entityClass, c -> factory.createRenderFor(Minecraft.func_71410_x().renderManager));
    }
}
