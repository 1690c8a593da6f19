// Stand-in for Minecraft Forge 1.12.2: net.minecraftforge.event.world.BlockEvent (plain working replacement, see README).
package net.minecraftforge.event.world;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.eventhandler.Cancelable;
import net.minecraftforge.fml.common.eventhandler.Event;

public class BlockEvent extends Event {
    private final World world;
    private final BlockPos pos;

    public BlockEvent(World world, BlockPos pos) { this.world = world; this.pos = pos; }

    public World getWorld() { return world; }

    public BlockPos getPos() { return pos; }

    /** Posted when a player is about to break a block; cancel stops it. */
    @Cancelable
    public static class BreakEvent extends BlockEvent {
        private final EntityPlayer player;

        public BreakEvent(World world, BlockPos pos, EntityPlayer player) { super(world, pos); this.player = player; }

        public EntityPlayer getPlayer() { return player; }
    }
}
