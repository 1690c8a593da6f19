// Stand-in for Minecraft 1.12.2: net.minecraft.advancements.PlayerAdvancements (plain working replacement, see README).
package net.minecraft.advancements;

import java.util.HashMap;
import java.util.Map;

/** One player's progress on every advancement. */
public class PlayerAdvancements {
    private final Map<Advancement, AdvancementProgress> progress = new HashMap<>();

    public AdvancementProgress func_192747_a(Advancement advancement) {
        return progress.computeIfAbsent(advancement, AdvancementProgress::new);
    }

    /** Grants a criterion; true if it was newly obtained. */
    public boolean func_192750_a(Advancement advancement, String criterion) {
        return func_192747_a(advancement).grantCriterion(criterion);
    }

    /** Driver: forgets all progress on the advancement (what /advancement revoke does). */
    public void revoke(Advancement advancement) { progress.remove(advancement); }
}
