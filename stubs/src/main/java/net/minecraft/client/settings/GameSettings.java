// Stand-in for Minecraft 1.12.2: net.minecraft.client.settings.GameSettings (plain working replacement, see README).
package net.minecraft.client.settings;

public class GameSettings {
    public KeyBinding field_74312_F = new KeyBinding("key.attack", -100, "key.categories.gameplay");
    public KeyBinding[] field_74324_K = { field_74312_F };
}
