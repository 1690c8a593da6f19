// Stand-in for Minecraft 1.12.2: net.minecraft.advancements.Advancement (plain working replacement, see README).
package net.minecraft.advancements;

import java.util.Map;
import javax.annotation.Nullable;
import net.minecraft.util.ResourceLocation;

/** An advancement: id, display, criteria (name -> trigger id) and requirements (all groups, any name of a group). */
public class Advancement {
    private final ResourceLocation id;
    @Nullable private final DisplayInfo display;
    private final Map<String, String> criteria;
    private final String[][] requirements;

    public Advancement(ResourceLocation id, @Nullable DisplayInfo display, Map<String, String> criteria, String[][] requirements) {
        this.id = id;
        this.display = display;
        this.criteria = criteria;
        this.requirements = requirements;
    }

    public ResourceLocation getId() { return id; }

    @Nullable
    public DisplayInfo func_192068_c() { return display; }

    public Map<String, String> func_192073_f() { return criteria; }

    public String[][] getRequirements() { return requirements; }
}
