// Stand-in for Minecraft 1.12.2: net.minecraft.advancements.AdvancementManager (plain working replacement, see README).
package net.minecraft.advancements;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import javax.annotation.Nullable;
import net.minecraft.util.ResourceLocation;

/** Reads every assets/<modid>/advancements/**.json on the class path (id <modid>:<path without .json>). */
public class AdvancementManager {
    private static final Pattern FILE = Pattern.compile("assets/([^/]+)/advancements/(.+)\\.json");
    private final AdvancementList list = new AdvancementList();

    public AdvancementManager() {
        try {
            Enumeration<URL> roots = AdvancementManager.class.getClassLoader().getResources("assets");
            while (roots.hasMoreElements()) {
                URL root = roots.nextElement();
                if (root.getProtocol().equals("jar")) {
                    JarFile jar = ((JarURLConnection) root.openConnection()).getJarFile();
                    for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements(); ) {
                        JarEntry entry = e.nextElement();
                        if (!FILE.matcher(entry.getName()).matches()) continue;
                        try (InputStream in = jar.getInputStream(entry)) {
                            load(entry.getName(), in);
                        }
                    }
                } else if (root.getProtocol().equals("file")) {
                    Path base = Paths.get(root.toURI()).getParent();
                    try (Stream<Path> files = Files.walk(base.resolve("assets"))) {
                        for (Path file : (Iterable<Path>) files::iterator) {
                            String name = base.relativize(file).toString().replace('\\', '/');
                            if (!FILE.matcher(name).matches()) continue;
                            try (InputStream in = Files.newInputStream(file)) {
                                load(name, in);
                            }
                        }
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
    }

    private void load(String path, InputStream in) {
        Matcher m = FILE.matcher(path);
        m.matches();
        JsonObject json = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        Map<String, String> criteria = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> c : json.getAsJsonObject("criteria").entrySet()) {
            criteria.put(c.getKey(), c.getValue().getAsJsonObject().get("trigger").getAsString());
        }
        // every criterion is required (no advancement file here lists "requirements")
        String[][] requirements = criteria.keySet().stream().map(name -> new String[] {name}).toArray(String[][]::new);
        DisplayInfo display = null;
        if (json.has("display")) {
            JsonObject d = json.getAsJsonObject("display");
            // Only the display background is read here. Minecraft's own loader also reads the
            // title, description, icon and frame, plus the advancement's parent and rewards, which
            // this stub drops.
            display = new DisplayInfo(d.has("background") ? new ResourceLocation(d.get("background").getAsString()) : null);
        }
        list.add(new Advancement(new ResourceLocation(m.group(1), m.group(2)), display, criteria, requirements));
    }

    @Nullable
    public Advancement func_192778_a(ResourceLocation id) { return list.func_192084_a(id); }

    public AdvancementList getAdvancementList() { return list; }
}
