/*
 * Turns blood into purified blood over time. While ticking, it takes one blood from the input slot
 * every 100 ticks until 16 doses build up, then uses one item from the output slot to place a
 * purified blood there and resets. Progress lives in doseProgress and processTicks, which getField
 * and setField expose by index and getFillFraction combines into a 0 to 1 ratio. Both counters and
 * both slots go through NBT.
 */
package com.rennovex.parasiticbeast.tileentities;

import com.rennovex.parasiticbeast.items.ModItems;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ITickable;
import net.minecraft.util.NonNullList;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.common.util.Constants;

public class TileEntityLiquidPurifier extends TileEntity implements ITickable {

 public static final int SLOT_BLOOD_INPUT = 0;
 public static final int SLOT_BOTTLE_OUTPUT = 1;
 public static final int SLOT_COUNT = 2;

 public static final int DOSES_REQUIRED = 16;
 public static final int TICKS_PER_DOSE = 100;

 public static final int FIELD_DOSE_PROGRESS = 0;
 public static final int FIELD_PROCESS_TICKS = 1;
 public static final int FIELD_COUNT = 2;

 private final NonNullList<ItemStack> slots = NonNullList.func_191197_a(SLOT_COUNT, ItemStack.field_190927_a);
 private int doseProgress = 0;
 private int processTicks = 0;

 @Override
 public void func_73660_a() {
  if (field_145850_b.field_72995_K) return;

  boolean dirty = false;

  ItemStack bloodStack = slots.get(SLOT_BLOOD_INPUT);
  // Ticks count only while fewer than 16 doses are stored and blood is present; removing the blood
  // pauses processTicks without resetting it.
  if (doseProgress < DOSES_REQUIRED
       && !bloodStack.func_190926_b()
       && bloodStack.func_77973_b() == ModItems.BLOOD) {
   processTicks++;
   if (processTicks >= TICKS_PER_DOSE) {
    processTicks = 0;
    bloodStack.func_190918_g(1);
    doseProgress++;
    dirty = true;
   }
  }

  // Once full, counting stops until the output slot holds the accepted item, so each product takes
  // at least 16 × 100 = 1600 ticks.
  if (doseProgress >= DOSES_REQUIRED) {
   ItemStack outputStack = slots.get(SLOT_BOTTLE_OUTPUT);
   if (!outputStack.func_190926_b() && outputStack.func_77973_b() == Items.field_151069_bo) {
    outputStack.func_190918_g(1);
    // The slot now holds one purified blood, so it fails the item check above until it is
    // refilled.
    slots.set(SLOT_BOTTLE_OUTPUT, new ItemStack(ModItems.PURIFIED_BLOOD));
    doseProgress = 0;
    processTicks = 0;
    dirty = true;
   }
  }

  if (dirty) {
   func_70296_d();
  }
 }

 public ItemStack getSlot(int index) { return slots.get(index); }

 public void setSlot(int index, ItemStack stack) {
  slots.set(index, stack);
  func_70296_d();
 }

 public static boolean isValidForSlot(int index, ItemStack stack) {
  if (index == SLOT_BLOOD_INPUT) return stack.func_77973_b() == ModItems.BLOOD;
  if (index == SLOT_BOTTLE_OUTPUT) return stack.func_77973_b() == Items.field_151069_bo;
  return false;
 }

 /**
  * Unknown ids read as 0, and setField ignores them.
  */
 public int getField(int id) {
  switch (id) {
   case FIELD_DOSE_PROGRESS: return doseProgress;
   case FIELD_PROCESS_TICKS: return processTicks;
   default: return 0;
  }
 }

 public void setField(int id, int value) {
  switch (id) {
   case FIELD_DOSE_PROGRESS: doseProgress = value; break;
   case FIELD_PROCESS_TICKS: processTicks = value; break;
  }
 }

 public int getFieldCount() { return FIELD_COUNT; }

 /**
  * Counts partial progress in ticks: 8 doses and 50 ticks give (800 + 50) / 1600 = 0.53125, capped
  * at 1.
  */
 public double getFillFraction() {
  double total = (double) doseProgress * TICKS_PER_DOSE + processTicks;
  double max = (double) DOSES_REQUIRED * TICKS_PER_DOSE;
  return Math.min(1.0, total / max);
 }

 /**
  * Only non-empty slots are written, each tagged with its index as a byte.
  */
 @Override
 public NBTTagCompound func_189515_b(NBTTagCompound compound) {
  super.func_189515_b(compound);
  compound.func_74768_a("DoseProgress", doseProgress);
  compound.func_74768_a("ProcessTicks", processTicks);
  NBTTagList list = new NBTTagList();
  for (int i = 0; i < slots.size(); i++) {
   ItemStack stack = slots.get(i);
   if (!stack.func_190926_b()) {
    NBTTagCompound tag = new NBTTagCompound();
    tag.func_74774_a("Slot", (byte) i);
    stack.func_77955_b(tag);
    list.func_74742_a(tag);
   }
  }
  compound.func_74782_a("Items", list);
  return compound;
 }

 @Override
 public void func_145839_a(NBTTagCompound compound) {
  super.func_145839_a(compound);
  doseProgress = compound.func_74762_e("DoseProgress");
  processTicks = compound.func_74762_e("ProcessTicks");
  // Slots are cleared first, so any slot missing from the saved list loads as empty.
  for (int i = 0; i < slots.size(); i++) slots.set(i, ItemStack.field_190927_a);
  NBTTagList list = compound.func_150295_c("Items", Constants.NBT.TAG_COMPOUND);
  for (int i = 0; i < list.func_74745_c(); i++) {
   NBTTagCompound tag = list.func_150305_b(i);
   // Masking turns the signed byte into 0 to 255 before the range check against the slot count.
   int slot = tag.func_74771_c("Slot") & 0xFF;
   if (slot >= 0 && slot < slots.size()) {
    slots.set(slot, new ItemStack(tag));
   }
  }
 }

 /**
  * Spawns copies of each non-empty stack at the block's centre, leaving the slots themselves
  * unchanged.
  */
 public void dropContents() {
  for (ItemStack stack : slots) {
   if (!stack.func_190926_b() && field_145850_b != null && !field_145850_b.field_72995_K) {
    EntityItem entityItem = new EntityItem(
         field_145850_b,
         field_174879_c.func_177958_n() + 0.5,
         field_174879_c.func_177956_o() + 0.5,
         field_174879_c.func_177952_p() + 0.5,
         stack.func_77946_l()
    );
    field_145850_b.func_72838_d(entityItem);
   }
  }
 }

 /**
  * The tile entity is kept across state changes of the same block and replaced only when the block
  * itself changes.
  */
 @Override
 public boolean shouldRefresh(World world, BlockPos pos, IBlockState oldState, IBlockState newSate) {
  return oldState.func_177230_c() != newSate.func_177230_c();
 }
}
