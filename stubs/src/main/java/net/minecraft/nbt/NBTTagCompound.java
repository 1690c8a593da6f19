// Stand-in for Minecraft 1.12.2: net.minecraft.nbt.NBTTagCompound (plain working replacement, see README).
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/** Named tags. Getters give 0, "", false or an empty compound/list for a missing key or a tag of another type. */
public class NBTTagCompound extends NBTBase {
    /**
     * Keys stay in insertion order, whereas the real class keeps its tags in a HashMap, whose
     * order is not fixed.
     */
    private final Map<String, NBTBase> tags = new LinkedHashMap<>();

    public void func_74782_a(String key, NBTBase tag) { tags.put(key, tag); }

    public NBTBase func_74781_a(String key) { return tags.get(key); }

    public void func_82580_o(String key) { tags.remove(key); }

    public Set<String> func_150296_c() { return tags.keySet(); }

    public boolean func_74764_b(String key) { return tags.containsKey(key); }

    public byte func_150299_b(String key) {
        NBTBase tag = tags.get(key);
        return tag == null ? 0 : tag.getId();
    }

    /** Whether the key holds a tag of the type id; type 99 means any number. */
    public boolean func_150297_b(String key, int type) {
        byte id = func_150299_b(key);
        return id == type || type == 99 && tags.get(key) instanceof NBTPrimitive;
    }

    public void func_74774_a(String key, byte value) { tags.put(key, new NBTTagByte(value)); }

    public void func_74757_a(String key, boolean value) { func_74774_a(key, (byte) (value ? 1 : 0)); }

    public void func_74768_a(String key, int value) { tags.put(key, new NBTTagInt(value)); }

    public void func_74772_a(String key, long value) { tags.put(key, new NBTTagLong(value)); }

    public void func_74776_a(String key, float value) { tags.put(key, new NBTTagFloat(value)); }

    public void func_74780_a(String key, double value) { tags.put(key, new NBTTagDouble(value)); }

    public void func_74778_a(String key, String value) { tags.put(key, new NBTTagString(value)); }

    private Number number(String key) {
        NBTBase tag = tags.get(key);
        return tag instanceof NBTPrimitive ? ((NBTPrimitive) tag).number() : 0;
    }

    public byte func_74771_c(String key) { return number(key).byteValue(); }

    public boolean func_74767_n(String key) { return func_74771_c(key) != 0; }

    public int func_74762_e(String key) { return number(key).intValue(); }

    public long func_74763_f(String key) { return number(key).longValue(); }

    public float func_74760_g(String key) { return number(key).floatValue(); }

    public double func_74769_h(String key) { return number(key).doubleValue(); }

    public String func_74779_i(String key) {
        NBTBase tag = tags.get(key);
        return tag instanceof NBTTagString ? ((NBTTagString) tag).getString() : "";
    }

    public NBTTagCompound func_74775_l(String key) {
        NBTBase tag = tags.get(key);
        return tag instanceof NBTTagCompound ? (NBTTagCompound) tag : new NBTTagCompound();
    }

    /** The list under the key if its elements have the type id (or it is empty), else a new empty list. */
    public NBTTagList func_150295_c(String key, int type) {
        NBTBase tag = tags.get(key);
        if (tag instanceof NBTTagList) {
            NBTTagList list = (NBTTagList) tag;
            if (list.func_74745_c() == 0 || list.getTagType() == type) return list;
        }
        return new NBTTagList();
    }

    @Override public byte getId() { return 10; }

    @Override public NBTTagCompound func_74737_b() {
        NBTTagCompound copy = new NBTTagCompound();
        for (Map.Entry<String, NBTBase> e : tags.entrySet()) copy.tags.put(e.getKey(), e.getValue().func_74737_b());
        return copy;
    }

    @Override public boolean equals(Object o) { return o instanceof NBTTagCompound && tags.equals(((NBTTagCompound) o).tags); }

    @Override public int hashCode() { return tags.hashCode(); }

    /**
     * Prints Java's map form {key=value}, unlike the real class, which prints {key:value} text.
     */
    @Override public String toString() { return tags.toString(); }
}
