// Stand-in for Minecraft Forge 1.12.2: net.minecraftforge.fml.common.Optional (plain working replacement, see README).
package net.minecraftforge.fml.common;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

public final class Optional {
    private Optional() {}

    /** The interface is only meant to be kept when the mod is present (nothing is stripped here). */
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.TYPE)
    public @interface Interface {
        String iface();
        String modid();
    }
}
