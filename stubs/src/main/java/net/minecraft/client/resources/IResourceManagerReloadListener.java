// Stand-in for Minecraft 1.12.2: net.minecraft.client.resources.IResourceManagerReloadListener (plain working replacement, see README).
package net.minecraft.client.resources;

public interface IResourceManagerReloadListener {
    void func_110549_a(IResourceManager resourceManager);
}
