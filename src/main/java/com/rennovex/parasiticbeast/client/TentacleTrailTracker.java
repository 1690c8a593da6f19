package com.rennovex.parasiticbeast.client;

import com.rennovex.parasiticbeast.items.ItemMorphedSeekingTentacle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * Remembers, per tentacle-shot entity id, the positions the shot passed through on this
 * client, so the retract / wobble animations can follow the real flight path.
 */
@SideOnly(Side.CLIENT)
public class TentacleTrailTracker {

    private static final Map<Integer, List<Vec3d>> PATHS = new HashMap<>();

    /** Appends the shot's current position to its path (called each client tick). */
    public static void record(int entityId, Vec3d pos) {
        PATHS.computeIfAbsent(entityId, id -> new ArrayList<>()).add(pos);
    }

    /** Returns and forgets the path recorded for a shot; empty when none was recorded. */
    public static List<Vec3d> takePath(int entityId) {
        List<Vec3d> path = PATHS.remove(entityId);
        return path != null ? path : new ArrayList<>();
    }

    /** Draws a still line of tentacle particles along a path (used when no flight was recorded). */
    public static void spawnStaticBurst(World world, List<Vec3d> path) {
        float[][] palette = ItemMorphedSeekingTentacle.PALETTE;
        for (int i = 0; i < path.size(); i++) {
            Vec3d p = path.get(i);
            ItemMorphedSeekingTentacle.spawnParticle(world, p.field_72450_a, p.field_72448_b, p.field_72449_c,
                    0.0, 0.0, 0.0, palette[i % palette.length]);
        }
    }
}
