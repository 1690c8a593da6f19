// Stand-in for Minecraft 1.12.2: net.minecraft.server.management.PlayerList (plain working replacement, see README).
package net.minecraft.server.management;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import net.minecraft.advancements.PlayerAdvancements;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.text.ITextComponent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

/** The players on the server (with their advancements by UUID); drivers for log in, log out and respawn. */
public class PlayerList {
    private final MinecraftServer server;
    private final List<EntityPlayerMP> players = new ArrayList<>();
    private final Map<UUID, PlayerAdvancements> advancements = new HashMap<>();

    public PlayerList(MinecraftServer server) {
        this.server = server;
    }

    public List<EntityPlayerMP> func_181057_v() { return players; }

    /** Chat to every player (and the server console). */
    public void func_148539_a(ITextComponent message) {
        server.func_145747_a(message);
        for (EntityPlayerMP player : players) player.func_145747_a(message);
    }

    public PlayerAdvancements getPlayerAdvancements(EntityPlayerMP player) {
        return advancements.computeIfAbsent(player.func_110124_au(), id -> new PlayerAdvancements());
    }

    /** Driver: the player joins (spawned in its world), then PlayerLoggedInEvent. */
    public void addPlayer(EntityPlayerMP player) {
        players.add(player);
        player.field_70170_p.func_72838_d(player);
        MinecraftForge.EVENT_BUS.post(new net.minecraftforge.fml.common.gameevent.PlayerEvent.PlayerLoggedInEvent(player));
    }

    /** Driver: the player leaves: out of the list and its world, then PlayerLoggedOutEvent. */
    public void logOut(EntityPlayerMP player) {
        players.remove(player);
        player.field_70170_p.field_72996_f.remove(player);
        MinecraftForge.EVENT_BUS.post(new net.minecraftforge.fml.common.gameevent.PlayerEvent.PlayerLoggedOutEvent(player));
    }

    /**
     * Driver: a new player entity replaces the old one (after death, or keeping everything when not). It keeps the
     * position, the permission level and the "PlayerPersisted" entity data; PlayerEvent.Clone, then PlayerRespawnEvent.
     */
    public EntityPlayerMP respawn(EntityPlayerMP old, boolean wasDeath) {
        EntityPlayerMP player = new EntityPlayerMP(old.func_71121_q(), old.func_70005_c_());
        player.func_70107_b(old.field_70165_t, old.field_70163_u, old.field_70161_v);
        player.permissionLevel = old.permissionLevel;
        if (old.getEntityData().func_74764_b("PlayerPersisted")) {
            player.getEntityData().func_74782_a("PlayerPersisted", old.getEntityData().func_74775_l("PlayerPersisted").func_74737_b());
        }
        if (!wasDeath) {
            for (int i = 0; i < old.field_71071_by.func_70302_i_(); i++) player.field_71071_by.func_70299_a(i, old.field_71071_by.func_70301_a(i));
            player.func_70606_j(old.func_110143_aJ());
        }
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(player, old, wasDeath));
        int index = players.indexOf(old);
        if (index >= 0) players.set(index, player);
        old.field_70170_p.field_72996_f.remove(old);
        old.field_70128_L = true;
        player.field_70170_p.func_72838_d(player);
        MinecraftForge.EVENT_BUS.post(new net.minecraftforge.fml.common.gameevent.PlayerEvent.PlayerRespawnEvent(player, false));
        return player;
    }
}
