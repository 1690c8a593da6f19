package com.rennovex.parasiticbeast.events;

import com.rennovex.parasiticbeast.config.ParasiticBeastGeneralConfig;

import java.lang.reflect.Method;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

/**
 * Grants radiation immunity to Living and Sentient armor when HBM is present.
 * This uses two hooks:
 *
 * 1. Hazmat resistance registration: every Living/Sentient armor piece whose
 *    immunity is enabled in the config is registered in HBM's HazmatRegistry.
 *
 * 2. Per-tick zeroing: while the player wears any enabled piece, radiation,
 *    radEnv and radBuf (buildup) are set to zero on every server tick.
 *
 * Both HazmatRegistry and HbmLivingProps are accessed via reflection, since
 * this mod has no compile-time dependency on hbm.
 */
public class RadiationImmunityHandler {

    /**
     * Wearing one piece from either list is enough for immunity, unlike the full set
     * PhoenixRebirthHandler requires. Order within a list does not matter, because every slot is
     * checked against every id.
     */
    private static final String[] LIVING_ARMOR_IDS = {
        "srparasites:armor_helm",
        "srparasites:armor_chest",
        "srparasites:armor_pants",
        "srparasites:armor_boots"
    };
    private static final String[] SENTIENT_ARMOR_IDS = {
        "srparasites:armor_helm_sentient",
        "srparasites:armor_chest_sentient",
        "srparasites:armor_pants_sentient",
        "srparasites:armor_boots_sentient"
    };

    // Hazmat resistance registered for each armor piece.
    private static final double RESISTANCE_PER_PIECE = 25.0D;

    // ---- Reflection-resolved hbm hooks (lazily resolved on first registration call) ----
    private static final String HAZMAT_REGISTRY_CLASS = "com.hbm.handler.HazmatRegistry";
    private static final String LIVING_PROPS_CLASS    = "com.hbm.capability.HbmLivingProps";

    /** Cached reflection method objects; non-null after first successful resolution. */
    private static Method registerHazmatMethod;
    private static Method setRadiationMethod;
    private static Method setRadEnvMethod;
    private static Method setRadBufMethod;

    /** Set to true once reflection has been attempted; we only resolve reflection once. */
    private static boolean resolvedReflection = false;
    /**
     * This only becomes true inside resolveReflection, which only registerRadiationResistance
     * calls. Until that has run, onPlayerTick returns immediately.
     */
    private static boolean hbmPresent = false;

    /**
     * Register HBM radiation-resistance values for the Living and Sentient armor
     * pieces, depending on the radiation immunity flags in General.cfg.
     * Does nothing if HBM is not installed.
     */
    public static void registerRadiationResistance() {
        // This must come first: it sets hbmPresent and the cached methods used both here and by
        // onPlayerTick.
        resolveReflection();
        if (!hbmPresent || registerHazmatMethod == null) {
            // No hbm, nothing to do.
            return;
        }

        if (ParasiticBeastGeneralConfig.livingArmorRadiationImmune) {
            registerHazmatForSet(LIVING_ARMOR_IDS);
        } else {
            System.out.println("[ParasiticBeast]   Living set radiation immunity disabled in General.cfg, skipping HBM registration.");
        }

        // Registration happens if either tier is enabled. Whether immunity applies to a given
        // player is decided per tick in onPlayerTick.
        if (ParasiticBeastGeneralConfig.sentientArmorRadiationImmuneTier1
                || ParasiticBeastGeneralConfig.sentientArmorRadiationImmuneTier2) {
            // Both sentient tiers share the same 4 item ids — onPlayerTick decides
            // which tier applies, so a single registration is enough here.
            registerHazmatForSet(SENTIENT_ARMOR_IDS);
        } else {
            System.out.println("[ParasiticBeast]   Sentient set radiation immunity disabled (both tiers) in General.cfg, skipping HBM registration.");
        }
    }

