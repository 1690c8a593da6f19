// Stand-in for Immersive Combat: bettercombat.mod.handler.EventHandlersClient (plain working replacement, see README).
package bettercombat.mod.handler;

import bettercombat.mod.client.BetterCombatHand;

/** Client-side attack state of Immersive Combat. */
public class EventHandlersClient {
    private int mainhandCooldown;
    private final BetterCombatHand betterCombatMainhand = new BetterCombatHand();
}
