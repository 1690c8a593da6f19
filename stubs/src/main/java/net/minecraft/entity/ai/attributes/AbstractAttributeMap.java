// Stand-in for Minecraft 1.12.2: net.minecraft.entity.ai.attributes.AbstractAttributeMap (plain working replacement, see README).
package net.minecraft.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;
import javax.annotation.Nullable;

/** An entity's attributes by name. */
public abstract class AbstractAttributeMap {
    private final Map<String, IAttributeInstance> byName = new HashMap<>();

    public IAttributeInstance registerAttribute(IAttribute attribute) {
        return byName.computeIfAbsent(attribute.func_111108_a(), k -> new ModifiableAttributeInstance(attribute));
    }

    @Nullable
    public IAttributeInstance getAttributeInstance(IAttribute attribute) { return byName.get(attribute.func_111108_a()); }
}