    private static void registerHazmatForSet(String[] ids) {
        for (String id : ids) {
            try {
                // Ids that are not in the item registry are logged and skipped. The other pieces
                // are still registered.
                Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(id));
                if (item == null) {
                    System.out.println("[ParasiticBeast]   " + id + ": not registered, skipping radiation resistance.");
                    continue;
                }
                // The method is static, so the receiver is null. The double constant is boxed to
                // match the double parameter resolved in resolveReflection.
                registerHazmatMethod.invoke(null, item, RESISTANCE_PER_PIECE);
                System.out.println("[ParasiticBeast]   " + id + ": registered HBM radiation resistance " + RESISTANCE_PER_PIECE);
            } catch (Throwable t) {
                // Safety: don't let an hbm API change break the whole registration.
                System.err.println("[ParasiticBeast]   " + id + ": failed to register HBM radiation resistance: " + t);
            }
        }
    }

    /**
     * Server tick handler for armor radiation immunity.
     *
     * Zeroes the player's radiation, radEnv and radBuf every tick while they
     * wear any Living armor piece (if enabled) or any Sentient armor piece.
     * Sentient armor uses the tier 2 flag once
     * {@link ParasiticBeastSetBonus#PHOENIX_ADVANCEMENT} is unlocked, and the
     * tier 1 flag before that.
     */
    @SubscribeEvent
    public void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Handling only the END phase means the values are zeroed once per tick, not twice.
        if (event.phase != TickEvent.Phase.END) return;
        if (event.player.field_70170_p.field_72995_K) return;
        if (!(event.player instanceof EntityPlayerMP)) return;

        if (!hbmPresent) return;

        EntityPlayerMP player = (EntityPlayerMP) event.player;

        boolean livingImmune = ParasiticBeastGeneralConfig.livingArmorRadiationImmune
                && isWearingAnyPiece(player, LIVING_ARMOR_IDS);

        boolean sentientImmune = false;
        if (isWearingAnyPiece(player, SENTIENT_ARMOR_IDS)) {
            // This advancement is checked on every tick while any Sentient piece is worn.
            // Unlocking it switches the player from the tier 1 flag to the tier 2 flag without a
            // relog.
            boolean phoenixUnlocked = ParasiticBeastSetBonus.hasAdvancement(player,
                    ParasiticBeastSetBonus.PHOENIX_ADVANCEMENT);
            sentientImmune = phoenixUnlocked ? ParasiticBeastGeneralConfig.sentientArmorRadiationImmuneTier2
                    : ParasiticBeastGeneralConfig.sentientArmorRadiationImmuneTier1;
        }

        // If neither set grants immunity, the player's radiation values are left untouched.
        if (!livingImmune && !sentientImmune) return;

        // Each setter is guarded separately against null, but if one throws, the setters after it
        // are skipped for this tick.
        try {
            if (setRadiationMethod != null) {
                setRadiationMethod.invoke(null, player, 0.0F);
            }
            if (setRadEnvMethod != null) {
                setRadEnvMethod.invoke(null, player, 0.0F);
            }
            if (setRadBufMethod != null) {
                setRadBufMethod.invoke(null, player, 0.0F);
            }
        } catch (Throwable e) {
            // Ignored: an hbm API mismatch must not break the player tick.
        }
    }

    /**
     * @return true if any of the given ids is currently in the player's armor.
     */
    private static boolean isWearingAnyPiece(EntityPlayer p, String[] ids) {
        for (EntityEquipmentSlot slot : new EntityEquipmentSlot[]{
                EntityEquipmentSlot.HEAD, EntityEquipmentSlot.CHEST,
                EntityEquipmentSlot.LEGS, EntityEquipmentSlot.FEET }) {
            ItemStack st = p.func_184582_a(slot);
            if (st.func_190926_b()) continue;
            ResourceLocation rn = st.func_77973_b().getRegistryName();
            if (rn == null) continue;
            String n = rn.toString();
            for (String id : ids) {
                if (id.equals(n)) return true;
            }
        }
        return false;
    }

    /**
     * Lazily resolve hbm's HazmatRegistry and HbmLivingProps via reflection.
     * Runs once; subsequent calls return immediately.
     */
    private static void resolveReflection() {
        if (resolvedReflection) return;
        // This is set before the lookups, so a failed resolution is never retried on a later call.
        resolvedReflection = true;

        try {
            Class<?> hazmatRegistry = Class.forName(HAZMAT_REGISTRY_CLASS);
            // All four lookups must succeed. Any failure leaves hbmPresent false and disables both
            // hooks, even though methods found earlier stay assigned.
            registerHazmatMethod = hazmatRegistry.getMethod("registerHazmat", Item.class, double.class);

            Class<?> livingProps = Class.forName(LIVING_PROPS_CLASS);
            setRadiationMethod = livingProps.getMethod("setRadiation", EntityLivingBase.class, float.class);
            setRadEnvMethod    = livingProps.getMethod("setRadEnv",    EntityLivingBase.class, float.class);
            setRadBufMethod    = livingProps.getMethod("setRadBuf",    EntityLivingBase.class, float.class);

            hbmPresent = true;
        } catch (ClassNotFoundException e) {
            // hbm isn't installed — normal without the mod.
            hbmPresent = false;
        } catch (Throwable t) {
            System.err.println("[ParasiticBeast] HBM detected but radiation immunity reflection setup failed: " + t);
            hbmPresent = false;
        }
    }
}
