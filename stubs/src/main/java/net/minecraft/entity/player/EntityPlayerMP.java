// Stand-in for Minecraft 1.12.2: net.minecraft.entity.player.EntityPlayerMP (plain working replacement, see README).
package net.minecraft.entity.player;

import net.minecraft.advancements.PlayerAdvancements;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.IContainerListener;
import net.minecraft.item.ItemStack;
import net.minecraft.network.NetHandlerPlayServer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.management.PlayerInteractionManager;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;

/** The server's player; it may use the commands up to its permission level. */
public class EntityPlayerMP extends EntityPlayer implements IContainerListener {
    public final MinecraftServer field_71133_b;
    public NetHandlerPlayServer field_71135_a;
    public final PlayerInteractionManager field_71134_c = new PlayerInteractionManager(this);
    /** 0 unless the player is made an operator (then up to 4). */
    public int permissionLevel;

    public EntityPlayerMP(WorldServer world, String name) {
        super(world, name);
        field_71133_b = world.getMinecraftServer();
        field_71135_a = new NetHandlerPlayServer(this);
        field_71069_bz.addListener(this);
    }

    /** The server player listens on the containers it opens (as the game's crafting checks expect). */
    @Override
    public void openGui(Object mod, int id, World world, int x, int y, int z) {
        super.openGui(mod, id, world, x, y, z);
        if (!world.field_72995_K && field_71070_bA != null) field_71070_bA.addListener(this);
    }

    /** Container slot and window property updates for the client: nothing to send in-process. */
    public void sendSlotContents(Container container, int slot, ItemStack stack) {}

    public void func_71112_a(Container container, int id, int value) {}

    public WorldServer func_71121_q() { return (WorldServer) field_70170_p; }

    public PlayerAdvancements func_192039_O() { return field_71133_b.func_184103_al().getPlayerAdvancements(this); }

    /** Resyncing a container to the client: nothing to send in-process. */
    public void func_71120_a(Container container) {}

    public boolean func_70003_b(int permissionLevel, String commandName) { return this.permissionLevel >= permissionLevel; }
}
