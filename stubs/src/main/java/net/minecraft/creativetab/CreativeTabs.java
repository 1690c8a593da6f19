// Stand-in for Minecraft 1.12.2: net.minecraft.creativetab.CreativeTabs (plain working replacement, see README).
package net.minecraft.creativetab;

/** A creative inventory tab, known by its label. */
public class CreativeTabs {
    public static final CreativeTabs field_78040_i = new CreativeTabs("tools");
    public static final CreativeTabs field_78037_j = new CreativeTabs("combat");
    public static final CreativeTabs field_78039_h = new CreativeTabs("food");
    public static final CreativeTabs field_78035_l = new CreativeTabs("materials");

    private final String label;

    public CreativeTabs(String label) { this.label = label; }

    @Override public String toString() { return label; }
}
