// Stand-in for Minecraft 1.12.2: net.minecraft.client.settings.KeyBinding (plain working replacement, see README).
package net.minecraft.client.settings;

import java.util.ArrayList;
import java.util.List;

public class KeyBinding {
    private static final List<KeyBinding> ALL = new ArrayList<>();
    private final String description;
    private final int keyCode;
    private boolean pressed;
    private int pressTime;

    /** Key codes are LWJGL keyboard codes; a mouse button b is b - 100. */
    public KeyBinding(String description, int keyCode, String category) {
        this.description = description;
        this.keyCode = keyCode;
        ALL.add(this);
    }

    public int func_151463_i() { return keyCode; }
    public boolean func_151470_d() { return pressed; }

    /** Whether the key was pressed since the last call (consumes one press). */
    public boolean func_151468_f() {
        if (pressTime == 0) return false;
        pressTime--;
        return true;
    }

    public String func_151464_g() { return description; }

    /** Driver: the key with this code went down (a press) or up, for every binding on it. */
    public static void setKeyState(int keyCode, boolean down) {
        for (KeyBinding b : ALL) {
            if (b.keyCode != keyCode) continue;
            if (down) b.pressTime++;
            b.pressed = down;
        }
    }
}
