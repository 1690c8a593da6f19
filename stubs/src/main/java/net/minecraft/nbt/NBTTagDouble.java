// Stand-in for Minecraft 1.12.2: net.minecraft.nbt.NBTTagDouble (plain working replacement, see README).
package net.minecraft.nbt;

public class NBTTagDouble extends NBTPrimitive {
    private final double data;

    public NBTTagDouble(double data) { this.data = data; }

    @Override public Number number() { return data; }

    @Override public byte getId() { return 6; }

    @Override public NBTTagDouble func_74737_b() { return new NBTTagDouble(data); }
}
