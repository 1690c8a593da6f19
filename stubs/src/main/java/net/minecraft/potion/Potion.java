// Stand-in for Minecraft 1.12.2: net.minecraft.potion.Potion (plain working replacement, see README).
package net.minecraft.potion;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.client.gui.Gui;
import net.minecraft.entity.ai.attributes.AbstractAttributeMap;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.ai.attributes.IAttribute;
import net.minecraft.entity.ai.attributes.IAttributeInstance;
import net.minecraft.init.MobEffects;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.registry.RegistryNamespaced;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;
import net.minecraftforge.registries.IForgeRegistryEntry;

/** A status effect; while active it puts its attribute modifiers (amount x (amplifier + 1)) on the entity. */
public class Potion extends IForgeRegistryEntry.Impl<Potion> {
    /** A view over ForgeRegistries.POTIONS (one store). */
    public static final RegistryNamespaced<ResourceLocation, Potion> field_188414_b = RegistryNamespaced.viewOf(ForgeRegistries.POTIONS);

    private final Map<IAttribute, AttributeModifier> modifiers = new LinkedHashMap<>();
    private final boolean isBadEffect;
    private final int liquidColor;
    private boolean beneficial;
    private String name = "";

    public Potion(boolean isBadEffect, int liquidColor) { this.isBadEffect = isBadEffect; this.liquidColor = liquidColor; }

    public Potion func_76390_b(String name) { this.name = name; return this; }

    public Potion func_188413_j() { beneficial = true; return this; }

    public Potion func_111184_a(IAttribute attribute, String uuid, double amount, int operation) {
        modifiers.put(attribute, new AttributeModifier(UUID.fromString(uuid), name, amount, operation));
        return this;
    }

    public boolean func_76400_d() { return false; }

    /** Puts this potion's modifiers, scaled for the amplifier, on the entity's attributes. */
    public void applyModifiers(AbstractAttributeMap attributes, int amplifier) {
        for (Map.Entry<IAttribute, AttributeModifier> e : modifiers.entrySet()) {
            IAttributeInstance instance = attributes.getAttributeInstance(e.getKey());
            if (instance == null) continue;
            AttributeModifier m = e.getValue();
            instance.func_188479_b(m.getID());
            instance.func_111121_a(new AttributeModifier(m.getID(), name + " " + amplifier, m.func_111164_d() * (amplifier + 1), m.func_111169_c()));
        }
    }

    /** Takes this potion's modifiers off the entity's attributes. */
    public void removeModifiers(AbstractAttributeMap attributes) {
        for (Map.Entry<IAttribute, AttributeModifier> e : modifiers.entrySet()) {
            IAttributeInstance instance = attributes.getAttributeInstance(e.getKey());
            if (instance != null) instance.func_188479_b(e.getValue().getID());
        }
    }

    @SideOnly(Side.CLIENT)
    public void renderInventoryEffect(PotionEffect effect, Gui gui, int x, int y, float z) {}

    @SideOnly(Side.CLIENT)
    public void renderHUDEffect(PotionEffect effect, Gui gui, int x, int y, float z, float alpha) {}

    @Override public String toString() { return "Potion[" + getRegistryName() + "]"; }

    static { Object bootstrap = MobEffects.field_76424_c; } // the game's own potions are registered with the class
}
