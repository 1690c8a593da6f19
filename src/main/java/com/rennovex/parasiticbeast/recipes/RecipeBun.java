/*
 * Shapeless recipe where exactly two filled slots, one Items.field_151025_P stack and one KNIFE,
 * yield four BUN items. The knife returns to the grid with one more point of damage, unless that
 * would reach its maximum damage value.
 */
package com.rennovex.parasiticbeast.recipes;

import com.rennovex.parasiticbeast.items.ModItems;

import net.minecraft.init.Items;
import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.util.NonNullList;
import net.minecraft.world.World;
import net.minecraftforge.registries.IForgeRegistryEntry;

public class RecipeBun
extends IForgeRegistryEntry.Impl<IRecipe>
implements IRecipe {
    public RecipeBun() {
        this.setRegistryName("parasiticbeast", "bun");
    }

    public boolean func_77569_a(InventoryCrafting inv, World worldIn) {
        boolean hasBread = false;
        boolean hasKnife = false;
        int filledSlots = 0;
        for (int i = 0; i < inv.func_70302_i_(); ++i) {
            ItemStack stack = inv.func_70301_a(i);
            if (stack.func_190926_b()) continue;
            ++filledSlots;
            // Two of the same item set only one flag, so with filledSlots at 2 the other flag
            // stays false and the match fails. Any other item also adds to filledSlots without
            // setting a flag.
            if (stack.func_77973_b() == Items.field_151025_P) {
                hasBread = true;
                continue;
            }
            if (stack.func_77973_b() != ModItems.KNIFE) continue;
            hasKnife = true;
        }
        return filledSlots == 2 && hasBread && hasKnife;
    }

    public ItemStack func_77572_b(InventoryCrafting inv) {
        return new ItemStack(ModItems.BUN, 4);
    }

    public boolean func_194133_a(int width, int height) {
        return width * height >= 2;
    }

    public ItemStack func_77571_b() {
        return new ItemStack(ModItems.BUN, 4);
    }

    public NonNullList<ItemStack> func_179532_b(InventoryCrafting inv) {
        NonNullList<ItemStack> remaining = NonNullList.func_191197_a(inv.func_70302_i_(), ItemStack.field_190927_a);
        // The first knife found loses one durability and stays in the grid unless it breaks
        for (int i = 0; i < inv.func_70302_i_(); ++i) {
            ItemStack stack = inv.func_70301_a(i);
            if (stack.func_190926_b() || stack.func_77973_b() != ModItems.KNIFE) continue;
            // The damage goes on a copy placed in the remaining list. Example: with a func_77958_k
            // of 64, damage 62 becomes 63 and the knife stays, while damage 63 becomes 64, fails
            // the test and leaves the slot empty.
            ItemStack damaged = stack.func_77946_l();
            int newDamage = damaged.func_77952_i() + 1;
            if (newDamage < damaged.func_77958_k()) {
                damaged.func_77964_b(newDamage);
                remaining.set(i, damaged);
            }
            // Stopping after the first knife means at most one stack is returned.
            break;
        }
        return remaining;
    }
}
