// Stand-in for Minecraft 1.12.2: net.minecraft.item.ItemFood (plain working replacement, see README).
package net.minecraft.item;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.world.World;

/** Food: eaten over 32 ticks, then gives its food points and saturation to the player. */
public class ItemFood extends Item {
    private final int healAmount;
    private final float saturationModifier;

    /**
     * Unlike the real ItemFood, which keeps the wolf-food flag, this stub drops it.
     */
    public ItemFood(int amount, float saturation, boolean isWolfFood) {
        this.healAmount = amount;
        this.saturationModifier = saturation;
    }

    public int func_150905_g(ItemStack stack) { return healAmount; }

    public float getSaturationModifier(ItemStack stack) { return saturationModifier; }

    protected void func_77849_c(ItemStack stack, World world, EntityPlayer player) {}

    /** Starts eating, unless the player's food bar is full. */
    @Override public ActionResult<ItemStack> func_77659_a(World world, EntityPlayer player, EnumHand hand) {
        // Only a full food bar stops eating here; the real canEat check also refuses players who
        // take no damage.
        if (player.func_71024_bL().func_75116_a() >= 20) return new ActionResult<>(EnumActionResult.FAIL, player.func_184586_b(hand));
        player.func_184598_c(hand);
        return new ActionResult<>(EnumActionResult.SUCCESS, player.func_184586_b(hand));
    }

    @Override public int func_77626_a(ItemStack stack) { return 32; }

    @Override public ItemStack onItemUseFinish(ItemStack stack, World world, EntityLivingBase entity) {
        if (entity instanceof EntityPlayer) {
            EntityPlayer player = (EntityPlayer) entity;
            player.func_71024_bL().addStats(this, stack);
            func_77849_c(stack, world, player);
        }
        stack.func_190918_g(1);
        return stack;
    }
}
