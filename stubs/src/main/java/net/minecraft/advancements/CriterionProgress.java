// Stand-in for Minecraft 1.12.2: net.minecraft.advancements.CriterionProgress (plain working replacement, see README).
package net.minecraft.advancements;

/** Whether one criterion has been obtained. */
public class CriterionProgress {
    private boolean obtained;

    public boolean isObtained() { return obtained; }

    public void obtain() { obtained = true; }
}
