// Stand-in for Minecraft Forge 1.12.2: net.minecraftforge.fml.common.Loader (plain working replacement, see README).
package net.minecraftforge.fml.common;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.Manifest;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.WorldServer;
import net.minecraftforge.client.event.ModelRegistryEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPostInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.event.FMLServerStartingEvent;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.IForgeRegistryEntry;

/**
 * Forge's loading part. loadMods(side, gameDir) finds every @Mod class and every @Mod.EventBusSubscriber class
 * on the class path, then runs the game start as Forge does (see loadMods).
 */
public class Loader {
    private static final Loader INSTANCE = new Loader();
    private static final String MOD_DESC = "Lnet/minecraftforge/fml/common/Mod;";
    private static final String SUBSCRIBER_DESC = "Lnet/minecraftforge/fml/common/Mod$EventBusSubscriber;";
    /** Mods present as stand-ins (by a class of theirs), loaded or not. */
    private static final String[][] STAND_INS = {
            { "srparasites", "com.dhanantry.scapeandrunparasites.util.config.SRPConfig" },
            { "geckolib3", "software.bernie.geckolib3.GeckoLib" },
            { "jei", "mezz.jei.api.IModPlugin" },
            { "bettercombat", "bettercombat.mod.util.ConfigurationHandler" },
            { "hbm", "com.hbm.handler.HazmatRegistry" } };

    private final Map<String, Object> mods = new LinkedHashMap<>();
    private boolean loaded;

    public static Loader instance() { return INSTANCE; }

    /** True for the loaded @Mod ids and for the mods whose stand-ins are on the class path. */
    public static boolean isModLoaded(String modid) {
        if (INSTANCE.mods.containsKey(modid)) return true;
        for (String[] s : STAND_INS) if (s[0].equals(modid) && classExists(s[1])) return true;
        return false;
    }

    /**
     * Driver: starts the game once (later calls do nothing). Sets the side; on Side.CLIENT creates the
     * Minecraft client; finds the @Mod classes (ordered by mod id), creates them, and registers the
     * @Mod.EventBusSubscriber classes listed for this side.
     * Then: preInit (config dir gameDir/config) of every mod; RegistryEvent.Register for blocks, items,
     * potions, sounds, recipes, entities; ModelRegistryEvent (client); init; postInit; the client's model
     * loading (Minecraft.loadModels); creates the server (FMLCommonHandler's server) with one WorldServer and
     * calls serverStarting (commands go to its command manager). On Side.CLIENT a player then joins: an
     * EntityPlayerMP "Player" added to the server world and player list (PlayerLoggedInEvent), and the
     * client's EntityPlayerSP "Player", with the server player's entity id, in a new WorldClient (Minecraft's
     * field_71439_g / field_71441_e).
     */
    public synchronized void loadMods(Side side, File gameDir) {
        if (loaded) return;
        loaded = true;
        FMLCommonHandler.instance().setSide(side);
        if (side == Side.CLIENT) new Minecraft();
        File configDir = new File(gameDir, "config");
        configDir.mkdirs();

        List<Class<?>> modClasses = new ArrayList<>(), subscribers = new ArrayList<>();
        for (String name : scanClassPath()) {
            Class<?> c = load(name);
            if (c == null) continue;
            if (c.isAnnotationPresent(Mod.class)) modClasses.add(c);
            if (c.isAnnotationPresent(Mod.EventBusSubscriber.class)) subscribers.add(c);
        }
        modClasses.sort(Comparator.comparing(c -> c.getAnnotation(Mod.class).modid()));
        for (Class<?> c : modClasses) {
            String id = c.getAnnotation(Mod.class).modid();
            try {
                mods.put(id, c.getDeclaredConstructor().newInstance());
            } catch (InvocationTargetException e) {
                throw new RuntimeException("Mod " + id + " failed to construct", e.getCause());
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Mod " + id + " cannot be constructed", e);
            }
        }
        List<String> order = new ArrayList<>(mods.keySet());
        subscribers.sort(Comparator.<Class<?>>comparingInt(c -> {
            int i = order.indexOf(c.getAnnotation(Mod.EventBusSubscriber.class).modid());
            return i < 0 ? order.size() : i;
        }).thenComparing(Class::getName));
        for (Class<?> c : subscribers)
            if (Arrays.asList(c.getAnnotation(Mod.EventBusSubscriber.class).value()).contains(side)) MinecraftForge.EVENT_BUS.register(c);

        callAll(new FMLPreInitializationEvent(side, configDir));
        postRegister(ForgeRegistries.BLOCKS);
        postRegister(ForgeRegistries.ITEMS);
        postRegister(ForgeRegistries.POTIONS);
        postRegister(ForgeRegistries.SOUND_EVENTS);
        postRegister(ForgeRegistries.RECIPES);
        postRegister(ForgeRegistries.ENTITIES);
        if (side == Side.CLIENT) MinecraftForge.EVENT_BUS.post(new ModelRegistryEvent());
        callAll(new FMLInitializationEvent());
        callAll(new FMLPostInitializationEvent());
        if (side == Side.CLIENT) Minecraft.func_71410_x().loadModels();
        MinecraftServer server = new MinecraftServer();
        WorldServer world = new WorldServer(server);
        FMLCommonHandler.instance().setMinecraftServerInstance(server);
        callAll(new FMLServerStartingEvent(server));
        if (side == Side.CLIENT) {
            EntityPlayerMP player = new EntityPlayerMP(world, "Player");
            server.func_184103_al().addPlayer(player);
            Minecraft mc = Minecraft.func_71410_x();
            mc.field_71441_e = new WorldClient();
            mc.field_71439_g = new EntityPlayerSP(mc.field_71441_e, "Player");
            mc.field_71439_g.setEntityId(player.func_145782_y());
            mc.field_71441_e.func_72838_d(mc.field_71439_g);
        }
    }

