/*
 * Finds the jar root through the mixins.parasiticbeast.json resource and reads the manifest found
 * under that root. It checks that the manifest's MixinConfigs lists exactly the two configs, in
 * order. For each config it compares the names in the "mixins" and "client" arrays with the
 * top-level class files in the config's package directory. The two configs together must account
 * for exactly 10 mixin classes.
 */
package com.rennovex.parasiticbeast.client;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.rennovex.parasiticbeast.GameTest;

import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Set;
import java.util.TreeSet;
import java.util.jar.Manifest;

import org.junit.jupiter.api.Test;

/** J60: the mixins cannot be woven here; each must be listed in a config that the jar's manifest names. */
class MixinConfigTest extends GameTest {

    @Test
    void everyMixinClassIsListedInAConfigTheManifestNames() throws Exception {
        ClassLoader loader = getClass().getClassLoader();
        // Resolving relative paths against this URL reaches the manifest and the configs that sit
        // in the same root.
        URL root = loader.getResource("mixins.parasiticbeast.json");
        Manifest manifest;
        try (InputStream in = new URL(root, "META-INF/MANIFEST.MF").openStream()) {
            manifest = new Manifest(in);
        }
        // The value is split on commas without trimming, so a space after a comma would make the
        // list comparison fail.
        String[] configs = manifest.getMainAttributes().getValue("MixinConfigs").split(",");
        assertEquals(Arrays.asList("mixins.parasiticbeast.json", "mixins.sentientprotection.json"), Arrays.asList(configs));
        int mixins = 0;
        for (String config : configs) {
            JsonObject json;
            try (InputStream in = new URL(root, config).openStream()) {
                json = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            }
            String pkg = json.get("package").getAsString();
            Set<String> listed = new TreeSet<>();
            for (String side : new String[] { "mixins", "client" }) {
                if (json.has(side)) for (JsonElement e : json.getAsJsonArray(side)) listed.add(e.getAsString());
            }
            Set<String> classes = new TreeSet<>();
            // The package directory is opened as a File, which requires a file: URI, so the
            // compiled classes must lie in a directory on disk rather than inside a jar.
            for (String file : new File(loader.getResource(pkg.replace('.', '/')).toURI()).list()) {
                // Names containing '$' are nested or anonymous classes and are skipped; ".class",
                // 6 characters, is removed from the rest.
                if (file.endsWith(".class") && !file.contains("$")) classes.add(file.substring(0, file.length() - 6));
            }
            // The sets must match in both directions: a class missing from the config fails, and
            // so does a listed name with no class behind it.
            assertEquals(classes, listed, config);
            mixins += classes.size();
        }
        assertEquals(10, mixins);
    }
}
