package com.rennovex.parasiticbeast.progression;

import com.rennovex.parasiticbeast.GameTest;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.util.SoundCategory;

/** Section D scenes: each player gets a spot of its own, far from the origin and from the other scenes. */
abstract class Scene extends GameTest {
    /**
     * Static, so it is shared by every Scene subclass in the run and never reset.
     */
    private static int spots = 0;

    static EntityPlayerMP lonePlayer() {
        EntityPlayerMP player = newPlayer();
        // Each player is 300 blocks further west: the first at x -7300, the next at -7600, always
        // at y 64, z 9000.
        player.func_70107_b(-7000 - 300 * ++spots, 64, 9000);
        return player;
    }

    /** The mob, spawned dx blocks east of the player. */
    static <T extends EntityLivingBase> T spawn(T mob, EntityPlayerMP near, double dx) {
        // Only x is offset; the mob keeps the player's height and z.
        mob.func_70107_b(near.field_70165_t + dx, near.field_70163_u, near.field_70161_v);
        world().func_72838_d(mob);
        return mob;
    }

    /** One tick of the player, as the world ticks it. */
    static void tick(EntityPlayerMP player) {
        // Only this player updates; other entities in the world are not ticked.
        player.func_70071_h_();
    }

    static boolean hasCriterion(EntityPlayerMP player, String advancement, String criterion) {
        return player.func_192039_O().func_192747_a(advancement(advancement)).getCriterionProgress(criterion).isObtained();
    }

    /** Whether the playsound command played the challenge sound to the player. */
    static boolean heardChallenge(EntityPlayerMP player) {
        // The sound must be played to this very player in the MASTER category.
        return world().sounds.stream().anyMatch(s -> s.player == player && s.category == SoundCategory.MASTER
                && s.sound.getRegistryName().toString().equals("minecraft:ui.toast.challenge_complete"));
    }

    static ItemStack worn(EntityPlayerMP player, EntityEquipmentSlot slot) {
        return player.func_184582_a(slot);
    }
}
