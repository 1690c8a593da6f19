// Stand-in for Minecraft 1.12.2: net.minecraft.potion.PotionEffect (plain working replacement, see README).
package net.minecraft.potion;


/** A potion active for a number of ticks at an amplifier (level - 1). */
public class PotionEffect {
    private final Potion potion;
    private int duration;
    private final int amplifier;
    private final boolean ambient;
    private final boolean showParticles;

    public PotionEffect(Potion potion, int duration, int amplifier) { this(potion, duration, amplifier, false, true); }

    public PotionEffect(Potion potion, int duration, int amplifier, boolean ambient, boolean showParticles) {
        this.potion = potion; this.duration = duration; this.amplifier = amplifier; this.ambient = ambient; this.showParticles = showParticles;
    }

    public Potion func_188419_a() { return potion; }

    public int func_76459_b() { return duration; }

    public int func_76458_c() { return amplifier; }

    /** One tick of the effect: counts its duration down; false once it has run out. */
    public boolean tick() { return --duration > 0; }

    @Override public String toString() { return potion + " x " + (amplifier + 1) + ", " + duration + " ticks" + (ambient ? ", ambient" : ""); }
}
