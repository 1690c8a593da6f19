// Stand-in for Minecraft 1.12.2: net.minecraft.entity.ai.attributes.RangedAttribute (plain working replacement, see README).
package net.minecraft.entity.ai.attributes;

import javax.annotation.Nullable;

public class RangedAttribute implements IAttribute {
    private final String name;
    private final double defaultValue, min, max;

    /**
     * The parent is ignored, and unlike the game this constructor does not reject a minimum above
     * the maximum or a default outside the range.
     */
    public RangedAttribute(@Nullable IAttribute parent, String name, double defaultValue, double min, double max) {
        this.name = name;
        this.defaultValue = defaultValue;
        this.min = min;
        this.max = max;
    }

    public String func_111108_a() { return name; }

    public double getDefaultValue() { return defaultValue; }

    public double clampValue(double value) { return Math.max(min, Math.min(max, value)); }
}
