// Stand-in for Minecraft 1.12.2: net.minecraft.util.text.translation.I18n (plain working replacement, see README).
package net.minecraft.util.text.translation;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.IllegalFormatException;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/** Translations from every assets/<domain>/lang/en_us.lang on the class path (key=value lines). */
public class I18n {
    private static Map<String, String> table;

    public static String translateToLocal(String key) {
        String value = table().get(key);
        return value != null ? value : key;
    }

    /** The translation used as a format string for the arguments; a missing key gives the key itself. */
    public static String translateToLocalFormatted(String key, Object... args) {
        String value = translateToLocal(key);
        try {
            return args.length == 0 ? value : String.format(value, args);
        } catch (IllegalFormatException e) {
            // A format error gives the bare translation here, while Minecraft's language map
            // returns it prefixed with "Format error: ".
            return value;
        }
    }

    private static synchronized Map<String, String> table() {
        if (table != null) return table;
        Map<String, String> map = new HashMap<>();
        try {
            Enumeration<URL> roots = I18n.class.getClassLoader().getResources("assets");
            while (roots.hasMoreElements()) {
                URL root = roots.nextElement();
                if ("file".equals(root.getProtocol())) {
                    File[] domains = new File(root.toURI()).listFiles();
                    for (File domain : domains == null ? new File[0] : domains) {
                        File lang = new File(domain, "lang/en_us.lang");
                        if (lang.isFile()) try (InputStream in = new FileInputStream(lang)) { read(in, map); }
                    }
                } else if ("jar".equals(root.getProtocol())) {
                    JarFile jar = ((JarURLConnection) root.openConnection()).getJarFile();
                    for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements(); ) {
                        JarEntry entry = e.nextElement();
                        if (entry.getName().matches("assets/[^/]+/lang/en_us\\.lang")) {
                            try (InputStream in = jar.getInputStream(entry)) { read(in, map); }
                        }
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (java.net.URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        return table = map;
    }

    private static void read(InputStream in, Map<String, String> map) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        for (String line; (line = reader.readLine()) != null; ) {
            int eq = line.indexOf('=');
            // Values are stored as written. Minecraft's language map rewrites numeric placeholders
            // such as %d to %s on load, so here a %d with a non-integer argument gives the
            // unformatted text.
            if (!line.startsWith("#") && eq > 0) map.put(line.substring(0, eq).trim(), line.substring(eq + 1));
        }
    }
}
