// Stand-in for Minecraft 1.12.2: net.minecraft.init.Items (plain working replacement, see README).
package net.minecraft.init;

import net.minecraft.item.Item;
import net.minecraft.item.ItemFood;
import net.minecraft.util.ResourceLocation;

/** The game's items the code uses, registered under "minecraft:" names (Item's class set-up creates them). */
public class Items {
    public static final Item AIR = register("air", new Item());
    public static final Item field_151032_g = register("arrow", new Item());
    public static final Item field_151025_P = register("bread", new ItemFood(5, 0.6F, false));
    public static final Item field_151042_j = register("iron_ingot", new Item());
    public static final Item field_151055_y = register("stick", new Item());
    public static final Item field_151059_bz = register("fire_charge", new Item());
    public static final Item field_151069_bo = register("glass_bottle", new Item());

    private static Item register(String name, Item item) {
        Item.field_150901_e.func_82595_a(new ResourceLocation(name), item.func_77655_b(name));
        return item;
    }
}
