// Stand-in for Minecraft 1.12.2: net.minecraft.advancements.AdvancementProgress (plain working replacement, see README).
package net.minecraft.advancements;

import java.util.LinkedHashMap;
import java.util.Map;
import javax.annotation.Nullable;

/** A player's progress on one advancement: done when every requirement group has an obtained criterion. */
public class AdvancementProgress {
    private final Map<String, CriterionProgress> criteria = new LinkedHashMap<>();
    private final String[][] requirements;

    public AdvancementProgress(Advancement advancement) {
        for (String name : advancement.func_192073_f().keySet()) criteria.put(name, new CriterionProgress());
        this.requirements = advancement.getRequirements();
    }

    public boolean func_192105_a() {
        if (requirements.length == 0) return false;
        for (String[] group : requirements) {
            boolean any = false;
            for (String name : group) {
                CriterionProgress progress = criteria.get(name);
                any |= progress != null && progress.isObtained();
            }
            if (!any) return false;
        }
        return true;
    }

    /** Obtains the criterion; false if unknown or already obtained. */
    public boolean grantCriterion(String name) {
        CriterionProgress progress = criteria.get(name);
        if (progress == null || progress.isObtained()) return false;
        progress.obtain();
        return true;
    }

    @Nullable
    public CriterionProgress getCriterionProgress(String name) { return criteria.get(name); }
}
