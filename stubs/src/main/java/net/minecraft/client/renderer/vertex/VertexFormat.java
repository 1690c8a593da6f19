// Stand-in for Minecraft 1.12.2: net.minecraft.client.renderer.vertex.VertexFormat (plain working replacement, see README).
package net.minecraft.client.renderer.vertex;

public class VertexFormat {}
