// Stand-in for Minecraft Forge 1.12.2: net.minecraftforge.common.util.Constants (plain working replacement, see README).
package net.minecraftforge.common.util;

public class Constants {
    /** NBT tag type ids. */
    public static class NBT {
        public static final int TAG_LIST = 9;
        public static final int TAG_COMPOUND = 10;
    }
}
