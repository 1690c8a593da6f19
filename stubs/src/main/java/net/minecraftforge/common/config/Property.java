// Stand-in for Minecraft Forge 1.12.2: net.minecraftforge.common.config.Property (plain working replacement, see README).
package net.minecraftforge.common.config;

import java.util.Arrays;

/** One config value (or string list), kept as text; typed getters parse it, setters mark it changed when it differs. */
public class Property {
    /**
     * Only four types exist here, and any other letter falls back to STRING; Forge's Property.Type
     * also has COLOR and MOD_ID.
     */
    public enum Type {
        STRING('S'), INTEGER('I'), BOOLEAN('B'), DOUBLE('D');

        final char id;

        Type(char id) { this.id = id; }

        static Type of(char c) {
            for (Type t : values()) if (t.id == Character.toUpperCase(c)) return t;
            return STRING;
        }
    }

    private final String name;
    private final Type type;
    private final boolean list;
    private String value;
    private String[] values;
    private String comment;
    private boolean changed;

    public Property(String name, String value, Type type) { this.name = name; this.value = value; this.type = type; this.list = false; }

    public Property(String name, String[] values, Type type) { this.name = name; this.values = values.clone(); this.type = type; this.list = true; }

    public String getName() { return name; }

    public Type getType() { return type; }

    public boolean isList() { return list; }

    public String getComment() { return comment; }

    public void setComment(String comment) { this.comment = comment; }

    public String getString() { return value; }

    public String[] getStringList() { return list ? values.clone() : new String[] { value }; }

    public int getInt() { return getInt(0); }

    public int getInt(int fallback) {
        try { return Integer.parseInt(value.trim()); } catch (RuntimeException e) { return fallback; }
    }

    public boolean getBoolean() { return getBoolean(false); }

    public boolean getBoolean(boolean fallback) {
        if (value == null) return fallback;
        String v = value.trim();
        return v.equalsIgnoreCase("true") || (!v.equalsIgnoreCase("false") && fallback);
    }

    public void set(String v) {
        if (list) { set(new String[] { v }); return; }
        // The property is marked changed only when the new text differs, while Forge's setter
        // marks it changed on every call.
        if (!v.equals(value)) { value = v; changed = true; }
    }

    public void set(String[] v) {
        if (!list) { set(v.length == 0 ? "" : v[0]); return; }
        if (!Arrays.equals(v, values)) { values = v.clone(); changed = true; }
    }

    public void set(int v) { set(Integer.toString(v)); }

    public void set(float v) { set(Float.toString(v)); }

    public boolean hasChanged() { return changed; }

    void resetChangedState() { changed = false; }
}
