/*
 * Listens for deaths on the server and checks the victim's type, then the killer, then the
 * killer's main-hand item, stopping at the first that fails. Only when all three pass does it
 * complete one named criterion of the advancement through the player's advancement progress. It
 * keeps no state between events.
 */
package com.rennovex.parasiticbeast.events;

import com.rennovex.parasiticbeast.items.ModItems;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementManager;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityList;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.DamageSource;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

/**
 * Grants "Fight Fire with Fire" when the player kills a Draconite while holding
 * a Morphed Flaming Tentacle in the main hand.
 *
 * The killed entity is identified by its registry name on LivingDeathEvent.
 * Advancement id: parasiticbeast:00_fight_fire_with_fire
 */
public class FightFireWithFireHandler {

    /**
     * Compared with the full registry-name string, namespace included, so an entity with the same
     * path under another namespace does not match.
     */
    private static final String DRACONITE = "srparasites:draconite";
    private static final ResourceLocation FIGHT_FIRE_WITH_FIRE =
        new ResourceLocation("parasiticbeast", "00_fight_fire_with_fire");
    /**
     * The grant only takes effect if the advancement defines a criterion with exactly this name.
     */
    private static final String CRITERION = "granted_by_script";

    @SubscribeEvent
    public void onLivingDeath(LivingDeathEvent event) {
        EntityLivingBase entity = event.getEntityLiving();
        if (entity == null || entity.field_70170_p.field_72995_K) return;

        // Null for an entity with no registered key, so the null check must come before toString.
        ResourceLocation rl = EntityList.func_191301_a(entity);
        if (rl == null || !DRACONITE.equals(rl.toString())) return;

        DamageSource source = event.getSource();
        // The true source is the attacker behind the damage, so a kill by a player-fired
        // projectile reports that player here.
        Entity trueSource = source.func_76346_g();
        if (!(trueSource instanceof EntityPlayerMP)) return;

        EntityPlayerMP player = (EntityPlayerMP) trueSource;
        ItemStack held = player.func_184614_ca();
        // Only the main hand counts, and an empty stack is rejected before its item is compared.
        if (held.func_190926_b() || held.func_77973_b() != ModItems.MORPHED_FLAMING_TENTACLE) return;

        grantAdvancement(player);
    }

    private void grantAdvancement(EntityPlayerMP player) {
        MinecraftServer server = player.field_71133_b;
        AdvancementManager manager = server.func_191949_aK();
        Advancement adv = manager.func_192778_a(FIGHT_FIRE_WITH_FIRE);
        // Null when no advancement with this id is loaded, in which case nothing is granted.
        if (adv == null) return;
        // Granting a criterion that is already complete changes nothing, so later kills have no
        // further effect.
        player.func_192039_O().func_192750_a(adv, CRITERION);
    }

}
