// Stand-in for Minecraft 1.12.2: net.minecraft.client.renderer.EntityRenderer (plain working replacement, see README; only a mixin target here).
package net.minecraft.client.renderer;

public class EntityRenderer {}
