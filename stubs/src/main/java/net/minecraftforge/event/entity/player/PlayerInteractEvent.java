// Stand-in for Minecraft Forge 1.12.2: net.minecraftforge.event.entity.player.PlayerInteractEvent (plain working replacement, see README).
package net.minecraftforge.event.entity.player;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraftforge.fml.common.eventhandler.Cancelable;

/** Posted by the player's click/use drivers; when canceled the driver returns getCancellationResult(). */
public class PlayerInteractEvent extends PlayerEvent {
    private final EnumHand hand;
    private EnumActionResult cancellationResult = EnumActionResult.PASS;

    public PlayerInteractEvent(EntityPlayer player, EnumHand hand) {
        super(player); this.hand = hand;
    }

    public EnumHand getHand() { return hand; }

    /** The item in the interacting hand. */
    public ItemStack getItemStack() { return getEntityPlayer().func_184586_b(hand); }

    public EnumActionResult getCancellationResult() { return cancellationResult; }

    public void setCancellationResult(EnumActionResult result) { cancellationResult = result; }

    /** Right-click with an item (in the air or after a block). */
    @Cancelable
    public static class RightClickItem extends PlayerInteractEvent {
        public RightClickItem(EntityPlayer player, EnumHand hand) { super(player, hand); }
    }

    /** Right-click on a block. */
    @Cancelable
    public static class RightClickBlock extends PlayerInteractEvent {
        public RightClickBlock(EntityPlayer player, EnumHand hand) { super(player, hand); }
    }

    /** Left-click on a block (main hand). */
    @Cancelable
    public static class LeftClickBlock extends PlayerInteractEvent {
        public LeftClickBlock(EntityPlayer player) { super(player, EnumHand.MAIN_HAND); }
    }

    /** Client only: right-click on nothing. Not cancelable (as in Forge): setCanceled throws. */
    public static class RightClickEmpty extends PlayerInteractEvent {
        public RightClickEmpty(EntityPlayer player, EnumHand hand) { super(player, hand); }
    }

    /** Right-click on an entity. */
    @Cancelable
    public static class EntityInteract extends PlayerInteractEvent {
        private final Entity target;

        public EntityInteract(EntityPlayer player, EnumHand hand, Entity target) { super(player, hand); this.target = target; }

        public Entity getTarget() { return target; }
    }
}
