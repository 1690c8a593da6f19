// Stand-in for LWJGL 2: org.lwjgl.input.Keyboard (a device whose key state tests set; see README).
package org.lwjgl.input;

import java.util.HashSet;
import java.util.Set;

public class Keyboard {
    public static final int KEY_NONE = 0, KEY_LCONTROL = 29, KEY_COMMA = 51, KEY_PERIOD = 52, KEY_RCONTROL = 157;
    private static final Set<Integer> DOWN = new HashSet<>();

    public static boolean isKeyDown(int key) { return DOWN.contains(key); }

    /** Driver: presses (true) or releases (false) a key. */
    public static void setKeyDown(int key, boolean down) { if (down) DOWN.add(key); else DOWN.remove(key); }
}
