// Stand-in for Minecraft Forge 1.12.2: net.minecraftforge.fml.common.network.NetworkRegistry (plain working replacement, see README).
package net.minecraftforge.fml.common.network;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.network.simpleimpl.SimpleNetworkWrapper;

public enum NetworkRegistry {
    INSTANCE;

    private final Map<String, IGuiHandler> guiHandlers = new HashMap<>();

    public SimpleNetworkWrapper newSimpleChannel(String name) { return new SimpleNetworkWrapper(name); }

    public void registerGuiHandler(Object mod, IGuiHandler handler) { guiHandlers.put(modId(mod), handler); }

    /** Driver: the server element (Container) of the mod's gui handler, or null (mod: its instance or mod id). */
    public Object getServerGuiElement(Object mod, int id, EntityPlayer player, World world, int x, int y, int z) {
        IGuiHandler h = guiHandlers.get(modId(mod));
        return h == null ? null : h.getServerGuiElement(id, player, world, x, y, z);
    }

    /** Driver: the client element (GuiScreen) of the mod's gui handler, or null (mod: its instance or mod id). */
    public Object getClientGuiElement(Object mod, int id, EntityPlayer player, World world, int x, int y, int z) {
        IGuiHandler h = guiHandlers.get(modId(mod));
        return h == null ? null : h.getClientGuiElement(id, player, world, x, y, z);
    }

    private static String modId(Object mod) {
        if (mod instanceof String) return (String) mod;
        Mod m = mod.getClass().getAnnotation(Mod.class);
        return m != null ? m.modid() : mod.getClass().getName();
    }
}
