// Stand-in for Minecraft 1.12.2: net.minecraft.init.MobEffects (plain working replacement, see README).
package net.minecraft.init;

import net.minecraft.potion.Potion;
import net.minecraft.util.ResourceLocation;

/** The game's potions the code uses, registered under "minecraft:" names (Potion's class set-up creates them). */
public class MobEffects {
    public static final Potion field_76424_c = register("speed", false).func_188413_j();
    public static final Potion field_76421_d = register("slowness", true);
    public static final Potion field_76419_f = register("mining_fatigue", true);
    public static final Potion field_76420_g = register("strength", false).func_188413_j();
    public static final Potion field_76430_j = register("jump_boost", false).func_188413_j();
    public static final Potion field_76428_l = register("regeneration", false).func_188413_j();
    public static final Potion field_76429_m = register("resistance", false).func_188413_j();
    public static final Potion field_76426_n = register("fire_resistance", false).func_188413_j();
    public static final Potion field_76441_p = register("invisibility", false).func_188413_j();
    public static final Potion field_76439_r = register("night_vision", false).func_188413_j();
    public static final Potion field_76438_s = register("hunger", true);
    public static final Potion field_76437_t = register("weakness", true);
    public static final Potion field_76436_u = register("poison", true);
    public static final Potion field_82731_v = register("wither", true);
    public static final Potion field_188424_y = register("levitation", true);

    private static Potion register(String name, boolean bad) {
        // Every effect gets liquid colour 0, and unlike the game no icon or attribute modifier
        // (such as speed's movement bonus) is set.
        Potion potion = new Potion(bad, 0).func_76390_b("effect." + name);
        Potion.field_188414_b.func_82595_a(new ResourceLocation(name), potion);
        return potion;
    }
}
