// Stand-in for Minecraft Forge 1.12.2: net.minecraftforge.fml.client.registry.IRenderFactory (plain working replacement, see README).
package net.minecraftforge.fml.client.registry;

import net.minecraft.client.renderer.entity.Render;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.entity.Entity;

public interface IRenderFactory<T extends Entity> {
    Render<? super T> createRenderFor(RenderManager manager);
}
