// Stand-in for Minecraft 1.12.2: net.minecraft.nbt.NBTTagInt (plain working replacement, see README).
package net.minecraft.nbt;

public class NBTTagInt extends NBTPrimitive {
    private final int data;

    public NBTTagInt(int data) { this.data = data; }

    @Override public Number number() { return data; }

    @Override public byte getId() { return 3; }

    @Override public NBTTagInt func_74737_b() { return new NBTTagInt(data); }
}
