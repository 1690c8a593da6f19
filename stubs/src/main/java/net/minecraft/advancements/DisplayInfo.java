// Stand-in for Minecraft 1.12.2: net.minecraft.advancements.DisplayInfo (plain working replacement, see README).
package net.minecraft.advancements;

import javax.annotation.Nullable;
import net.minecraft.util.ResourceLocation;

/** How an advancement shows; here only its tab background. */
public class DisplayInfo {
    @Nullable private ResourceLocation background;

    public DisplayInfo(@Nullable ResourceLocation background) {
        this.background = background;
    }

    @Nullable
    public ResourceLocation func_192293_c() { return background; }
}
