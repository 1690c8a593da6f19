// Stand-in for Minecraft 1.12.2: net.minecraft.entity.player.EntityPlayerMP (plain working replacement, see README).
package net.minecraft.entity.player;

import javax.annotation.Nullable;
import net.minecraft.advancements.PlayerAdvancements;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.IContainerListener;
import net.minecraft.item.ItemStack;
import net.minecraft.network.NetHandlerPlayServer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.management.PlayerInteractionManager;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.relauncher.Side;

/**
 * The server's player; it may use the commands up to its permission level. When it is the server player
 * of the client's own player (same name, game loaded as a client), what it opens and what its open container
 * sends reach that client player.
 */
public class EntityPlayerMP extends EntityPlayer implements IContainerListener {
    public final MinecraftServer field_71133_b;
    public NetHandlerPlayServer connection;
    public final PlayerInteractionManager field_71134_c = new PlayerInteractionManager(this);
    /** 0 unless the player is made an operator (then up to 4). */
    public int permissionLevel;
    private int windowCount;

    public EntityPlayerMP(WorldServer world, String name) {
        super(world, name);
        field_71133_b = world.getMinecraftServer();
        connection = new NetHandlerPlayServer(this);
        field_71069_bz.addListener(this);
    }

    /**
     * A newly opened container gets the next window id; the client's own player opens the same gui (its world
     * holding the block there as the server's does), then the server player listens on the container, which sends
     * it all (as the game's crafting checks expect).
     */
    @Override
    public void openGui(Object mod, int id, World world, int x, int y, int z) {
        Container before = field_71070_bA;
        super.openGui(mod, id, world, x, y, z);
        if (world.field_72995_K || field_71070_bA == before) return;
        field_71070_bA.windowId = ++windowCount;
        EntityPlayerSP client = clientPlayer();
        if (client != null) {
            BlockPos pos = new BlockPos(x, y, z);
            client.field_70170_p.func_175656_a(pos, world.func_180495_p(pos));
            client.openGui(mod, id, client.field_70170_p, x, y, z);
            client.field_71070_bA.windowId = field_71070_bA.windowId;
        }
        field_71070_bA.addListener(this);
    }

    /** Each tick ends with the open container sending its changes. */
    @Override
    public void func_70071_h_() {
        super.func_70071_h_();
        field_71070_bA.func_75142_b();
    }

    /** A slot's new contents reach the client's container of the same window. */
    public void sendSlotContents(Container container, int slot, ItemStack stack) {
        Container own = clientContainer(container);
        if (own != null) own.field_75151_b.get(slot).func_75215_d(stack.func_77946_l());
    }

    /** A window property reaches the client's container of the same window (updateProgressBar). */
    public void func_71112_a(Container container, int id, int value) {
        Container own = clientContainer(container);
        if (own != null) own.func_75137_b(id, value);
    }

    @Nullable
    private Container clientContainer(Container container) {
        EntityPlayerSP client = clientPlayer();
        return client != null && client.field_71070_bA.windowId == container.windowId ? client.field_71070_bA : null;
    }

    /** The client's own player when this is its server player, else null. */
    @Nullable
    private EntityPlayerSP clientPlayer() {
        if (FMLCommonHandler.instance().getSide() != Side.CLIENT || Minecraft.func_71410_x() == null) return null;
        EntityPlayerSP client = Minecraft.func_71410_x().field_71439_g;
        return client != null && client.func_70005_c_().equals(func_70005_c_()) ? client : null;
    }

    public WorldServer func_71121_q() { return (WorldServer) field_70170_p; }

    public PlayerAdvancements func_192039_O() { return field_71133_b.func_184103_al().getPlayerAdvancements(this); }

    /** Resyncing a container to the client: nothing to send in-process. */
    public void func_71120_a(Container container) {}

    public boolean canUseCommand(int permissionLevel, String commandName) { return this.permissionLevel >= permissionLevel; }
}
