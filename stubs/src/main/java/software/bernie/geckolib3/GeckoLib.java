// Stand-in for GeckoLib 3 (Forge 1.12.2): software.bernie.geckolib3.GeckoLib (plain working replacement, see README).
package software.bernie.geckolib3;

public class GeckoLib {
    public static boolean hasInitialized;

    public static void initialize() { hasInitialized = true; }
}
