// Stand-in for Minecraft 1.12.2: net.minecraft.client.renderer.vertex.DefaultVertexFormats (plain working replacement, see README).
package net.minecraft.client.renderer.vertex;

public class DefaultVertexFormats {
    public static final VertexFormat field_176599_b = new VertexFormat();
    public static final VertexFormat field_181707_g = new VertexFormat();
}
