/*
 * Carries out the Disembowelment effect on the server side. onLivingHurt multiplies the damage of
 * the next hit an affected entity takes and then removes the effect. onLivingUpdate adds the two
 * speed modifiers when the effect appears, removes them when it ends, and emits red dust while it
 * lasts. MODIFIERS_APPLIED links these steps by recording which entity UUIDs currently carry the
 * modifiers, so they are added and removed once per change rather than on every tick.
 */
package com.rennovex.parasiticbeast.events;

import com.rennovex.parasiticbeast.effects.ModEffects;
import com.rennovex.parasiticbeast.effects.PotionDisembowelment;

import java.util.HashSet;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.ai.attributes.IAttribute;
import net.minecraft.entity.ai.attributes.IAttributeInstance;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.world.WorldServer;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.fml.common.eventhandler.EventPriority;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

/**
 * Visual and gameplay behavior for the Disembowelment effect.
 * - Particles: red dust (dark red and light red)
 * - Speed: movement speed and attack speed modifiers (via attribute modifiers)
 * - Next hit: damage multiplier applied in LivingHurtEvent when victim has the effect, then the effect is removed.
 */
public class DisembowelmentHandler {

    private static final Random RAND = new Random();
    /** Dark red particle color */
    private static final float[] COLOR_DARK = { 0.55f, 0.02f, 0.05f };
    /** Light red particle color */
    private static final float[] COLOR_LIGHT = { 0.95f, 0.42f, 0.52f };
    private static final int PARTICLE_INTERVAL_TICKS = 4;

    /**
     * Static and shared by every entity in every world; an id leaves it only when an update sees
     * the effect gone.
     */
    private static final Set<UUID> MODIFIERS_APPLIED = new HashSet<>();

    @SubscribeEvent(priority = EventPriority.HIGH)
    public void onLivingHurt(LivingHurtEvent event) {
        if (!(event.getEntity() instanceof EntityLivingBase)) return;
        EntityLivingBase target = (EntityLivingBase) event.getEntity();
        if (target.field_70170_p.field_72995_K) return;

        if (target.func_70644_a(ModEffects.DISEMBOWELMENT)) {
            event.setAmount(event.getAmount() * PotionDisembowelment.NEXT_ATTACK_DAMAGE_MULTIPLIER);
            // Removing the effect right after scaling limits the multiplier to one hit. For
            // example, if the multiplier were 1.5, a 4-point hit would become 6, and the next hit
            // would be unchanged.
            target.func_184589_d(ModEffects.DISEMBOWELMENT);
        }
    }

    @SubscribeEvent
    public void onLivingUpdate(LivingEvent.LivingUpdateEvent event) {
        if (!(event.getEntity() instanceof EntityLivingBase)) return;
        EntityLivingBase entity = (EntityLivingBase) event.getEntity();
        if (!(entity.field_70170_p instanceof WorldServer)) return;

        boolean active = entity.func_70644_a(ModEffects.DISEMBOWELMENT);
        UUID id = entity.func_110124_au();

        // Set.add returns true only on the first insertion, and remove returns true only when the
        // id was present, so each branch runs once per change of state.
        if (active && MODIFIERS_APPLIED.add(id)) {
            applySpeedModifiers(entity);
        } else if (!active && MODIFIERS_APPLIED.remove(id)) {
            removeSpeedModifiers(entity);
        }

        if (!active) return;
        // Particles are emitted only when field_70173_aa is a multiple of 4, which spaces them
        // out.
        if (entity.field_70173_aa % PARTICLE_INTERVAL_TICKS != 0) return;
        WorldServer world = (WorldServer) entity.field_70170_p;
        // x and z are offset by up to half the entity's width on either side of its position, and
        // y ranges from its base up to its full height.
        double x = entity.field_70165_t + (RAND.nextDouble() - 0.5) * entity.field_70130_N;
        double y = entity.field_70163_u + entity.field_70131_O * RAND.nextDouble();
        double z = entity.field_70161_v + (RAND.nextDouble() - 0.5) * entity.field_70130_N;
        float[] col = RAND.nextBoolean() ? COLOR_DARK : COLOR_LIGHT;
        // The chosen colour's three components are passed as the three values after the zero.
        world.func_175739_a(EnumParticleTypes.REDSTONE, x, y, z, 0, col[0], col[1], col[2], 0.0, new int[0]);
    }

    private static void applySpeedModifiers(EntityLivingBase entity) {
        // The UUID strings must match the ones in removeSpeedModifiers exactly, because removal
        // finds each modifier by its UUID.
        applyModifier(entity, SharedMonsterAttributes.field_111263_d,
                "d4c7e9a2-1000-4000-9000-000000000002",
                PotionDisembowelment.MOVEMENT_SPEED_MULTIPLIER);
        applyModifier(entity, SharedMonsterAttributes.field_188790_f,
                "d4c7e9a2-1000-4000-9000-000000000003",
                PotionDisembowelment.ATTACK_SPEED_MULTIPLIER);
    }

    private static void removeSpeedModifiers(EntityLivingBase entity) {
        removeModifier(entity, SharedMonsterAttributes.field_111263_d, "d4c7e9a2-1000-4000-9000-000000000002");
        removeModifier(entity, SharedMonsterAttributes.field_188790_f, "d4c7e9a2-1000-4000-9000-000000000003");
    }

    private static void applyModifier(EntityLivingBase entity, IAttribute attribute, String uuid, double amount) {
        IAttributeInstance instance = entity.func_110148_a(attribute);
        if (instance == null) return;
        UUID modifierId = UUID.fromString(uuid);
        // If a modifier with this UUID is already present, nothing is added, so the modifier never
        // stacks.
        if (instance.func_111127_a(modifierId) != null) return;
        // Operation 2 multiplies the final attribute value by (1 + amount). For example, an amount
        // of -0.3 would leave 70% of the speed.
        instance.func_111121_a(new AttributeModifier(modifierId, "Disembowelment", amount, 2));
    }

    private static void removeModifier(EntityLivingBase entity, IAttribute attribute, String uuid) {
        IAttributeInstance instance = entity.func_110148_a(attribute);
        if (instance == null) return;
        instance.func_188479_b(UUID.fromString(uuid));
    }
}
