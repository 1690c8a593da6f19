// Stand-in for Minecraft 1.12.2: net.minecraft.nbt.NBTTagString (plain working replacement, see README).
package net.minecraft.nbt;

public class NBTTagString extends NBTBase {
    private final String data;

    public NBTTagString(String data) { this.data = data; }

    public String getString() { return data; }

    @Override public byte getId() { return 8; }

    @Override public NBTTagString func_74737_b() { return new NBTTagString(data); }

    @Override public boolean equals(Object o) { return o instanceof NBTTagString && data.equals(((NBTTagString) o).data); }

    @Override public int hashCode() { return data.hashCode(); }

    /**
     * Quotes and backslashes inside the text are not escaped, unlike the real class.
     */
    @Override public String toString() { return '"' + data + '"'; }
}
