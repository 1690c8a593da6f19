// Stand-in for Minecraft 1.12.2: net.minecraft.entity.ai.attributes.IAttribute (plain working replacement, see README).
package net.minecraft.entity.ai.attributes;

public interface IAttribute {
    String func_111108_a();

    double getDefaultValue();

    double clampValue(double value);
}
