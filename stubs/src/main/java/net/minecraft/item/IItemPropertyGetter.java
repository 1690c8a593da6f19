// Stand-in for Minecraft 1.12.2: net.minecraft.item.IItemPropertyGetter (plain working replacement, see README).
package net.minecraft.item;

import javax.annotation.Nullable;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.world.World;

/** A model property of an item (e.g. "pull" while a bow is drawn), computed from the stack and its holder. */
public interface IItemPropertyGetter {
    float apply(ItemStack stack, @Nullable World world, @Nullable EntityLivingBase entity);
}
