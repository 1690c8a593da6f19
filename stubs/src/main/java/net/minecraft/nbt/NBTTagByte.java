// Stand-in for Minecraft 1.12.2: net.minecraft.nbt.NBTTagByte (plain working replacement, see README).
package net.minecraft.nbt;

public class NBTTagByte extends NBTPrimitive {
    private final byte data;

    public NBTTagByte(byte data) { this.data = data; }

    @Override public Number number() { return data; }

    @Override public byte getId() { return 1; }

    @Override public NBTTagByte func_74737_b() { return new NBTTagByte(data); }
}
