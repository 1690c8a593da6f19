// Stand-in for Minecraft 1.12.2: net.minecraft.util.FoodStats (plain working replacement, see README).
package net.minecraft.util;

import net.minecraft.item.ItemFood;
import net.minecraft.item.ItemStack;

/** A player's hunger (0..20) and saturation (never above the food level). */
public class FoodStats {
    private int foodLevel = 20;
    private float saturationLevel = 5.0F;

    public int func_75116_a() { return foodLevel; }

    public void func_75114_a(int food) { foodLevel = food; }

    public float func_75115_e() { return saturationLevel; }

    public void func_75119_b(float saturation) { saturationLevel = saturation; }

    /** Eating: adds food (capped at 20) and saturation of food * modifier * 2 (capped at the food level). */
    public void addStats(int food, float saturationModifier) {
        foodLevel = Math.min(foodLevel + food, 20);
        saturationLevel = Math.min(saturationLevel + food * saturationModifier * 2.0F, foodLevel);
    }

    public void addStats(ItemFood food, ItemStack stack) { addStats(food.func_150905_g(stack), food.getSaturationModifier(stack)); }
}
