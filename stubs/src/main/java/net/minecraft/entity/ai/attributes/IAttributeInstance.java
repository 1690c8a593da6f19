// Stand-in for Minecraft 1.12.2: net.minecraft.entity.ai.attributes.IAttributeInstance (plain working replacement, see README).
package net.minecraft.entity.ai.attributes;

import java.util.UUID;
import javax.annotation.Nullable;

/**
 * Offers fewer methods than the game's interface.
 */
public interface IAttributeInstance {
    void setBaseValue(double baseValue);

    @Nullable
    AttributeModifier func_111127_a(UUID id);

    void func_111121_a(AttributeModifier modifier);

    void func_111124_b(AttributeModifier modifier);

    void func_188479_b(UUID id);

    double func_111126_e();
}
