// Stand-in for Minecraft 1.12.2: net.minecraft.nbt.NBTBase (plain working replacement, see README).
package net.minecraft.nbt;

/** A tag of a named binary tree; each kind has a type id (1 byte .. 10 compound). */
public abstract class NBTBase {
    public abstract byte getId();

    public abstract NBTBase func_74737_b();
}
