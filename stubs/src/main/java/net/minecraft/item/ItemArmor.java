// Stand-in for Minecraft 1.12.2: net.minecraft.item.ItemArmor (plain working replacement, see README).
package net.minecraft.item;

import java.lang.reflect.Field;
import java.util.Arrays;

import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.util.SoundEvent;

/** A piece of armour for one slot; armour value, toughness and durability come from its material. */
public class ItemArmor extends Item {
    public final EntityEquipmentSlot field_77881_a;
    public int field_77879_b;
    public float field_189415_e;
    private final ArmorMaterial material;

    public ItemArmor(ArmorMaterial material, int renderIndex, EntityEquipmentSlot slot) {
        this.material = material;
        this.field_77881_a = slot;
        this.field_77879_b = material.func_78044_b(slot);
        this.field_189415_e = material.field_189417_k;
        this.maxStackSize = 1;
        func_77656_e(material.getDurability(slot));
    }

    public ArmorMaterial func_82812_d() { return material; }

    public EntityEquipmentSlot func_185083_B_() { return field_77881_a; }

    /** Armour materials. The game has no fixed ones here: mods add theirs with create (as Forge's EnumHelper does). */
    public enum ArmorMaterial {
        ;

        private static final int[] BASE_DURABILITY = {13, 15, 16, 11}; // feet, legs, chest, head
        public int field_78048_f;
        public int[] field_78049_g;
        public float field_189417_k;
        private String materialName;

        /** Armour points for the slot; the reduction array is indexed feet=0 .. head=3. */
        public int func_78044_b(EntityEquipmentSlot slot) { return field_78049_g[slot.func_188454_b()]; }

        public int getDurability(EntityEquipmentSlot slot) { return BASE_DURABILITY[slot.func_188454_b()] * field_78048_f; }

        @Override public String toString() { return materialName; }

        /**
         * Adds a new constant to this enum (it shows in values() and getEnumConstants(), which must not have been
         * asked before). Java cannot construct enum constants at run time, so this allocates one through Unsafe.
         */
        public static ArmorMaterial create(String name, String texture, int durability, int[] reductionAmounts,
                int enchantability, SoundEvent sound, float toughness) {
            try {
                Class<?> unsafeClass = Class.forName("sun.misc.Unsafe");
                Field theUnsafe = unsafeClass.getDeclaredField("theUnsafe");
                theUnsafe.setAccessible(true);
                Object unsafe = theUnsafe.get(null);
                ArmorMaterial m = (ArmorMaterial) unsafeClass.getMethod("allocateInstance", Class.class).invoke(unsafe, ArmorMaterial.class);
                m.materialName = name; m.field_78048_f = durability; m.field_78049_g = reductionAmounts.clone();
                m.field_189417_k = toughness;
                ArmorMaterial[] values = values();
                java.lang.reflect.Method objectOffset = unsafeClass.getMethod("objectFieldOffset", Field.class);
                unsafeClass.getMethod("putObject", Object.class, long.class, Object.class)
                        .invoke(unsafe, m, objectOffset.invoke(unsafe, Enum.class.getDeclaredField("name")), name);
                unsafeClass.getMethod("putInt", Object.class, long.class, int.class)
                        .invoke(unsafe, m, objectOffset.invoke(unsafe, Enum.class.getDeclaredField("ordinal")), values.length);
                Field valuesField = ArmorMaterial.class.getDeclaredField("$VALUES");
                ArmorMaterial[] grown = Arrays.copyOf(values, values.length + 1);
                grown[values.length] = m;
                unsafeClass.getMethod("putObjectVolatile", Object.class, long.class, Object.class).invoke(unsafe,
                        unsafeClass.getMethod("staticFieldBase", Field.class).invoke(unsafe, valuesField),
                        unsafeClass.getMethod("staticFieldOffset", Field.class).invoke(unsafe, valuesField), grown);
                return m;
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot add armour material " + name, e);
            }
        }
    }
}
