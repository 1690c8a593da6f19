// Stand-in for Minecraft 1.12.2: net.minecraft.client.multiplayer.ClientAdvancementManager (plain working replacement, see README).
package net.minecraft.client.multiplayer;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementList;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraftforge.fml.common.FMLCommonHandler;

/** The advancements and the player's progress as the client knows them (the first Map field is found by reflection). */
public class ClientAdvancementManager {
    private final Map<Advancement, AdvancementProgress> advancementToProgress = new HashMap<>();
    private AdvancementList advancementList = new AdvancementList();
    private final EntityPlayerSP player;

    public ClientAdvancementManager(EntityPlayerSP player) { this.player = player; }

    public AdvancementList func_194229_a() { return advancementList; }

    /** Driver: receives what the integrated server would send: its advancements and the progress of the server
     *  player with this client player's name (the first player if none has it). Done at each client tick. */
    public void update() {
        MinecraftServer server = FMLCommonHandler.instance().getMinecraftServerInstance();
        if (server == null || server.func_184103_al().func_181057_v().isEmpty()) return;
        EntityPlayerMP source = server.func_184103_al().func_181057_v().get(0);
        for (EntityPlayerMP p : server.func_184103_al().func_181057_v())
            if (p.func_70005_c_().equals(player.func_70005_c_())) source = p;
        advancementList = server.func_191949_aK().getAdvancementList();
        advancementToProgress.clear();
        for (Advancement a : advancementList.getAdvancements()) advancementToProgress.put(a, source.func_192039_O().func_192747_a(a));
    }

    /** The player's progress on an advancement, or null if unknown. */
    public AdvancementProgress getProgress(Advancement advancement) { return advancementToProgress.get(advancement); }
}
