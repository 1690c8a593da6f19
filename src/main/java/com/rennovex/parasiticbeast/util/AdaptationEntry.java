package com.rennovex.parasiticbeast.util;

/**
 * A single adaptation value entry for one resistance id.
 */
public class AdaptationEntry {
    public final String identifier;
    public final int points;   // resistance points
    public final int cap;      // tier point cap (0 = not set)
    public final double reductionPerPoint;

    public AdaptationEntry(String identifier, int points, int cap, double reductionPerPoint) {
        this.identifier = identifier;
        this.points = points;
        this.cap = cap;
        this.reductionPerPoint = reductionPerPoint;
    }

    /** Resistance percentage (points × reduction per point), clamped to 0–100. */
    public double percent() {
        // For entries built by readAll, points is 1 and reductionPerPoint already holds the final
        // percent.
        double pct = points * reductionPerPoint;
        if (pct > 100.0) pct = 100.0;
        if (pct < 0.0) pct = 0.0;
        return pct;
    }

    public String percentDisplay() {
        // Two decimals, e.g. 24.5 → "24.50%".
        return String.format("%.2f%%", percent());
    }

    /** True if the points reach the cap across all four armour pieces. */
    public boolean isMaxed() {
        // This means all four pieces at the cap. A cap of 0 means unset and is never maxed.
        return cap > 0 && points >= cap * 4;
    }
}
