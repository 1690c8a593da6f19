// Stand-in for Minecraft 1.12.2: net.minecraft.inventory.EntityEquipmentSlot (plain working replacement, see README).
package net.minecraft.inventory;

/** The hand and armour slots; getIndex counts within hands (0..1) or within armour (feet=0 .. head=3). */
public enum EntityEquipmentSlot {
    MAINHAND(0), OFFHAND(1), FEET(0), LEGS(1), CHEST(2), HEAD(3);

    private final int index;

    EntityEquipmentSlot(int index) { this.index = index; }

    public int func_188454_b() { return index; }
}
