// Stand-in for Minecraft 1.12.2: net.minecraft.nbt.NBTPrimitive (plain working replacement, see README).
package net.minecraft.nbt;

/** A numeric tag; its value can be read as any number type. */
public abstract class NBTPrimitive extends NBTBase {
    public abstract Number number();

    @Override public boolean equals(Object o) {
        return o != null && o.getClass() == getClass() && number().equals(((NBTPrimitive) o).number());
    }

    @Override public int hashCode() { return number().hashCode(); }

    @Override public String toString() { return number().toString(); }
}
