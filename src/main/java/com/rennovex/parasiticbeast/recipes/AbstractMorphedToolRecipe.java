/*
 * Shapeless base recipe that merges a fixed set of tool items into one output tool stack. A
 * subclass passes the items it needs, an output template and whether damaged inputs are refused.
 * func_77569_a then accepts a grid only when it holds exactly one stack of each required item and
 * nothing else. Unless the output type opts out, func_77572_b copies the template and hands the
 * mean of the inputs' efficiencies, together with the output's maximum, to
 * EfficiencyHelper.setEfficiency. Base and maximum efficiency come from instanceof checks against
 * the tool item classes, with fallbacks of 6 and 50.
 */
package com.rennovex.parasiticbeast.recipes;

import com.rennovex.parasiticbeast.items.ItemPaxel;
import com.rennovex.parasiticbeast.items.ItemPhaxel;
import com.rennovex.parasiticbeast.items.ItemPhaxelAxe;
import com.rennovex.parasiticbeast.items.ItemPhaxelHoe;
import com.rennovex.parasiticbeast.items.ItemPhaxelPickaxe;
import com.rennovex.parasiticbeast.items.ItemPhaxelShovel;
import com.rennovex.parasiticbeast.mining.EfficiencyHelper;

import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.item.crafting.Ingredient;
import net.minecraft.util.NonNullList;
import net.minecraft.world.World;
import net.minecraftforge.registries.IForgeRegistryEntry;

