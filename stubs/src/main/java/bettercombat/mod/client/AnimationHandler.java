// Stand-in for Immersive Combat: bettercombat.mod.client.AnimationHandler (plain working replacement, see README).
package bettercombat.mod.client;

import net.minecraftforge.client.event.RenderSpecificHandEvent;

/** Immersive Combat draws the hands itself, so it cancels the vanilla hand render. Not registered on the bus here. */
public class AnimationHandler {
    public void disableVanillaHandRender(RenderSpecificHandEvent event) {
        event.setCanceled(true);
    }
}
