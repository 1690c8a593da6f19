// Stand-in for Minecraft 1.12.2: net.minecraft.util.ITickable (plain working replacement, see README).
package net.minecraft.util;

/** Something the world updates once per tick. */
public interface ITickable {
    void func_73660_a();
}
