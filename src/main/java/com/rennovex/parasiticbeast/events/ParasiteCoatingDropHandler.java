package com.rennovex.parasiticbeast.events;

import com.rennovex.parasiticbeast.items.ModItems;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.DamageSource;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

/**
 * Counterpart of {@link ParasiteBrainDropHandler} for coating drops.
 *
 * Listens for {@link LivingDropsEvent} and, if an SRP entity has just died on
 * the server, appends a matching coating to the drop list.
 *
 * Routing depends on the entity's {@code getSkin()} int:
 *   - skin 5 -> ViralCoating
 *   - skin 6 -> BerserkerCoating
 *   - skin 7 -> BreacherCoating
 *
 * If the entity was burning and the killing player has obtained
 * {@link ParasiticBeastSetBonus#PHOENIX_ADVANCEMENT}, there is a 33% chance
 * to replace the rolled coating with {@link ModItems#ENFLAMED_COATING}.
 */
public class ParasiteCoatingDropHandler {

    /** Class name prefix for SRP parasite entities we care about. */
    private static final String SRP_PACKAGE_PREFIX = "com.dhanantry.scapeandrunparasites";

    /** Per-class cache for the reflected {@code getSkin()} method. */
    private static final Map<Class<?>, Method> SKIN_METHOD_CACHE = new WeakHashMap<>();
    /**
     * Marks classes already found without a usable getSkin, so the failed lookup is cached too; a
     * plain null would read as "not yet looked up".
     */
    private static final Method NO_SKIN_METHOD = noSkinSentinel();

    private static Method noSkinSentinel() {
        try {
            // Object.hashCode always exists, so this never throws; the method is only compared by
            // identity and never invoked.
            return Object.class.getMethod("hashCode");
        } catch (NoSuchMethodException e) {
            throw new RuntimeException(e);
        }
    }

    /** Enflamed replacement rate (33%). */
    private static final float ENFLAMED_REPLACEMENT_CHANCE = 1f / 3f;

    @SubscribeEvent
    public void onLivingDrops(LivingDropsEvent event) {
        EntityLivingBase entity = event.getEntityLiving();
        // Drops are added on the server only.
        if (entity == null || entity.field_70170_p.field_72995_K) {
            return;
        }
        // Prefix match on the runtime class name, so subclasses in other packages are skipped.
        if (!entity.getClass().getName().startsWith(SRP_PACKAGE_PREFIX)) {
            return;
        }

        // Drive the coating type off the entity's skin (getSkin).
        Integer skin = getSkin(entity);
        if (skin == null) {
            return;
        }

        Item coating;
        // Any skin other than 5, 6 or 7 gives no coating at all.
        switch (skin) {
            case 5:
                coating = ModItems.VIRAL_COATING;
                break;
            case 6:
                coating = ModItems.BERSERKER_COATING;
                break;
            case 7:
                coating = ModItems.BREACHER_COATING;
                break;
            default:
                return;
        }

        // Phoenix Wing bonus: a burning entity has a 33% chance to upgrade
        // the rolled coating to Enflamed Coating.
        if (entity.func_70027_ad() && rollEnflamedReplacement(entity, event.getSource())) {
            // Reached only for burning entities; the random number is drawn only after the killer
            // and advancement checks pass.
            coating = ModItems.ENFLAMED_COATING;
        }

        ItemStack coatingStack = new ItemStack(coating, 1);
        EntityItem drop = new EntityItem(
                entity.field_70170_p,
                entity.field_70165_t,
                entity.field_70163_u,
                entity.field_70161_v,
                coatingStack);
        // Same default pickup delay as other dropped items.
        drop.func_174869_p();
        event.getDrops().add(drop);
    }

    /**
     * Returns true with probability {@link #ENFLAMED_REPLACEMENT_CHANCE} if the
     * killer is a player who has obtained the Phoenix Wings advancement.
     */
    private boolean rollEnflamedReplacement(EntityLivingBase entity, DamageSource source) {
        Entity trueSource = source.func_76346_g();
        if (!(trueSource instanceof EntityPlayerMP)) {
            return false;
        }
        EntityPlayerMP killer = (EntityPlayerMP) trueSource;
        if (!ParasiticBeastSetBonus.hasAdvancement(killer, ParasiticBeastSetBonus.PHOENIX_ADVANCEMENT)) {
            return false;
        }
        // nextFloat lies in [0, 1), so values below 1/3 come up one time in three.
        return entity.field_70170_p.field_73012_v.nextFloat() < ENFLAMED_REPLACEMENT_CHANCE;
    }

    /**
     * Reads {@code getSkin()} via reflection. Returns {@code null} if the
     * entity does not expose it with an int return type.
     */
    private Integer getSkin(EntityLivingBase entity) {
        Class<?> clazz = entity.getClass();
        Method method = SKIN_METHOD_CACHE.get(clazz);
        if (method == null) {
            try {
                method = clazz.getMethod("getSkin");
                // A boxed Integer or other return type counts as absent, which keeps the cast
                // below valid.
                if (method.getReturnType() != int.class) {
                    method = NO_SKIN_METHOD;
                }
            } catch (NoSuchMethodException e) {
                method = NO_SKIN_METHOD;
            }
            SKIN_METHOD_CACHE.put(clazz, method);
        }
        if (method == NO_SKIN_METHOD) {
            return null;
        }
        try {
            // The int result comes back boxed as an Integer.
            return (Integer) method.invoke(entity);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
