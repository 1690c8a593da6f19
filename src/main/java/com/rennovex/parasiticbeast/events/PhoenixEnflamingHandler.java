/*
 * Lets players whose phoenix advancement is done toggle a flag stored in their entity data. While
 * the flag is set, each hit they land sets the target on fire and applies the ENFLAMED effect.
 * toggleForPlayer flips the flag, onPlayerClone carries it over to the new player object, and
 * onLivingHurt reads it on every damage event. The advancement is checked both when toggling and
 * on each hit.
 */
package com.rennovex.parasiticbeast.events;

import com.rennovex.parasiticbeast.effects.ModEffects;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementManager;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.potion.PotionEffect;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.DamageSource;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.util.text.TextFormatting;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

/**
 * Phoenix "Enflaming" mode: when the player has completed
 * "Birth of an Infected Phoenix", they can toggle a persistent mode.
 * While active, every hit they deal sets the target on fire (5s)
 * and applies a brief "Enflamed" potion (5s).
 */
public class PhoenixEnflamingHandler {

    private static final ResourceLocation PHOENIX =
            new ResourceLocation("parasiticbeast", "birth_of_an_infected_phoenix");

    /**
     * Kept in getEntityData; setEnflamingMode, called only from toggleForPlayer and onPlayerClone,
     * is the only writer.
     */
    private static final String NBT_KEY_ENFLAMING_MODE = "parasiticbeast_enflaming_mode";

    private static final int ENFLAME_TARGET_FIRE_SECONDS = 5;
    /**
     * 20 ticks per second times 5 gives 100 ticks, matching the 5 fire seconds.
     */
    private static final int ENFLAME_TARGET_EFFECT_TICKS = 20 * 5;

    public static void toggleForPlayer(EntityPlayerMP player) {
        // Without the advancement the flag is left unchanged and the player only gets a message.
        if (!hasAdvancement(player, PHOENIX)) {
            player.func_145747_a(new TextComponentString(
                    TextFormatting.GRAY + "You must complete \"Birth of an Infected Phoenix\" to use this."));
            return;
        }

        boolean newState = !isEnflamingModeOn(player);
        setEnflamingMode(player, newState);

        player.func_145747_a(new TextComponentString(
                TextFormatting.GOLD + (newState ? "Enflaming on" : "Enflaming off")));
    }

    public static boolean isEnflamingModeOn(EntityPlayer player) {
        return player.getEntityData().func_74767_n(NBT_KEY_ENFLAMING_MODE);
    }

    private static void setEnflamingMode(EntityPlayer player, boolean state) {
        player.getEntityData().func_74757_a(NBT_KEY_ENFLAMING_MODE, state);
    }

    private static boolean hasAdvancement(EntityPlayerMP player, ResourceLocation advRL) {
        MinecraftServer server = player.field_71133_b;
        AdvancementManager manager = server.func_191949_aK();
        Advancement adv = manager.func_192778_a(advRL);
        // A missing advancement counts as not completed.
        if (adv == null) return false;
        AdvancementProgress progress = player.func_192039_O().func_192747_a(adv);
        return progress.func_192105_a();
    }

    @SubscribeEvent
    public void onPlayerClone(PlayerEvent.Clone event) {
        // Only a true flag is copied; a false one needs nothing written on the new player.
        if (isEnflamingModeOn(event.getOriginal())) {
            setEnflamingMode(event.getEntityPlayer(), true);
        }
    }

    @SubscribeEvent
    public void onLivingHurt(LivingHurtEvent event) {
        EntityLivingBase target = event.getEntityLiving();
        // Skips a null target, and any target whose world has field_72995_K set.
        if (target == null || target.field_70170_p.field_72995_K) return;

        DamageSource source = event.getSource();
        if (source == null) return;

        Entity trueSource = source.func_76346_g();
        // Ends here unless func_76346_g is an EntityPlayerMP.
        if (!(trueSource instanceof EntityPlayerMP)) return;

        EntityPlayerMP attacker = (EntityPlayerMP) trueSource;
        // Damage a player deals to themselves never triggers the effect.
        if (attacker == target) return;

        // Only apply when the attacker has advancement + enflaming mode is on.
        if (!hasAdvancement(attacker, PHOENIX)) return;
        // The advancement is checked on every hit, so a flag left on without the advancement has
        // no effect.
        if (!isEnflamingModeOn(attacker)) return;

        // Set target on fire and briefly apply the enflamed potion.
        target.func_70015_d(ENFLAME_TARGET_FIRE_SECONDS);
        // Reapplied on each qualifying hit, so repeated hits keep renewing both the fire and the
        // 100-tick effect.
        target.func_70690_d(new PotionEffect(ModEffects.ENFLAMED,
                ENFLAME_TARGET_EFFECT_TICKS, 0, false, false));
    }
}
