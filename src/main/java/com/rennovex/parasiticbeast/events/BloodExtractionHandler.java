package com.rennovex.parasiticbeast.events;

import com.rennovex.parasiticbeast.effects.ModEffects;
import com.rennovex.parasiticbeast.items.ModItems;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumHand;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.world.WorldServer;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

/**
 * Handles drawing blood from living non-player, non-undead targets with a glass bottle.
 *
 * Right-clicking the target deals a small wound, applies the "Anemic" effect for five minutes
 * and turns the bottle into a Blood item. Anemic entities emit a particle trail while the
 * effect lasts and cannot be drained again until it wears off.
 */
public class BloodExtractionHandler {

    /** Damage dealt to the target when blood is drawn. */
    private static final float EXTRACTION_DAMAGE = 2.0f;

    /** How often we emit the drip while the target is anemic, in ticks. */
    private static final int PARTICLE_INTERVAL_TICKS = 4;

    /** Color passed to the redstone particle for anemic entities. */
    private static final float[] ANEMIC_PARTICLE_COLOR = {0.72f, 0.72f, 0.72f};

    /**
     * Runs once for each hand that fires the interaction, and only a hand holding a glass bottle
     * does anything.
     */
    @SubscribeEvent
    public void onEntityInteract(final PlayerInteractEvent.EntityInteract event) {
        final EntityPlayer player = event.getEntityPlayer();
        // Server only, so the target is damaged and the Blood item is created on the logical
        // server.
        if (player.field_70170_p.field_72995_K) return;

        final Entity targetEntity = event.getTarget();
        if (!(targetEntity instanceof EntityLivingBase)) return;
        final EntityLivingBase target = (EntityLivingBase) targetEntity;

        // A player can't be drained this way.
        if (target instanceof EntityPlayer) return;

        // Undead have no blood to draw.
        if (target.func_70662_br()) return;

        // Is the held item a glass bottle? If not, fall through and let vanilla handle it.
        final EnumHand hand = event.getHand();
        ItemStack stack = player.func_184586_b(hand);
        if (stack.func_190926_b() || stack.func_77973_b() != Items.field_151069_bo) return;

        // Anemic skip — nothing more to extract. Cancel so the bottle isn't consumed.
        if (target.func_70644_a(ModEffects.ANEMIC)) {
            event.setCanceled(true);
            return;
        }

        // Deal a small wound so blood trickles out.
        target.func_70097_a(DamageSource.func_76365_a(player), EXTRACTION_DAMAGE);

        // Mark the target anemic for five minutes.
        target.func_70690_d(new PotionEffect(ModEffects.ANEMIC,
                 20 * 60 * 5, 0));

        // Consume the bottle, give the player a Blood.
        stack.func_190918_g(1);
        ItemStack bloodStack = new ItemStack(ModItems.BLOOD);
        // When the Blood can't be added to the inventory, it is dropped instead of lost.
        if (!player.field_71071_by.func_70441_a(bloodStack)) {
            player.func_71019_a(bloodStack, false);
        }

        // Cancelling stops the target's own right-click interaction from also running.
        event.setCanceled(true);
    }

    @SubscribeEvent
    public void onLivingUpdate(final LivingEvent.LivingUpdateEvent event) {
        if (!(event.getEntity() instanceof EntityLivingBase)) return;
        final EntityLivingBase entity = (EntityLivingBase) event.getEntity();
        if (!(entity.field_70170_p instanceof WorldServer)) return;
        if (!entity.func_70644_a(ModEffects.ANEMIC)) return;

        // Cadence gate — drip at a regular interval, not every tick.
        if ((entity.field_70173_aa % PARTICLE_INTERVAL_TICKS) != 0) return;

        // WorldServer's particle spawn sends the particles to nearby clients.
        final WorldServer world = (WorldServer) entity.field_70170_p;
        // With count 0, the redstone particle reads the three offset arguments as RGB, so the grey
        // comes from ANEMIC_PARTICLE_COLOR. x and z fall within half the entity's width of its
        // center; y falls anywhere from the feet to the top.
        world.func_175739_a(EnumParticleTypes.REDSTONE,
                entity.field_70165_t + (world.field_73012_v.nextDouble() - 0.5D) * entity.field_70130_N,
                entity.field_70163_u + entity.field_70131_O * world.field_73012_v.nextDouble(),
                entity.field_70161_v + (world.field_73012_v.nextDouble() - 0.5D) * entity.field_70130_N,
                0,
                ANEMIC_PARTICLE_COLOR[0], ANEMIC_PARTICLE_COLOR[1], ANEMIC_PARTICLE_COLOR[2],
                1.0D);
    }
}
