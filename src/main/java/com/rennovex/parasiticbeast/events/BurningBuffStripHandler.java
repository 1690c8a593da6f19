package com.rennovex.parasiticbeast.events;

import com.rennovex.parasiticbeast.config.ParasiticBeastGeneralConfig;
import com.rennovex.parasiticbeast.util.SRPParasiteTypes;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.init.MobEffects;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.PotionEvent;
import net.minecraftforge.fml.common.eventhandler.Event;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

/**
 * Strips beneficial status effects from Source Rain parasites while they're on fire.
 *
 * While a parasite burns, blocked effects are denied when applied and removed if already active.
 *
 * Configurable via ParasiticBeastGeneralConfig.burningParasitesStripPositiveEffects.
 */
public class BurningBuffStripHandler {

    /**
     * Beneficial effects we force off while a parasite is on fire.
     * The vanilla ones are listed explicitly; Source Rain effects are looked up by id
     * at class-load time and skipped if not registered.
     */
    private static final Set<Potion> BLOCKED_EFFECTS = new HashSet<Potion>();
    static {
        // Vanilla beneficial effects.
        BLOCKED_EFFECTS.add(MobEffects.field_76420_g);
        BLOCKED_EFFECTS.add(MobEffects.field_76424_c);
        BLOCKED_EFFECTS.add(MobEffects.field_76441_p);

        // Source Rain Parasites effects, looked up by id in the potion registry.
        String[] srpIds = {"foster", "link", "parate", "repel", "debar", "jugg", "muscleout", "pivot", "thornshades"};
        for (String id : srpIds) {
            // Looked up only once, when the class loads. A Source Rain effect registered after
            // that is never added.
            Potion p = Potion.field_188414_b.func_82594_a(new ResourceLocation("srparasites", id));
            if (p != null) {
                BLOCKED_EFFECTS.add(p);
            }
        }
    }

    /** Whether the entity is a Source Rain parasite. */
    private static boolean isTrackedParasite(Entity entity) {
        return SRPParasiteTypes.isParasite(entity);
    }

    /**
     * The config is read on every event, so toggling it takes effect without a restart.
     */
    @SubscribeEvent
    public void onPotionApplicable(PotionEvent.PotionApplicableEvent event) {
        if (!ParasiticBeastGeneralConfig.burningParasitesStripPositiveEffects) return;
        EntityLivingBase entity = event.getEntityLiving();
        if (entity == null || entity.field_70170_p.field_72995_K) return;
        if (!entity.func_70027_ad()) return;
        if (!isTrackedParasite(entity)) return;
        // Matches on effect type only, so any amplifier or duration is denied.
        if (!BLOCKED_EFFECTS.contains(event.getPotionEffect().func_188419_a())) return;

        // Deny the effect while burning; copies already active are removed in onLivingUpdate.
        event.setResult(Event.Result.DENY);
    }

    @SubscribeEvent
    public void onLivingUpdate(LivingEvent.LivingUpdateEvent event) {
        if (!ParasiticBeastGeneralConfig.burningParasitesStripPositiveEffects) return;
        EntityLivingBase entity = event.getEntityLiving();
        if (entity.field_70170_p.field_72995_K) return;
        // Acts only while the entity is burning; effects applied after the fire goes out are kept.
        if (!entity.func_70027_ad()) return;
        if (!isTrackedParasite(entity)) return;

        // Strip blocked effects that are already active
        // (e.g. effects that were present when the parasite caught fire).
        List<Potion> toStrip = new ArrayList<Potion>();
        for (PotionEffect effect : entity.func_70651_bq()) {
            if (BLOCKED_EFFECTS.contains(effect.func_188419_a())) {
                toStrip.add(effect.func_188419_a());
            }
        }
        for (Potion potion : toStrip) {
            entity.func_184589_d(potion);
        }
    }
}
