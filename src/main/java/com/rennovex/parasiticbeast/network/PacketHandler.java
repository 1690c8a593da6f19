/*
 * Owns the mod's single network channel and hands out message discriminators in registration
 * order, starting at 0. The Side argument says where each handler runs: the first four on the
 * server and the last two on the client.
 */
package com.rennovex.parasiticbeast.network;

import net.minecraftforge.fml.common.network.NetworkRegistry;
import net.minecraftforge.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import net.minecraftforge.fml.relauncher.Side;

public class PacketHandler
{
    public static final SimpleNetworkWrapper INSTANCE = NetworkRegistry.INSTANCE.newSimpleChannel("parasiticbeast");
    /**
     * Ids come from call order, so both sides must run registerMessages once, in the same order.
     * Moving any line renumbers every message after it.
     */
    private static int id = 0;

    public static void registerMessages()
    {
        INSTANCE.registerMessage(MessageSetMiningMode.Handler.class,          MessageSetMiningMode.class,          id++, Side.SERVER);
        INSTANCE.registerMessage(MessageToggleSoulbind.Handler.class,          MessageToggleSoulbind.class,          id++, Side.SERVER);
        INSTANCE.registerMessage(MessageToggleEnflaming.Handler.class,          MessageToggleEnflaming.class,          id++, Side.SERVER);
        INSTANCE.registerMessage(MessageTentacleTearAirAttack.Handler.class,  MessageTentacleTearAirAttack.class,  id++, Side.SERVER);
        INSTANCE.registerMessage(MessageTentacleParticle.Handler.class,       MessageTentacleParticle.class,       id++, Side.CLIENT);
        INSTANCE.registerMessage(MessageSlashSweep.Handler.class,             MessageSlashSweep.class,             id++, Side.CLIENT);
    }
}
