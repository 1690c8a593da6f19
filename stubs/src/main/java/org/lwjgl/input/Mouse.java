// Stand-in for LWJGL 2: org.lwjgl.input.Mouse (a device whose button state tests set; see README).
package org.lwjgl.input;

import java.util.HashSet;
import java.util.Set;

public class Mouse {
    private static final Set<Integer> DOWN = new HashSet<>();

    public static boolean isButtonDown(int button) { return DOWN.contains(button); }

    /** Driver: presses (true) or releases (false) a button (0 left, 1 right, 2 middle). */
    public static void setButtonDown(int button, boolean down) { if (down) DOWN.add(button); else DOWN.remove(button); }
}
