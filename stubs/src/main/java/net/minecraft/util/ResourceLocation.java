// Stand-in for Minecraft 1.12.2: net.minecraft.util.ResourceLocation (plain working replacement, see README).
package net.minecraft.util;

/** A "domain:path" name; the domain defaults to "minecraft", both are kept in lower case. */
public class ResourceLocation implements Comparable<ResourceLocation> {
    protected final String domain;
    protected final String path;

    public ResourceLocation(String name) {
        int colon = name.indexOf(':');
        this.domain = (colon < 0 ? "minecraft" : name.substring(0, colon)).toLowerCase(java.util.Locale.ROOT);
        this.path = (colon < 0 ? name : name.substring(colon + 1)).toLowerCase(java.util.Locale.ROOT);
    }

    public ResourceLocation(String domain, String path) { this(domain + ":" + path); }

    public String func_110623_a() { return path; }

    public String func_110624_b() { return domain; }

    @Override public String toString() { return domain + ":" + path; }

    @Override public boolean equals(Object o) {
        return o instanceof ResourceLocation && toString().equals(o.toString());
    }

    @Override public int hashCode() { return toString().hashCode(); }

    @Override public int compareTo(ResourceLocation o) { return toString().compareTo(o.toString()); }
}
