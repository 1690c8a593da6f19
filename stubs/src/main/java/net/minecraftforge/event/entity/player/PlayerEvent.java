// Stand-in for Minecraft Forge 1.12.2: net.minecraftforge.event.entity.player.PlayerEvent (plain working replacement, see README).
package net.minecraftforge.event.entity.player;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.fml.common.eventhandler.Cancelable;

public class PlayerEvent extends LivingEvent {
    private final EntityPlayer entityPlayer;

    public PlayerEvent(EntityPlayer player) { super(player); entityPlayer = player; }

    public EntityPlayer getEntityPlayer() { return entityPlayer; }

    /** Posted when a player is recreated (respawn after death: wasDeath true, or return from the End). */
    public static class Clone extends PlayerEvent {
        private final EntityPlayer original;
        private final boolean wasDeath;

        public Clone(EntityPlayer newPlayer, EntityPlayer original, boolean wasDeath) { super(newPlayer); this.original = original; this.wasDeath = wasDeath; }

        public EntityPlayer getOriginal() { return original; }

        public boolean isWasDeath() { return wasDeath; }
    }

    /** Posted when the dig speed of a block is worked out; the poster uses getNewSpeed() (cancel: cannot dig). */
    @Cancelable
    public static class BreakSpeed extends PlayerEvent {
        private float newSpeed;

        public BreakSpeed(EntityPlayer player, IBlockState state, float original, BlockPos pos) { super(player); newSpeed = original; }

        public float getNewSpeed() { return newSpeed; }

        public void setNewSpeed(float newSpeed) { this.newSpeed = newSpeed; }
    }
}
