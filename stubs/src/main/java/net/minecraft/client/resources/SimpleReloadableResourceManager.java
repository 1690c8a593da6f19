// Stand-in for Minecraft 1.12.2: net.minecraft.client.resources.SimpleReloadableResourceManager (plain working replacement, see README: reads assets/<domain>/<path> from the class path).
package net.minecraft.client.resources;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.util.ResourceLocation;

public class SimpleReloadableResourceManager implements IReloadableResourceManager {
    private final List<IResourceManagerReloadListener> listeners = new ArrayList<>();

    @Override
    public IResource func_110536_a(ResourceLocation location) throws IOException {
        String path = "assets/" + location.func_110624_b() + "/" + location.func_110623_a();
        InputStream in = Thread.currentThread().getContextClassLoader().getResourceAsStream(path);
        if (in == null) throw new FileNotFoundException(location.toString());
        return () -> in;
    }

    /**
     * In this stub the listener is only stored, while the game's manager also calls its reload
     * method at once when it is registered.
     */
    @Override
    public void func_110542_a(IResourceManagerReloadListener listener) { listeners.add(listener); }
}
