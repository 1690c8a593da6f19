// Stand-in for Minecraft 1.12.2: net.minecraft.nbt.NBTTagLong (plain working replacement, see README).
package net.minecraft.nbt;

public class NBTTagLong extends NBTPrimitive {
    private final long data;

    public NBTTagLong(long data) { this.data = data; }

    @Override public Number number() { return data; }

    @Override public byte getId() { return 4; }

    @Override public NBTTagLong func_74737_b() { return new NBTTagLong(data); }
}
