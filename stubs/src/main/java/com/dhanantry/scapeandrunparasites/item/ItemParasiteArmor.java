// Stand-in for Scape and Run: Parasites: com.dhanantry.scapeandrunparasites.item.ItemParasiteArmor (plain working replacement, see README).
package com.dhanantry.scapeandrunparasites.item;

import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemArmor;

/** A piece of SRP's living or sentient armor, registered as srparasites:<id>. */
public class ItemParasiteArmor extends ItemArmor {
    public ItemParasiteArmor(ArmorMaterial material, EntityEquipmentSlot slot, String id) {
        super(material, slot == EntityEquipmentSlot.LEGS ? 2 : 1, slot);
        setRegistryName("srparasites", id);
        func_77655_b("srparasites." + id);
    }
}
