// Stand-in for Minecraft 1.12.2: net.minecraft.entity.player.PlayerCapabilities (plain working replacement, see README).
package net.minecraft.entity.player;

public class PlayerCapabilities {
    public boolean field_75098_d;
}
