/*
 * Repairs a damaged morphed flaming tentacle in a crafting grid using enflamed tissue, where each
 * tissue removes up to 500 damage. The match check, the result and the leftover handling each
 * rescan the grid themselves. Each finds the first tentacle slot and the total tissue count, then
 * asks tissueNeeded how many tissue the current damage can use.
 */
package com.rennovex.parasiticbeast.recipes;

import com.rennovex.parasiticbeast.items.ItemMorphedFlamingTentacle;
import com.rennovex.parasiticbeast.items.ModItems;

import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.item.crafting.Ingredient;
import net.minecraft.util.NonNullList;
import net.minecraft.world.World;
import net.minecraftforge.registries.IForgeRegistryEntry;

public class RecipeRestoreFlamingTentacle extends IForgeRegistryEntry.Impl<IRecipe> implements IRecipe {

 /**
  * Damage removed per tissue item; tissueNeeded also rounds up by this value.
  */
 private static final int REPAIR_AMOUNT = 500;

 public RecipeRestoreFlamingTentacle() {
  this.setRegistryName("parasiticbeast", "restore_flaming_tentacle");
 }

 /**
  * A tentacle at damage 0 is rejected, so an undamaged tentacle never matches.
  */
 @Override
 public boolean func_77569_a(InventoryCrafting inv, World worldIn) {
  int tentacleSlot = findTentacleSlot(inv);
  if (tentacleSlot < 0) return false;
  if (countTissue(inv) < 1) return false;
  if (!onlyTentacleAndTissue(inv, tentacleSlot)) return false;
  return inv.func_70301_a(tentacleSlot).func_77952_i() > 0;
 }

 /**
  * Works on a copy of the grid's tentacle. For example, damage 1200 with 5 tissue uses 3 and ends
  * at max(0, 1200 - 1500) = 0.
  */
 @Override
 public ItemStack func_77572_b(InventoryCrafting inv) {
  int tentacleSlot = findTentacleSlot(inv);
  if (tentacleSlot < 0) return ItemStack.field_190927_a;
  ItemStack tentacle = inv.func_70301_a(tentacleSlot).func_77946_l();
  int tissueUsed = tissueNeeded(tentacle.func_77952_i(), countTissue(inv));
  int newDamage = Math.max(0, tentacle.func_77952_i() - tissueUsed * REPAIR_AMOUNT);
  tentacle.func_77964_b(newDamage);
  return tentacle;
 }

 @Override
 public boolean func_194133_a(int width, int height) {
  // Two cells are enough for the one tentacle and one tissue that the recipe needs.
  return width * height >= 2;
 }

 @Override
 public ItemStack func_77571_b() {
  return new ItemStack(ModItems.MORPHED_FLAMING_TENTACLE);
 }

 /**
  * The returned list stays all empty; the leftover tissue is written straight into the grid slots
  * instead.
  */
 @Override
 public NonNullList<ItemStack> func_179532_b(InventoryCrafting inv) {
  NonNullList<ItemStack> remaining = NonNullList.func_191197_a(inv.func_70302_i_(), ItemStack.field_190927_a);
  int tentacleSlot = findTentacleSlot(inv);
  if (tentacleSlot < 0) return remaining;

  ItemStack tentacle = inv.func_70301_a(tentacleSlot);
  int available = countTissue(inv);
  int used = tissueNeeded(tentacle.func_77952_i(), available);
  // Example: 3 tissue in one slot and 2 in a later one at damage 1200 gives used 3 and leftover 2.
  // The first slot is set to 3 and the second to 1.
  int leftover = available - used;

  // Each tissue slot loses one item after crafting, so the unused tissue is put back into the tissue slots,
  // each filled up to a full stack, plus one
  for (int i = 0; i < inv.func_70302_i_(); i++) {
   if (i == tentacleSlot) continue;
   ItemStack slot = inv.func_70301_a(i);
   if (slot.func_190926_b()) continue;
   if (slot.func_77973_b() == ModItems.ENFLAMED_TISSUE) {
    int kept = Math.min(leftover, slot.func_77976_d());
    inv.func_70299_a(i, new ItemStack(ModItems.ENFLAMED_TISSUE, kept + 1));
    leftover -= kept;
   }
  }

  return remaining;
 }

 @Override
 public NonNullList<Ingredient> func_192400_c() {
  NonNullList<Ingredient> ingredients = NonNullList.func_191196_a();
  ingredients.add(Ingredient.func_193367_a(ModItems.ENFLAMED_TISSUE));
  ingredients.add(Ingredient.func_193367_a(ModItems.MORPHED_FLAMING_TENTACLE));
  return ingredients;
 }

 /**
  * Ceiling division gives the tissue that brings damage to 0, e.g. damage 501 needs (501 + 499) /
  * 500 = 2. The result is capped by what is available.
  */
 private static int tissueNeeded(int currentDamage, int available) {
  int fullyRepairedAt = (currentDamage + REPAIR_AMOUNT - 1) / REPAIR_AMOUNT;
  return Math.max(0, Math.min(available, fullyRepairedAt));
 }

 private static int findTentacleSlot(InventoryCrafting inv) {
  for (int i = 0; i < inv.func_70302_i_(); i++) {
   ItemStack slot = inv.func_70301_a(i);
   if (!slot.func_190926_b() && slot.func_77973_b() instanceof ItemMorphedFlamingTentacle) {
    return i;
   }
  }
  return -1;
 }

 /**
  * Sums stack sizes rather than slots, so one slot of 4 counts as 4.
  */
 private static int countTissue(InventoryCrafting inv) {
  int count = 0;
  for (int i = 0; i < inv.func_70302_i_(); i++) {
   ItemStack slot = inv.func_70301_a(i);
   if (!slot.func_190926_b() && slot.func_77973_b() == ModItems.ENFLAMED_TISSUE) {
    count += slot.func_190916_E();
   }
  }
  return count;
 }

 /**
  * The tentacle slot and empty slots are skipped; any other item that isn't tissue rejects the
  * grid.
  */
 private static boolean onlyTentacleAndTissue(InventoryCrafting inv, int tentacleSlot) {
  for (int i = 0; i < inv.func_70302_i_(); i++) {
   if (i == tentacleSlot) continue;
   ItemStack slot = inv.func_70301_a(i);
   if (slot.func_190926_b()) continue;
   if (slot.func_77973_b() != ModItems.ENFLAMED_TISSUE) return false;
  }
  return true;
 }
}
