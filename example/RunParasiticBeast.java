/*
 * Loads the mod on the client side from a game folder, lists what it registered, then turns
 * standard input into a command console for the running server. main runs these steps in order.
 * Mod loading comes first, because every list printed afterwards shows what that call registered,
 * and the server instance is fetched only after it. keysOfMod narrows a registry to the mod's own
 * namespace, and print writes one titled, counted block per category. The final loop passes each
 * non-blank line to the server's command manager and echoes only the messages that command added.
 */
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;

import com.rennovex.parasiticbeast.ParasiticBeastMod;
import com.rennovex.parasiticbeast.network.PacketHandler;

import net.minecraft.client.Minecraft;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.command.CommandHandler;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.fml.common.registry.GameRegistry;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.registries.IForgeRegistry;

/**
 * Does Forge's part for The Parasitic Beast, as a client with its integrated server: loads the mod through the
 * stand-in Forge, prints what it registered, then runs each line of standard input as a console command.
 * Argument: the game folder (default run/); the configs go to its config/ folder.
 */
public class RunParasiticBeast {

    public static void main(String[] args) throws Exception {
        // With no argument the folder is the relative path run, resolved against the working
        // directory.
        File gameDir = new File(args.length > 0 ? args[0] : "run");
        Loader.instance().loadMods(Side.CLIENT, gameDir);
        MinecraftServer server = FMLCommonHandler.instance().getMinecraftServerInstance();

        print("items", keysOfMod(ForgeRegistries.ITEMS));
        print("recipes", keysOfMod(ForgeRegistries.RECIPES));
        print("blocks", keysOfMod(ForgeRegistries.BLOCKS));
        // Keeps only entries whose id namespace equals the mod id and shows each one as id ->
        // class name.
        print("tile entities", GameRegistry.getTileEntities().entrySet().stream()
                .filter(e -> e.getKey().func_110624_b().equals(ParasiticBeastMod.MODID))
                .map(e -> e.getKey() + " -> " + e.getValue().getName()).collect(Collectors.toList()));
        print("potions", keysOfMod(ForgeRegistries.POTIONS));
        print("sounds", keysOfMod(ForgeRegistries.SOUND_EVENTS));
        print("entities", keysOfMod(ForgeRegistries.ENTITIES));
        print("packets", PacketHandler.INSTANCE.getMessageTypes().stream().map(Class::getName).collect(Collectors.toList()));
        // No filter is applied here, so every key binding in the game settings is listed, not only
        // the mod's.
        print("key bindings", java.util.Arrays.stream(Minecraft.func_71410_x().field_71474_y.field_74324_K)
                .map(KeyBinding::func_151464_g).collect(Collectors.toList()));
        // A handler registered as a Class is printed by that class's name, and any other object by
        // its runtime class.
        print("handlers on the event bus", MinecraftForge.EVENT_BUS.getRegistered().stream()
                .map(o -> o instanceof Class ? ((Class<?>) o).getName() : o.getClass().getName()).collect(Collectors.toList()));
        print("commands", ((CommandHandler) server.func_71187_D()).getCommands().keySet());
        // listFiles gives null when the folder is missing or is not a directory, and that case
        // prints an empty list instead of failing.
        File[] configs = new File(gameDir, "config/parasiticbeast").listFiles();
        print("config files", configs == null ? java.util.Collections.<String>emptyList()
                : java.util.Arrays.stream(configs).map(File::getPath).sorted().collect(Collectors.toList()));

        System.out.println("Ready: type console commands (e.g. /parasiticbeast binding_disable), end of input stops.");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        // readLine returns null at end of input, which ends the loop and main.
        for (String line; (line = in.readLine()) != null; ) {
            if (line.trim().isEmpty()) continue;
            // Records how many messages the server already holds so that only this command's
            // output is echoed. For example, with 5 stored and 2 added, indices 5 and 6 are
            // printed.
            int seen = server.messages.size();
            server.func_71187_D().func_71556_a(server, line);
            for (int i = seen; i < server.messages.size(); i++) {
                System.out.println(server.messages.get(i).getUnformattedText());
            }
        }
    }

    /**
     * Keeps only registry names whose namespace equals the mod id, which drops entries from
     * vanilla and from other mods.
     */
    private static List<String> keysOfMod(IForgeRegistry<?> registry) {
        return registry.getKeys().stream().filter(k -> k.func_110624_b().equals(ParasiticBeastMod.MODID))
                .map(ResourceLocation::toString).collect(Collectors.toList());
    }

    /**
     * Writes the title with the entry count, then each entry indented by two spaces. An empty
     * collection prints only the header, e.g. "packets (0):".
     */
    private static void print(String title, Collection<String> lines) {
        System.out.println(title + " (" + lines.size() + "):");
        for (String line : lines) System.out.println("  " + line);
    }
}
