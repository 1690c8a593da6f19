// Stand-in for Minecraft Forge 1.12.2: net.minecraftforge.common.config.Configuration (plain working replacement, see README).
package net.minecraftforge.common.config;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * A Forge-style .cfg file: categories {@code name { ... }} (nested categories are dotted names,
 * "a.b" is "b" inside "a"), {@code # comments}, properties {@code T:name=value} with T one of I, D, B, S
 * (names quoted when they hold other characters than letters, digits, '.', '_', '-'), string lists
 * {@code T:name <} one item per line {@code >}. Values and properties the code never asks for are kept
 * and written back. hasChanged() is true when a property was created or a value was set to a new value.
 */
public class Configuration {
    private static final class Category {
        final String name;
        String comment;
        final Map<String, Property> props = new LinkedHashMap<>();

        Category(String name) { this.name = name; }
    }

    private final File file;
    private final Map<String, Category> categories = new LinkedHashMap<>();
    private boolean changed;

    public Configuration(File file) {
        this.file = file;
        load();
    }

    // ---- reading and writing ----

    public void load() {
        categories.clear();
        changed = false;
        if (file == null || !file.isFile()) return;
        List<String> lines;
        try {
            lines = Files.readAllLines(file.toPath(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new RuntimeException("Cannot read config " + file, e);
        }
        List<String> stack = new ArrayList<>();
        List<String> pending = new ArrayList<>();
        for (int i = 0; i < lines.size(); i++) {
            String line = lines.get(i).trim();
            // Lines starting with "~" (Forge's config-version marker) are skipped and never
            // written back, so a version stored in the file is lost on save.
            if (line.isEmpty() || line.startsWith("~")) continue;
            // Comment lines here attach to the next category or property and are written out again
            // on save, while Forge skips them on load, so its comments come only from the code.
            if (line.startsWith("#")) {
                String text = line.replaceAll("^#+", "").trim();
                if (!text.isEmpty() && !text.matches("[-=#]+") && !text.equals("Configuration file")) pending.add(text);
                continue;
            }
            if (line.equals("}")) {
                // An extra closing brace is ignored here, while Forge stops loading with an
                // exception for it.
                if (!stack.isEmpty()) stack.remove(stack.size() - 1);
                pending.clear();
                continue;
            }
            if (line.endsWith("{")) {
                String name = unquote(line.substring(0, line.length() - 1).trim());
                stack.add(name);
                Category c = category(String.join(".", stack));
                if (!pending.isEmpty()) c.comment = String.join("\n", pending);
                pending.clear();
                continue;
            }
            // A line that is not a property, or a property outside any category, is dropped
            // silently here, whereas Forge throws for a property with no enclosing category.
            if (line.length() < 3 || line.charAt(1) != ':' || stack.isEmpty()) { pending.clear(); continue; }
            Property.Type type = Property.Type.of(line.charAt(0));
            String rest = line.substring(2);
            String name;
            if (rest.startsWith("\"")) {
                int end = rest.indexOf('"', 1);
                if (end < 0) { pending.clear(); continue; }
                name = rest.substring(1, end);
                rest = rest.substring(end + 1);
            } else {
                int end = 0;
                while (end < rest.length() && rest.charAt(end) != '=' && rest.charAt(end) != '<' && !Character.isWhitespace(rest.charAt(end))) end++;
                name = rest.substring(0, end);
                rest = rest.substring(end);
            }
            String after = rest.trim();
            Property prop;
            if (after.startsWith("<")) {
                List<String> items = new ArrayList<>();
                String inline = after.substring(1).trim();
                boolean closed = inline.endsWith(">");
                if (closed) inline = inline.substring(0, inline.length() - 1).trim();
                if (!inline.isEmpty()) items.add(inline);
                while (!closed && ++i < lines.size()) {
                    String item = lines.get(i).trim();
                    if (item.equals(">")) break;
                    if (!item.isEmpty()) items.add(item);
                }
                prop = new Property(name, items.toArray(new String[0]), type);
            } else if (rest.startsWith("=")) {
                prop = new Property(name, rest.substring(1), type);
            } else {
                pending.clear();
                continue;
            }
            if (!pending.isEmpty()) prop.setComment(String.join("\n", pending));
            pending.clear();
            category(String.join(".", stack)).props.put(name, prop);
        }
    }

    public void save() {
        StringBuilder out = new StringBuilder("# Configuration file\n\n");
        for (Category c : categories.values()) if (c.name.indexOf('.') < 0) write(out, c, 0);
        try {
            File parent = file.getAbsoluteFile().getParentFile();
            if (parent != null) parent.mkdirs();
            Files.write(file.toPath(), out.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new RuntimeException("Cannot write config " + file, e);
        }
        changed = false;
        for (Category c : categories.values()) for (Property p : c.props.values()) p.resetChangedState();
    }

    private void write(StringBuilder out, Category c, int depth) {
        String pad = indent(depth), inner = indent(depth + 1);
        String simple = c.name.substring(c.name.lastIndexOf('.') + 1);
        // Category comments are written as plain "# " lines, while Forge frames them between rows
        // of separator characters under a line with the category name.
        writeComment(out, pad, c.comment);
        out.append(pad).append(quote(simple)).append(" {\n");
        for (Property p : c.props.values()) {
            writeComment(out, inner, p.getComment());
            out.append(inner).append(p.getType().id).append(':').append(quote(p.getName()));
            if (p.isList()) {
                out.append(" <\n");
                for (String v : p.getStringList()) out.append(inner).append("    ").append(v).append('\n');
                out.append(inner).append(" >\n");
            } else {
                out.append('=').append(p.getString()).append('\n');
            }
            out.append('\n');
        }
        for (Category child : categories.values())
            if (child.name.startsWith(c.name + ".") && child.name.indexOf('.', c.name.length() + 1) < 0) write(out, child, depth + 1);
        out.append(pad).append("}\n\n");
    }

    private static void writeComment(StringBuilder out, String pad, String comment) {
        if (comment == null || comment.isEmpty()) return;
        for (String l : comment.split("\n")) out.append(pad).append("# ").append(l).append('\n');
    }

    private static String indent(int depth) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < depth; i++) b.append("    ");
        return b.toString();
    }

    private static String quote(String name) { return name.matches("[A-Za-z0-9._-]+") ? name : "\"" + name + "\""; }

    private static String unquote(String s) { return s.length() >= 2 && s.startsWith("\"") && s.endsWith("\"") ? s.substring(1, s.length() - 1) : s; }

    public boolean hasChanged() {
        if (changed) return true;
        for (Category c : categories.values()) for (Property p : c.props.values()) if (p.hasChanged()) return true;
        return false;
    }

    // ---- categories ----

    private Category category(String name) {
        name = name.toLowerCase(Locale.ENGLISH);
        Category c = categories.get(name);
        if (c == null) {
            int dot = name.lastIndexOf('.');
            if (dot > 0) category(name.substring(0, dot));
            categories.put(name, c = new Category(name));
        }
        return c;
    }

    // ---- properties ----

    /** The property, created with the default when missing (or when it was a list and a value is wanted, or back). */
    private Property get(String category, String key, String def, String[] defList, String comment, Property.Type type) {
        Category c = category(category);
        Property p = c.props.get(key);
        if (p == null || p.isList() != (defList != null)) {
            p = defList != null ? new Property(key, defList, type) : new Property(key, def, type);
            c.props.put(key, p);
            changed = true;
        }
        if (comment != null) p.setComment(comment);
        return p;
    }

    private static String withDefault(String comment, Object def) { return comment == null ? null : comment + " [default: " + def + "]"; }

    private static String withRange(String comment, Object min, Object max, Object def) {
        return comment == null ? null : comment + " [range: " + min + " ~ " + max + ", default: " + def + "]";
    }

    public Property get(String category, String key, int def) { return get(category, key, def, null); }

    public Property get(String category, String key, int def, String comment) { return get(category, key, def, comment, Integer.MIN_VALUE, Integer.MAX_VALUE); }

    public Property get(String category, String key, int def, String comment, int min, int max) {
        String c = min == Integer.MIN_VALUE && max == Integer.MAX_VALUE ? withDefault(comment, def) : withRange(comment, min, max, def);
        return get(category, key, Integer.toString(def), null, c, Property.Type.INTEGER);
    }

    public Property get(String category, String key, double def) { return get(category, key, def, null); }

    public Property get(String category, String key, double def, String comment) { return get(category, key, def, comment, -Double.MAX_VALUE, Double.MAX_VALUE); }

    public Property get(String category, String key, double def, String comment, double min, double max) {
        String c = min == -Double.MAX_VALUE && max == Double.MAX_VALUE ? withDefault(comment, def) : withRange(comment, min, max, def);
        return get(category, key, Double.toString(def), null, c, Property.Type.DOUBLE);
    }

    public Property get(String category, String key, boolean def) { return get(category, key, def, null); }

    public Property get(String category, String key, boolean def, String comment) {
        return get(category, key, Boolean.toString(def), null, withDefault(comment, def), Property.Type.BOOLEAN);
    }

    public Property get(String category, String key, String def) { return get(category, key, def, null); }

    public Property get(String category, String key, String def, String comment) {
        return get(category, key, def, null, withDefault(comment, def), Property.Type.STRING);
    }

    public Property get(String category, String key, String[] def) { return get(category, key, def, null); }

    public Property get(String category, String key, String[] def, String comment) {
        return get(category, key, null, def, withDefault(comment, java.util.Arrays.toString(def)), Property.Type.STRING);
    }

    /** The int value, clamped to [min, max]; a value that is not an int gives the default. */
    public int getInt(String name, String category, int def, int min, int max, String comment) {
        return Math.max(min, Math.min(max, get(category, name, def, comment, min, max).getInt(def)));
    }

    /** The float value (kept as an S: string property, as Forge files have it), clamped to [min, max]. */
    public float getFloat(String name, String category, float def, float min, float max, String comment) {
        Property p = get(category, name, Float.toString(def), null, withRange(comment, min, max, def), Property.Type.STRING);
        try {
            return Math.max(min, Math.min(max, Float.parseFloat(p.getString().trim())));
        } catch (RuntimeException e) {
            return def;
        }
    }

    public boolean getBoolean(String name, String category, boolean def, String comment) { return get(category, name, def, comment).getBoolean(def); }


}
