// Stand-in for Minecraft 1.12.2: net.minecraft.client.renderer.entity.layers.LayerArmorBase (plain working replacement, see README; only a mixin target here).
package net.minecraft.client.renderer.entity.layers;

public abstract class LayerArmorBase {}
