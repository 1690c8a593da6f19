// Stand-in for Minecraft 1.12.2: net.minecraft.nbt.NBTTagFloat (plain working replacement, see README).
package net.minecraft.nbt;

public class NBTTagFloat extends NBTPrimitive {
    private final float data;

    public NBTTagFloat(float data) { this.data = data; }

    @Override public Number number() { return data; }

    @Override public byte getId() { return 5; }

    @Override public NBTTagFloat func_74737_b() { return new NBTTagFloat(data); }
}
