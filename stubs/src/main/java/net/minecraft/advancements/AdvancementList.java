// Stand-in for Minecraft 1.12.2: net.minecraft.advancements.AdvancementList (plain working replacement, see README).
package net.minecraft.advancements;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import javax.annotation.Nullable;
import net.minecraft.util.ResourceLocation;

/**
 * Advancements by id, kept in insertion order; a repeated id replaces the earlier one.
 */
public class AdvancementList {
    private final Map<ResourceLocation, Advancement> advancements = new LinkedHashMap<>();

    public void add(Advancement advancement) { advancements.put(advancement.getId(), advancement); }

    @Nullable
    public Advancement func_192084_a(ResourceLocation id) { return advancements.get(id); }

    public Collection<Advancement> getAdvancements() { return advancements.values(); }
}
