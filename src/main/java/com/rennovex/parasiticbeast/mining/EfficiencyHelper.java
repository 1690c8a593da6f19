/*
 * Stores a float efficiency value in an item stack's NBT tag under a single key. When the stack is
 * empty or has no tag or key, reads fall back to a base value supplied by the caller. Reads go
 * through getEfficiency. Writes go through setEfficiency or addEfficiency, which both create the
 * tag first with ensureTag and cap the stored value at a caller-supplied maximum.
 */
package com.rennovex.parasiticbeast.mining;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

public final class EfficiencyHelper
{
    public static final String NBT_EFFICIENCY = "BreakingLevel";

    private EfficiencyHelper() {}

    public static float getEfficiency(ItemStack stack, float baseEfficiency)
    {
        if (stack.func_190926_b() || !stack.func_77942_o()) return baseEfficiency;
        NBTTagCompound tag = stack.func_77978_p();
        if (tag == null || !tag.func_74764_b(NBT_EFFICIENCY)) return baseEfficiency;
        return tag.func_74760_g(NBT_EFFICIENCY);
    }

    public static float getDisplayLevel(ItemStack stack, float baseEfficiency)
    {
        return getEfficiency(stack, baseEfficiency);
    }

    public static void setEfficiency(ItemStack stack, float value, float maxEfficiency)
    {
        if (stack.func_190926_b()) return;
        // Only an upper cap is applied, so a value below the base is stored exactly as given.
        float clamped = Math.min(maxEfficiency, value);
        ensureTag(stack);
        stack.func_77978_p().func_74776_a(NBT_EFFICIENCY, clamped);
    }

    public static void addEfficiency(ItemStack stack, float amountPerBlock, float baseEfficiency, float maxEfficiency)
    {
        if (stack.func_190926_b()) return;
        float efficiency = getEfficiency(stack, baseEfficiency);
        // At or above the cap the stack is left as it is, and no tag gets created. Example: base
        // 4, amount 0.5, max 10 on an untagged stack reads 4 and stores 4.5.
        if (efficiency >= maxEfficiency) return;
        efficiency = Math.min(maxEfficiency, efficiency + amountPerBlock);
        ensureTag(stack);
        stack.func_77978_p().func_74776_a(NBT_EFFICIENCY, efficiency);
    }

    private static void ensureTag(ItemStack stack)
    {
        if (!stack.func_77942_o())
        {
            stack.func_77982_d(new NBTTagCompound());
        }
    }
}
