/*
 * Lets an item keep a mining mode in its stack NBT as an integer index. NORMAL is returned when
 * the stack is empty or has no tag or key. cycleMode reads the current mode, steps to the next
 * index modulo getModeCount and writes it back, so a tool with fewer modes than MiningMode defines
 * cycles only through the first ones.
 */
package com.rennovex.parasiticbeast.mining;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

public interface IModeSwitchingTool
{
    String NBT_MODE_KEY = "ParasiticBeastMiningMode";

    int getModeCount();

    default MiningMode getMode(ItemStack stack)
    {
        if (stack.func_190926_b() || !stack.func_77942_o()) return MiningMode.NORMAL;
        NBTTagCompound tag = stack.func_77978_p();
        if (tag == null || !tag.func_74764_b(NBT_MODE_KEY)) return MiningMode.NORMAL;
        return MiningMode.byIndex(tag.func_74762_e(NBT_MODE_KEY));
    }

    default void setMode(ItemStack stack, MiningMode mode)
    {
        if (stack.func_190926_b()) return;
        if (!stack.func_77942_o())
        {
            stack.func_77982_d(new NBTTagCompound());
        }
        stack.func_77978_p().func_74768_a(NBT_MODE_KEY, mode.getIndex());
    }

    default MiningMode cycleMode(ItemStack stack)
    {
        MiningMode current = getMode(stack);
        // Example: with a count of 3, AREA_3X3 (index 2) advances to 3 % 3 = 0, which is NORMAL.
        MiningMode next = MiningMode.byIndex((current.getIndex() + 1) % getModeCount());
        setMode(stack, next);
        return next;
    }
}
