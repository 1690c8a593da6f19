// Stand-in for Immersive Combat: bettercombat.mod.client.SoundHandler (plain working replacement, see README).
package bettercombat.mod.client;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemStack;

/** Immersive Combat's swing sounds; the stand-in has no sound system, so the swings play nothing. */
public class SoundHandler {
    public static void playSwingSoundLeft(EntityLivingBase entity, BetterCombatHand hand, ItemStack stack, int seed) {
    }

    public static void playSwingSoundRight(EntityLivingBase entity, BetterCombatHand hand, ItemStack stack, int seed) {
    }
}
