// Stand-in for Minecraft 1.12.2: net.minecraft.item.crafting.Ingredient (plain working replacement, see README).
package net.minecraft.item.crafting;

import javax.annotation.Nullable;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

/** What a recipe slot accepts: stacks of some items, or (EMPTY) only an empty slot. */
public class Ingredient {
    public static final Ingredient field_193370_a = new Ingredient();

    private final ItemStack[] matchingStacks;

    protected Ingredient(ItemStack... matchingStacks) { this.matchingStacks = matchingStacks; }

    public static Ingredient func_193367_a(Item item) { return new Ingredient(new ItemStack(item)); }

    public boolean apply(@Nullable ItemStack stack) {
        if (stack == null) return false;
        if (matchingStacks.length == 0) return stack.func_190926_b();
        for (ItemStack match : matchingStacks) {
            if (!stack.func_190926_b() && match.func_77973_b() == stack.func_77973_b()) return true;
        }
        return false;
    }
}
