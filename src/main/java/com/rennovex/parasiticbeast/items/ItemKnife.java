/*
 * Single-stack melee tool with 250 durability that adds fixed attack damage and attack speed
 * modifiers while held in the main hand and loses one point of durability on each hit. It cannot
 * be repaired.
 */
package com.rennovex.parasiticbeast.items;

import com.google.common.collect.HashMultimap;
import com.google.common.collect.Multimap;

import java.util.UUID;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

public class ItemKnife extends Item {

    /**
     * Fixed UUIDs keep the modifiers identifiable, so re-equipping replaces them instead of adding
     * copies.
     */
    private static final UUID ATTACK_DAMAGE_UUID = UUID.fromString("CB3F55D3-645C-4F38-A497-9C13A33DB5CF");
    private static final UUID ATTACK_SPEED_UUID = UUID.fromString("FA233E1C-4180-4865-B01B-BCCE9785ACA3");
    /**
     * Additive amounts (operation 0): e.g. a base damage of 1.0 becomes 4.0, and a base speed of
     * 4.0 becomes 2.0.
     */
    private static final double ATTACK_DAMAGE_BONUS = 3.0D;
    private static final double ATTACK_SPEED_BONUS = -2.0D;

    public ItemKnife() {
        this.setRegistryName("parasiticbeast", "knife");
        this.func_77655_b("parasiticbeast.knife");
        this.func_77637_a(CreativeTabs.field_78040_i);
        this.func_77625_d(1);
        this.func_77656_e(250);
    }

    @Override
    public Multimap<String, AttributeModifier> getAttributeModifiers(EntityEquipmentSlot slot, ItemStack stack) {
        Multimap<String, AttributeModifier> modifiers = HashMultimap.create();
        // Every other slot gets an empty map, so the knife adds nothing when held in the off hand.
        if (slot == EntityEquipmentSlot.MAINHAND) {
            modifiers.put(SharedMonsterAttributes.field_111264_e.func_111108_a(),
                    new AttributeModifier(ATTACK_DAMAGE_UUID, "Knife damage bonus", ATTACK_DAMAGE_BONUS, 0));
            modifiers.put(SharedMonsterAttributes.field_188790_f.func_111108_a(),
                    new AttributeModifier(ATTACK_SPEED_UUID, "Knife attack speed bonus", ATTACK_SPEED_BONUS, 0));
        }
        return modifiers;
    }

    @Override
    public boolean func_77644_a(ItemStack stack, EntityLivingBase target, EntityLivingBase attacker) {
        // Each hit costs 1 durability out of the 250 set in the constructor; returning true
        // reports the hit as handled.
        stack.func_77972_a(1, attacker);
        return true;
    }

    @Override
    public boolean isRepairable() {
        return false;
    }
}
