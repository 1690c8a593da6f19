// Stand-in for Minecraft 1.12.2: net.minecraft.entity.ai.attributes.ModifiableAttributeInstance (plain working replacement, see README).
package net.minecraft.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/** Base value plus modifiers: operation 0 adds to the base, 1 adds (that sum * amount), 2 multiplies by (1 + amount). */
public class ModifiableAttributeInstance implements IAttributeInstance {
    private final IAttribute attribute;
    private double baseValue;
    private final Map<UUID, AttributeModifier> modifiers = new LinkedHashMap<>();

    public ModifiableAttributeInstance(IAttribute attribute) {
        this.attribute = attribute;
        this.baseValue = attribute.getDefaultValue();
    }

    public void setBaseValue(double baseValue) { this.baseValue = baseValue; }

    public AttributeModifier func_111127_a(UUID id) { return modifiers.get(id); }

    public void func_111121_a(AttributeModifier modifier) {
        if (modifiers.containsKey(modifier.getID())) throw new IllegalArgumentException("Modifier is already applied on this attribute!");
        modifiers.put(modifier.getID(), modifier);
    }

    public void func_111124_b(AttributeModifier modifier) { modifiers.remove(modifier.getID()); }

    public void func_188479_b(UUID id) { modifiers.remove(id); }

    /**
     * Recomputed on every call, whereas the game's class caches the value until the base or a
     * modifier changes.
     */
    public double func_111126_e() {
        double added = baseValue;
        for (AttributeModifier m : modifiers.values()) if (m.func_111169_c() == 0) added += m.func_111164_d();
        double value = added;
        for (AttributeModifier m : modifiers.values()) if (m.func_111169_c() == 1) value += added * m.func_111164_d();
        for (AttributeModifier m : modifiers.values()) if (m.func_111169_c() == 2) value *= 1.0 + m.func_111164_d();
        return attribute.clampValue(value);
    }
}
