// Stand-in for Minecraft 1.12.2: net.minecraft.entity.item.EntityItem (plain working replacement, see README).
package net.minecraft.entity.item;

import net.minecraft.entity.Entity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.DamageSource;
import net.minecraft.world.World;

/** A stack lying in the world; any damage totalling 5 destroys it. */
public class EntityItem extends Entity {
    private ItemStack item = ItemStack.field_190927_a;
    private float health = 5.0F;
    public int pickupDelay;

    public EntityItem(World world) {
        super(world);
        field_70130_N = 0.25F;
        field_70131_O = 0.25F;
    }

    public EntityItem(World world, double x, double y, double z, ItemStack stack) {
        this(world);
        func_70107_b(x, y, z);
        item = stack;
    }

    public ItemStack func_92059_d() { return item; }

    public void func_92058_a(ItemStack stack) { item = stack; }

    public void func_174869_p() { pickupDelay = 10; }

    /**
     * Unlike the game, fractional damage accumulates here and no damage source or item is exempt.
     */
    public boolean func_70097_a(DamageSource source, float amount) {
        if (field_70170_p.field_72995_K || field_70128_L) return false;
        health -= amount;
        if (health <= 0.0F) func_70106_y();
        return false;
    }
}
