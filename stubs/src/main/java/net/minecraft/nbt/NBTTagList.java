// Stand-in for Minecraft 1.12.2: net.minecraft.nbt.NBTTagList (plain working replacement, see README).
package net.minecraft.nbt;

import java.util.ArrayList;
import java.util.List;

/** A list of tags of one type (the type of the first tag appended). */
public class NBTTagList extends NBTBase {
    private final List<NBTBase> tags = new ArrayList<>();
    private byte tagType;

    /** Appends a tag; a tag of another type than the list's is ignored. */
    public void func_74742_a(NBTBase tag) {
        if (tags.isEmpty()) tagType = tag.getId();
        if (tag.getId() == tagType) tags.add(tag);
    }

    public int func_74745_c() { return tags.size(); }

    public NBTBase func_179238_g(int i) { return tags.get(i); }

    /** The compound at an index, or a new empty one if there is none. */
    public NBTTagCompound func_150305_b(int i) {
        NBTBase tag = i >= 0 && i < tags.size() ? tags.get(i) : null;
        return tag instanceof NBTTagCompound ? (NBTTagCompound) tag : new NBTTagCompound();
    }

    /** The type id of the tags in this list (0 while empty). */
    public int getTagType() { return tags.isEmpty() ? 0 : tagType; }

    @Override public byte getId() { return 9; }

    @Override public NBTTagList func_74737_b() {
        NBTTagList copy = new NBTTagList();
        for (NBTBase tag : tags) copy.func_74742_a(tag.func_74737_b());
        return copy;
    }

    @Override public boolean equals(Object o) { return o instanceof NBTTagList && tags.equals(((NBTTagList) o).tags); }

    @Override public int hashCode() { return tags.hashCode(); }

    @Override public String toString() { return tags.toString(); }
}
