package com.rennovex.parasiticbeast.events;

import com.rennovex.parasiticbeast.effects.ModEffects;
import com.rennovex.parasiticbeast.items.ItemMorphedTearingTentacle;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.potion.PotionEffect;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.fml.common.eventhandler.EventPriority;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

/**
 * Combo mechanics for the Morphed Tearing Tentacle.
 *
 * While the player holds the tentacle in the main hand, this handler zeroes the target's
 * hurtResistantTime on each attack so every swing can land. It also tracks consecutive hits
 * on the same target: each hit adds DAMAGE_PER_LEVEL bonus damage per level of the current
 * streak, and the player gets ModEffects.COMBO with the streak as amplifier. Switching
 * target or waiting longer than WINDOW_TICKS between hits resets the streak.
 */
public class ComboHandler {

    /** Bonus damage per combo level. Unit's same as vanilla damage. */
    public static float DAMAGE_PER_LEVEL = 4f;

    /** Tick window the streak survives between hits before it stalls out. ~2 seconds. */
    public static final int WINDOW_TICKS = 40;

    /**
     * Immutable: each hit replaces the attacker's entry instead of changing it.
     */
    private static final class ComboState {
        final UUID targetId;
        final int level;
        final int expiryTick;

        ComboState(UUID targetId, int level, int expiryTick) {
            this.targetId = targetId;
            this.level = level;
            this.expiryTick = expiryTick;
        }
    }

    /**
     * One entry per attacker, so hitting a different target starts over at level 0.
     */
    private static final Map<UUID, ComboState> ACTIVE = new HashMap<UUID, ComboState>();

    /**
     * HIGH priority puts the reset in place before normal-priority listeners handle the attack.
     */
    @SubscribeEvent(priority = EventPriority.HIGH)
    public void onLivingAttack(LivingAttackEvent event) {
        if (!(event.getEntityLiving() instanceof EntityLivingBase)) return;
        if (!(event.getSource().func_76346_g() instanceof EntityPlayer)) return;
        EntityPlayer attacker = (EntityPlayer) event.getSource().func_76346_g();
        if (attacker.field_70170_p.field_72995_K) return;
        if (!(attacker.func_184614_ca().func_77973_b() instanceof ItemMorphedTearingTentacle)) return;

        EntityLivingBase target = event.getEntityLiving();
        // Clear the hurt-resistance time so every swing lands.
        if (target.field_70172_ad > 0) {
            target.field_70172_ad = 0;
        }
    }

    @SubscribeEvent(priority = EventPriority.NORMAL)
    public void onLivingHurt(LivingHurtEvent event) {
        if (!(event.getSource().func_76346_g() instanceof EntityPlayer)) return;
        EntityPlayer attacker = (EntityPlayer) event.getSource().func_76346_g();
        if (attacker.field_70170_p.field_72995_K) return;
        if (!(attacker.func_184614_ca().func_77973_b() instanceof ItemMorphedTearingTentacle)) return;
        if (!(event.getEntity() instanceof EntityLivingBase)) return;

        EntityLivingBase target = (EntityLivingBase) event.getEntity();
        UUID attackerId = attacker.func_110124_au();
        UUID targetId = target.func_110124_au();
        // The expiry is written and compared using this same attacker counter, so both ends use
        // one clock.
        int now = attacker.field_70173_aa;

        ComboState prior = ACTIVE.get(attackerId);
        // Uses <=, so a hit exactly WINDOW_TICKS after the last one still continues the streak.
        int level = (prior != null
                && prior.targetId.equals(targetId)
                && now <= prior.expiryTick)
                ? prior.level : 0;

        // Apply bonus damage for the current streak level.
        float bonus = level * DAMAGE_PER_LEVEL;
        if (bonus > 0f) {
            event.setAmount(event.getAmount() + bonus);
        }

        // Advance the streak and refresh the visual counter on self.
        int newLevel = level + 1;
        ACTIVE.put(attackerId, new ComboState(targetId, newLevel, now + WINDOW_TICKS));
        // The effect amplifier shows the current streak level.
        attacker.func_70690_d(new PotionEffect(ModEffects.COMBO, WINDOW_TICKS,
                Math.max(0, newLevel - 1), false, true));
    }
}
