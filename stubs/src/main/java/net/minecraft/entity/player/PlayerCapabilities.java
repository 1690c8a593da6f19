// Stand-in for Minecraft 1.12.2: net.minecraft.entity.player.PlayerCapabilities (plain working replacement, see README).
package net.minecraft.entity.player;

public class PlayerCapabilities {
    public boolean field_75098_d;
    /** Whether the player may edit blocks (false in adventure mode). */
    public boolean field_75099_e = true;
}
