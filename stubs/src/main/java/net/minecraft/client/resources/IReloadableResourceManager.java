// Stand-in for Minecraft 1.12.2: net.minecraft.client.resources.IReloadableResourceManager (plain working replacement, see README).
package net.minecraft.client.resources;

public interface IReloadableResourceManager extends IResourceManager {
    void func_110542_a(IResourceManagerReloadListener listener);
}