public abstract class AbstractMorphedToolRecipe
extends IForgeRegistryEntry.Impl<IRecipe>
implements IRecipe {
    /**
     * Each item must appear exactly once in the grid, so the array's length is also the exact
     * number of filled slots a match needs.
     */
    private final Item[] requiredItems;
    private final ItemStack outputTemplate;
    /**
     * When true, any input that passes func_77984_f and has a nonzero damage value makes the whole
     * grid fail to match.
     */
    private final boolean requireFullDurability;

    protected AbstractMorphedToolRecipe(Item[] requiredItems, ItemStack outputTemplate) {
        this(requiredItems, outputTemplate, false);
    }

    protected AbstractMorphedToolRecipe(Item[] requiredItems, ItemStack outputTemplate, boolean requireFullDurability) {
        this.requiredItems = requiredItems;
        this.outputTemplate = outputTemplate;
        this.requireFullDurability = requireFullDurability;
    }

    public boolean func_77569_a(InventoryCrafting inv, World worldIn) {
        // found[r] marks required item r as already claimed, so a second stack of the same item
        // cannot reuse it and its slot fails instead. Example: with required {pickaxe, axe,
        // shovel} and a grid of two pickaxes and an axe, the second pickaxe finds found[0] set and
        // matches no other entry, so the method returns false.
        boolean[] found = new boolean[this.requiredItems.length];
        int filledSlots = 0;
        for (int i = 0; i < inv.func_70302_i_(); ++i) {
            ItemStack slot = inv.func_70301_a(i);
            if (slot.func_190926_b()) continue;
            ++filledSlots;
            if (this.requireFullDurability && slot.func_77984_f() && slot.func_77952_i() != 0) {
                return false;
            }
            boolean matchedThisSlot = false;
            for (int r = 0; r < this.requiredItems.length; ++r) {
                if (found[r] || slot.func_77973_b() != this.requiredItems[r]) continue;
                found[r] = true;
                matchedThisSlot = true;
                break;
            }
            if (matchedThisSlot) continue;
            return false;
        }
        // A grid with fewer filled slots than required items is missing at least one; an empty
        // grid is rejected here too whenever requiredItems is non-empty.
        if (filledSlots != this.requiredItems.length) {
            return false;
        }
        for (boolean f : found) {
            if (f) continue;
            return false;
        }
        return true;
    }

    public ItemStack func_77572_b(InventoryCrafting inv) {
        // The work is done on a copy, so the shared template that func_77571_b returns stays
        // unchanged.
        ItemStack result = this.outputTemplate.func_77946_l();
        if (AbstractMorphedToolRecipe.averagingEnabledFor(this.outputTemplate.func_77973_b())) {
            float total = 0.0f;
            int count = 0;
            for (int i = 0; i < inv.func_70302_i_(); ++i) {
                ItemStack slot = inv.func_70301_a(i);
                if (slot.func_190926_b()) continue;
                // Each input is read with the base efficiency of its own tool type, not the
                // output's.
                total += EfficiencyHelper.getEfficiency(slot, AbstractMorphedToolRecipe.baseEfficiencyOf(slot.func_77973_b()));
                ++count;
            }
            // Example: inputs at 8, 10 and 12 give a total of 30 over a count of 3, so the mean is
            // 10. With no filled slots, the output's own base efficiency is used instead, which
            // avoids dividing by zero.
            float avgEfficiency = count > 0 ? total / (float)count : AbstractMorphedToolRecipe.baseEfficiencyOf(this.outputTemplate.func_77973_b());
            EfficiencyHelper.setEfficiency(result, avgEfficiency, AbstractMorphedToolRecipe.maxEfficiencyOf(this.outputTemplate.func_77973_b()));
        }
        return result;
    }

    /**
     * The first instanceof that holds wins, so the order only matters if these classes inherit
     * from one another; any other item falls back to 6.
     */
    private static float baseEfficiencyOf(Item item) {
        if (item instanceof ItemPhaxelPickaxe) {
            return ItemPhaxelPickaxe.BASE_EFFICIENCY;
        }
        if (item instanceof ItemPhaxelAxe) {
            return ItemPhaxelAxe.BASE_EFFICIENCY;
        }
        if (item instanceof ItemPhaxelShovel) {
            return ItemPhaxelShovel.BASE_EFFICIENCY;
        }
        if (item instanceof ItemPhaxelHoe) {
            return ItemPhaxelHoe.BASE_EFFICIENCY;
        }
        if (item instanceof ItemPaxel) {
            return ItemPaxel.BASE_EFFICIENCY;
        }
        if (item instanceof ItemPhaxel) {
            return ItemPhaxel.BASE_EFFICIENCY;
        }
        return 6.0f;
    }

    /**
     * Uses the same lookup order as baseEfficiencyOf, with 50 as the fallback.
     */
    private static float maxEfficiencyOf(Item item) {
        if (item instanceof ItemPhaxelPickaxe) {
            return ItemPhaxelPickaxe.MAX_EFFICIENCY;
        }
        if (item instanceof ItemPhaxelAxe) {
            return ItemPhaxelAxe.MAX_EFFICIENCY;
        }
        if (item instanceof ItemPhaxelShovel) {
            return ItemPhaxelShovel.MAX_EFFICIENCY;
        }
        if (item instanceof ItemPhaxelHoe) {
            return ItemPhaxelHoe.MAX_EFFICIENCY;
        }
        if (item instanceof ItemPaxel) {
            return ItemPaxel.MAX_EFFICIENCY;
        }
        if (item instanceof ItemPhaxel) {
            return ItemPhaxel.MAX_EFFICIENCY;
        }
        return 50.0f;
    }

    /**
     * Only the two merged tool types read a flag; every other output item always averages.
     */
    private static boolean averagingEnabledFor(Item item) {
        if (item instanceof ItemPaxel) {
            return ItemPaxel.AVERAGE_EFFICIENCY_ON_CRAFT;
        }
        if (item instanceof ItemPhaxel) {
            return ItemPhaxel.AVERAGE_EFFICIENCY_ON_CRAFT;
        }
        return true;
    }

    /**
     * Because the recipe is shapeless, only the slot count matters. RecipePhaxel's four items fit
     * a 2x2 grid, but not a 1x3 grid.
     */
    public boolean func_194133_a(int width, int height) {
        return width * height >= this.requiredItems.length;
    }

    /**
     * Builds one single-item ingredient per required item, in declaration order.
     */
    public NonNullList<Ingredient> func_192400_c() {
        NonNullList<Ingredient> ingredients = NonNullList.func_191196_a();
        for (Item item : this.requiredItems) {
            ingredients.add(Ingredient.func_193367_a(item));
        }
        return ingredients;
    }

    public ItemStack func_77571_b() {
        return this.outputTemplate;
    }

    /**
     * Returns a grid-sized list of ItemStack.field_190927_a, so no slot gets an input back after
     * crafting.
     */
    public NonNullList<ItemStack> func_179532_b(InventoryCrafting inv) {
        return NonNullList.func_191197_a(inv.func_70302_i_(), ItemStack.field_190927_a);
    }
}