    private static <T extends IForgeRegistryEntry<T>> void postRegister(IForgeRegistry<T> registry) {
        MinecraftForge.EVENT_BUS.post(new RegistryEvent.Register<>(registry));
    }

    /** Calls each mod's @Mod.EventHandler methods that take this event, in mod order. */
    private void callAll(Object event) {
        for (Map.Entry<String, Object> mod : mods.entrySet()) {
            for (Class<?> c = mod.getValue().getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
                for (Method m : c.getDeclaredMethods()) {
                    if (!m.isAnnotationPresent(Mod.EventHandler.class) || m.getParameterCount() != 1
                            || !m.getParameterTypes()[0].isInstance(event)) continue;
                    try {
                        m.setAccessible(true);
                        m.invoke(Modifier.isStatic(m.getModifiers()) ? null : mod.getValue(), event);
                    } catch (InvocationTargetException e) {
                        throw new RuntimeException("Mod " + mod.getKey() + " failed in " + m.getName(), e.getCause());
                    } catch (IllegalAccessException e) {
                        throw new RuntimeException(e);
                    }
                }
            }
        }
    }

    // ---- class path scan ----

    /** Names of classes whose bytes mention @Mod or @Mod.EventBusSubscriber. */
    private static Set<String> scanClassPath() {
        Set<File> entries = new LinkedHashSet<>();
        for (String p : System.getProperty("java.class.path", "").split(File.pathSeparator))
            if (!p.isEmpty()) addEntry(entries, new File(p));
        for (ClassLoader cl = classLoader(); cl != null; cl = cl.getParent()) {
            if (!(cl instanceof URLClassLoader)) continue;
            for (URL url : ((URLClassLoader) cl).getURLs())
                if ("file".equals(url.getProtocol())) addEntry(entries, new File(url.getPath()));
        }
        Set<String> found = new TreeSet<>();
        for (File e : entries) {
            try {
                if (e.isDirectory()) {
                    Path root = e.toPath();
                    try (Stream<Path> files = Files.walk(root)) {
                        files.filter(f -> f.toString().endsWith(".class")).forEach(f -> {
                            try {
                                if (mentions(Files.readAllBytes(f))) found.add(className(root.relativize(f).toString().replace(File.separatorChar, '/')));
                            } catch (IOException ignored) { }
                        });
                    }
                } else {
                    try (JarFile jar = new JarFile(e)) {
                        for (Enumeration<JarEntry> en = jar.entries(); en.hasMoreElements();) {
                            JarEntry je = en.nextElement();
                            if (!je.getName().endsWith(".class") || je.getName().startsWith("META-INF/")) continue;
                            try (InputStream in = jar.getInputStream(je)) {
                                if (mentions(readAll(in))) found.add(className(je.getName()));
                            }
                        }
                    }
                }
            } catch (IOException ignored) { }
        }
        return found;
    }

    /** Adds a class path entry, and for a jar the entries of its manifest Class-Path (as test runners use). */
    private static void addEntry(Set<File> entries, File f) {
        if (!f.exists() || !entries.add(f) || !f.isFile()) return;
        try (JarFile jar = new JarFile(f)) {
            Manifest mf = jar.getManifest();
            String cp = mf == null ? null : mf.getMainAttributes().getValue("Class-Path");
            if (cp != null) for (String u : cp.trim().split("\\s+")) {
                try { addEntry(entries, new File(f.toURI().resolve(u))); } catch (RuntimeException ignored) { }
            }
        } catch (IOException ignored) { }
    }

    private static boolean mentions(byte[] bytes) {
        String s = new String(bytes, StandardCharsets.ISO_8859_1);
        return s.contains(MOD_DESC) || s.contains(SUBSCRIBER_DESC);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0;) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static String className(String path) { return path.substring(0, path.length() - ".class".length()).replace('/', '.'); }

    private static Class<?> load(String name) {
        try {
            return Class.forName(name, false, classLoader());
        } catch (ClassNotFoundException | LinkageError e) {
            return null;
        }
    }

    private static boolean classExists(String name) { return load(name) != null; }

    private static ClassLoader classLoader() {
        ClassLoader cl = Thread.currentThread().getContextClassLoader();
        return cl != null ? cl : Loader.class.getClassLoader();
    }
}
