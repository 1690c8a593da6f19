// Stand-in for Immersive Combat: bettercombat.mod.client.ClientProxy (plain working replacement, see README).
package bettercombat.mod.client;

import bettercombat.mod.handler.EventHandlersClient;

public class ClientProxy {
    public static final EventHandlersClient EHC_INSTANCE = new EventHandlersClient();
}
