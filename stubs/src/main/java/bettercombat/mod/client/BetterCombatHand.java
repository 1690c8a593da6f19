// Stand-in for Immersive Combat: bettercombat.mod.client.BetterCombatHand (plain working replacement, see README).
package bettercombat.mod.client;

/** Swing state of one hand. */
public class BetterCombatHand {
    private int attackCooldown;
    private int swingTimer;

    public int getSwingTimer() { return swingTimer; }
}
