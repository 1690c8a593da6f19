// Stand-in for Minecraft 1.12.2: net.minecraft.entity.EntityLiving (plain working replacement, see README).
package net.minecraft.entity;

import java.util.Arrays;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

/** A plain mob (no AI): six equipment slots, and an attack damage attribute. */
public class EntityLiving extends EntityLivingBase {
    private final ItemStack[] equipment = new ItemStack[EntityEquipmentSlot.values().length];

    public EntityLiving(World world) {
        super(world);
        Arrays.fill(equipment, ItemStack.field_190927_a);
    }

    protected void applyEntityAttributes() {
        super.applyEntityAttributes();
        // Unlike the game, which adds attack damage only in EntityMob.
        getAttributeMap().registerAttribute(SharedMonsterAttributes.field_111264_e);
    }

    public ItemStack func_184582_a(EntityEquipmentSlot slot) { return equipment[slot.ordinal()]; }

    public void func_184201_a(EntityEquipmentSlot slot, ItemStack stack) { equipment[slot.ordinal()] = stack; }
}
