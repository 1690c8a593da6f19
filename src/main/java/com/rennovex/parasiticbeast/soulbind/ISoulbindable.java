/*
 * Default helpers for items that keep a soulbound flag as a boolean in the stack's NBT under
 * NBT_SOULBOUND_KEY, plus fixed message strings and tooltip lines built from that flag.
 */
package com.rennovex.parasiticbeast.soulbind;

import java.util.List;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.text.TextFormatting;

public interface ISoulbindable {

 String NBT_SOULBOUND_KEY = "ParasiticBeastSoulbound";

 /**
  * Empty stacks, stacks without a tag, and tags lacking the key all read as not soulbound.
  */
 default boolean isSoulbound(ItemStack stack) {
  if (stack.func_190926_b() || !stack.func_77942_o()) return false;
  NBTTagCompound tag = stack.func_77978_p();
  return tag != null && tag.func_74767_n(NBT_SOULBOUND_KEY);
 }

 default void setSoulbound(ItemStack stack, boolean soulbound) {
  if (stack.func_190926_b()) return;
  if (!stack.func_77942_o()) stack.func_77982_d(new NBTTagCompound());
  stack.func_77978_p().func_74757_a(NBT_SOULBOUND_KEY, soulbound);
 }

 /**
  * On an empty stack the write is skipped, yet true is still returned.
  */
 default boolean toggleSoulbound(ItemStack stack) {
  boolean next = !isSoulbound(stack);
  setSoulbound(stack, next);
  return next;
 }

 default String getSoulboundMessage() {
  return "Your body has memorized this shape and will keep it in death.";
 }

 default String getUnboundMessage() {
  return "Your body has forsaken the memory of this shape and will lose it upon death.";
 }

 /**
  * ORs 2 into the existing HideFlags so other bits survive; an absent key reads as 0.
  */
 default void hideAttributeTooltip(ItemStack stack) {
  if (stack.func_190926_b()) return;
  if (!stack.func_77942_o()) stack.func_77982_d(new NBTTagCompound());
  NBTTagCompound tag = stack.func_77978_p();
  int hideFlags = tag.func_74762_e("HideFlags");
  tag.func_74768_a("HideFlags", hideFlags | 2);
 }

 default void addSoulbindTooltip(ItemStack stack, List<String> tooltip) {
  tooltip.add(TextFormatting.LIGHT_PURPLE + "Shift-right click while holding to memorize");
  if (isSoulbound(stack)) {
   tooltip.add(TextFormatting.DARK_PURPLE + "Soulbound \u2014 survives death");
  }
 }
}
