package com.rennovex.parasiticbeast.events;

import com.rennovex.parasiticbeast.config.ParasiticBeastArmorConfig;
import com.rennovex.parasiticbeast.effects.ModEffects;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.ai.attributes.IAttribute;
import net.minecraft.entity.ai.attributes.IAttributeInstance;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.MobEffects;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.event.entity.living.PotionEvent;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.fml.common.eventhandler.Event;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * Living armor behaviour for the Parasite armor set.
 *
 * <p><b>Set bonuses</b> (all 4 pieces worn):
 * <ul>
 *   <li>+N max health (flat HP)</li>
 *   <li>+N% max health</li>
 *   <li>+N% attack damage</li>
 *   <li>+N% movement speed</li>
 *   <li>Knockback resistance</li>
 *   <li>Auto-step height (1.5 blocks)</li>
 *   <li>Strength N</li>
 *   <li>Optional: Night Vision</li>
 *   <li>Regeneration N — ticks on for X seconds, off for Y seconds, repeats</li>
 *   <li>Enflamed N while on fire</li>
 * </ul>
 * All values are configured in {@link ParasiticBeastArmorConfig}.
 * </p>
 *
 * <p><b>Potion immunities:</b> a set of vanilla debuffs and several Srparasites effects
 * (fear, rage, corrosive, needler, vomit, conta, coth). Bleed and viral are only
 * denied above the configured level cap.</p>
 */
public class ParasiticArmorSetBonus {

    // ── Registry names of the four Parasite armor pieces ─────────────────────

    private static final String BASE_HELMET = "srparasites:armor_helm";
    private static final String BASE_CHEST  = "srparasites:armor_chest";
    private static final String BASE_LEGS   = "srparasites:armor_pants";
    private static final String BASE_BOOTS  = "srparasites:armor_boots";

    // ── Attribute-modifier UUIDs (unique to this file) ───────────────────────

    private static final UUID UUID_HEALTH           =
        UUID.fromString("a1b2c3d4-0002-0000-0000-000000000001");
    private static final UUID UUID_HEALTH_PCT       =
        UUID.fromString("a1b2c3d4-0002-0000-0000-000000000002");
    private static final UUID UUID_DAMAGE           =
        UUID.fromString("a1b2c3d4-0002-0000-0000-000000000003");
    private static final UUID UUID_MOVE_SPEED       =
        UUID.fromString("a1b2c3d4-0002-0000-0000-000000000004");
    private static final UUID UUID_KNOCKBACK        =
        UUID.fromString("a1b2c3d4-0002-0000-0000-000000000005");

    // Attribute-modifier operation constants
    private static final int OP_ADD     = 0;
    /**
     * Operation 0 adds the amount to the base value. Operation 1 adds amount × that sum, summed
     * over all operation-1 modifiers. With base 20 HP, a flat bonus of 10 and a percent bonus of
     * 0.25, max health becomes 30 + 7.5 = 37.5.
     */
    private static final int OP_PERCENT = 1;

    // ── Immune effects (vanilla + Srparasites parasite effects) ──────────────

    private static final Set<Potion> IMMUNE_EFFECTS = buildImmuneEffects();

    // ── Bleed/Viral level cap ────────────────────────────────────────────────

    /** Looked up by name at class-load time in {@link #buildImmuneEffects()}. */
    private static Potion bleedPotion;
    /**
     * These two fields must keep no initializer. buildImmuneEffects() assigns them while
     * IMMUNE_EFFECTS is being initialised, which comes earlier in textual order. An "= null" here
     * would run afterwards and erase both lookups, so bleed and viral would never be capped.
     */
    private static Potion viralPotion;

    // ── Step-height constant ────────────────────────────────────────────────────
    // Vanilla step height is 0.6 blocks; the set bonus raises it to 1.5 blocks.

    private static final float VANILLA_STEP_HEIGHT  = 0.6F;
    private static final float PARASITE_STEP_HEIGHT = 1.5F;

    // ── Helpers ──────────────────────────────────────────────────────────────

    private static Set<Potion> buildImmuneEffects() {
        Set<Potion> set = new HashSet<>();
        // Vanilla effects
        set.add(MobEffects.field_76421_d);
        set.add(MobEffects.field_76436_u);
        set.add(MobEffects.field_82731_v);
        set.add(MobEffects.field_76437_t);
        set.add(MobEffects.field_76438_s);
        set.add(MobEffects.field_76419_f);
        set.add(MobEffects.field_188424_y);
        set.add(MobEffects.field_76426_n);
        // Srparasites effects — resolved by name at class-load time
        addByName(set, "srparasites:fear");
        addByName(set, "srparasites:rage");
        addByName(set, "srparasites:corrosive");
        addByName(set, "srparasites:needler");
        addByName(set, "srparasites:vomit");
        addByName(set, "srparasites:conta");
        addByName(set, "srparasites:coth");
        // bleed and viral are not immune; they are only capped (see onPotionApplicable)
        bleedPotion = Potion.field_188414_b.func_82594_a(new ResourceLocation("srparasites:bleed"));
        viralPotion = Potion.field_188414_b.func_82594_a(new ResourceLocation("srparasites:viral"));
        return set;
    }

    private static void addByName(Set<Potion> set, String registryName) {
        // Each name is resolved once, when the class loads. A name not found at that point is
        // skipped and never retried, so the set can hold fewer than seven parasite entries.
        Potion p = Potion.field_188414_b.func_82594_a(
                new ResourceLocation(registryName));
        if (p != null) set.add(p);
    }

    // ─────────────────────────────────────────────────────────────────────────
    // Server-side tick: apply / remove all attribute modifiers
    // ─────────────────────────────────────────────────────────────────────────

    @SubscribeEvent
    public void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Player ticks fire in both the START and END phases. Filtering to END runs the bonus
        // logic once per tick.
        if (event.phase != TickEvent.Phase.END) return;

        EntityPlayer player = event.player;
        if (player.field_70170_p.field_72995_K) return; // server-side only
        // The EntityPlayerMP casts below rely on this check.
        if (!(player instanceof EntityPlayerMP)) return;

        if (isWearingFullSet(player)) {
            applyBonuses((EntityPlayerMP) player);
            // Raise auto-step to 1.5 blocks.
            player.field_70138_W = PARASITE_STEP_HEIGHT;
        } else {
            removeBonuses((EntityPlayerMP) player);
            // Restore vanilla step height unless the Beast set is worn.
            if (player.field_70138_W != VANILLA_STEP_HEIGHT
                    && !ParasiticBeastSetBonus.isWearingBeastSet(player)) {
                player.field_70138_W = VANILLA_STEP_HEIGHT;
            }
        }
    }

    // ─────────────────────────────────────────────────────────────────────────
    // Client-side tick: keep the client player's step height in sync.
    // ─────────────────────────────────────────────────────────────────────────

    @SideOnly(Side.CLIENT)
    @SubscribeEvent
    public void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;

        net.minecraft.client.entity.EntityPlayerSP player =
                net.minecraft.client.Minecraft.func_71410_x().field_71439_g;
        if (player == null) return;

        // This mirrors the server-side rule for the local player so that both sides hold the same
        // step value.
        if (isWearingFullSet(player)) {
            player.field_70138_W = PARASITE_STEP_HEIGHT;
        } else if (player.field_70138_W != VANILLA_STEP_HEIGHT
                && !ParasiticBeastSetBonus.isWearingBeastSet(player)) {
            player.field_70138_W = VANILLA_STEP_HEIGHT;
        }
    }

    // ─────────────────────────────────────────────────────────────────────────
    // Potion immunity
    // ─────────────────────────────────────────────────────────────────────────

    /**
     * Denies immune debuffs, and bleed / viral above the configured level cap,
     * for players wearing the full set. Server-side only.
     */
    @SubscribeEvent
    public void onPotionApplicable(PotionEvent.PotionApplicableEvent event) {
        if (!(event.getEntityLiving() instanceof EntityPlayer)) return;
        EntityPlayer player = (EntityPlayer) event.getEntityLiving();
        if (player.field_70170_p.field_72995_K) return; // server-side only
        if (!isWearingFullSet(player)) return;

        Potion potion = event.getPotionEffect().func_188419_a();
        // Only new applications are denied. An effect already active when the set is put on is not
        // cleared by this handler.
        if (IMMUNE_EFFECTS.contains(potion)) {
            event.setResult(Event.Result.DENY);
            return;
        }
        // bleed / viral: deny only when the amplifier exceeds the configured cap
        if ((potion == bleedPotion || potion == viralPotion)
                && event.getPotionEffect().func_76458_c()
                        > ParasiticBeastArmorConfig.livingArmorBleedViralLevelCap) {
            event.setResult(Event.Result.DENY);
        }
    }

    // ─────────────────────────────────────────────────────────────────────────
    // Internal helpers
    // ─────────────────────────────────────────────────────────────────────────

    private boolean isWearingFullSet(EntityPlayer player) {
        // The full-set test lives in isWearingParasiteSet alone, so the tick, potion and tooltip
        // code all share one definition.
        return isWearingParasiteSet(player);
    }

    /**
     * Returns {@code true} if the player is wearing all four Parasite armor pieces.
     * Accessible from other classes that only need to know whether the full set is equipped.
     */
    public static boolean isWearingParasiteSet(EntityPlayer player) {
        return matchesSlot(player, EntityEquipmentSlot.HEAD,  BASE_HELMET)
            && matchesSlot(player, EntityEquipmentSlot.CHEST, BASE_CHEST)
            && matchesSlot(player, EntityEquipmentSlot.LEGS,  BASE_LEGS)
            && matchesSlot(player, EntityEquipmentSlot.FEET,  BASE_BOOTS);
    }

    private static boolean matchesSlot(EntityPlayer player,
                                       EntityEquipmentSlot slot,
                                       String registryName) {
        ItemStack stack = player.func_184582_a(slot);
        // An empty slot never matches.
        if (stack.func_190926_b()) return false;
        ResourceLocation rn = stack.func_77973_b().getRegistryName();
        // The full "namespace:path" name must match exactly. An item with the same path under
        // another namespace does not count.
        return rn != null && rn.toString().equals(registryName);
    }

    private void applyBonuses(EntityPlayerMP player) {
        // Flat HP
        applyMod(player, SharedMonsterAttributes.field_111267_a,
                 UUID_HEALTH, "ParasiteSetHealth",
                 ParasiticBeastArmorConfig.livingArmorMaxHealthBonus, OP_ADD);

        // +N% max HP
        applyMod(player, SharedMonsterAttributes.field_111267_a,
                 UUID_HEALTH_PCT, "ParasiteSetHealthPct",
                 ParasiticBeastArmorConfig.livingArmorMaxHealthPercentBonus, OP_PERCENT);

        // +N% attack damage
        applyMod(player, SharedMonsterAttributes.field_111264_e,
                 UUID_DAMAGE, "ParasiteSetDamage",
                 ParasiticBeastArmorConfig.livingArmorAttackDamagePercentBonus, OP_PERCENT);

        // +N% movement speed
        applyMod(player, SharedMonsterAttributes.field_111263_d,
                 UUID_MOVE_SPEED, "ParasiteSetMoveSpeed",
                 ParasiticBeastArmorConfig.livingArmorMovementSpeedPercentBonus, OP_PERCENT);

        // Knockback resistance (0.0–1.0)
        applyMod(player, SharedMonsterAttributes.field_111266_c,
                 UUID_KNOCKBACK, "ParasiteSetKnockback",
                 ParasiticBeastArmorConfig.livingArmorKnockbackResistance, OP_ADD);

        // Strength (60 ticks, refreshed when fewer than 40 ticks remain)
        applyPotion(player, MobEffects.field_76420_g,
                    ParasiticBeastArmorConfig.livingArmorStrengthLevel, 60, 40);

        // Night Vision (optional — 260 ticks, refresh when <240)
        if (ParasiticBeastArmorConfig.livingArmorNightVision) {
            // Night Vision is kept above 240 remaining ticks at amplifier 0, so it never reaches
            // its last seconds while the set is worn.
            applyPotion(player, MobEffects.field_76439_r, 0, 260, 240);
        }

        // Regeneration with on/off cycling.
        // Cycle length = regeneration duration + regeneration delay ticks.
        // The player receives regen only during the first duration ticks
        // of each cycle; the remainder of the cycle is a rest period.
        int cycleLength = ParasiticBeastArmorConfig.livingArmorRegenerationDuration
                        + ParasiticBeastArmorConfig.livingArmorRegenerationDelay;
        // Worked example: duration 100 and delay 200 give a 300-tick cycle. Phases 0–99 are the on
        // part, and at phase 90 the effect is granted for min(60, 10) = 10 ticks, so it runs out
        // as the on part ends. Phases 100–299 apply nothing. The guard avoids a modulo by zero.
        // With a duration of 0, no regeneration is ever applied.
        int phase = (cycleLength > 0) ? (player.field_70173_aa % cycleLength) : 0; // the player's own ticks
        if (phase < ParasiticBeastArmorConfig.livingArmorRegenerationDuration) {
            applyPotion(player, MobEffects.field_76428_l,
                        ParasiticBeastArmorConfig.livingArmorRegenerationLevel,
                        Math.min(60, ParasiticBeastArmorConfig.livingArmorRegenerationDuration - phase), 20);
        }
        // During the off-phase nothing is applied; regen applied in the on-phase lasts
        // no longer than it, creating the natural gap in regeneration.

        // Enflamed (only applied while the player is actively on fire).
        if (player.func_70027_ad()) {
            applyPotion(player, ModEffects.ENFLAMED,
                    ParasiticBeastArmorConfig.livingArmorEnflamedLevel, 80, 40);
        }
    }

    /**
     * This runs every tick while the set is incomplete. Each removal does nothing when the
     * modifier is absent, so repeated calls change nothing.
     */
    private void removeBonuses(EntityPlayerMP player) {
        // Removal finds each modifier by the UUID applyMod used, so these UUIDs must stay fixed
        // and differ from every other modifier on these attributes. The two max-health modifiers
        // share one attribute and are told apart only by UUID.
        removeMod(player, SharedMonsterAttributes.field_111267_a,          UUID_HEALTH);
        removeMod(player, SharedMonsterAttributes.field_111267_a,          UUID_HEALTH_PCT);
        removeMod(player, SharedMonsterAttributes.field_111264_e,          UUID_DAMAGE);
        removeMod(player, SharedMonsterAttributes.field_111263_d,          UUID_MOVE_SPEED);
        removeMod(player, SharedMonsterAttributes.field_111266_c,          UUID_KNOCKBACK);
    }

    private void applyMod(EntityPlayerMP player, IAttribute attr,
                           UUID uuid, String name, double amount, int operation) {
        IAttributeInstance inst = player.func_110148_a(attr);
        if (inst == null) return;
        // The modifier is added only when no modifier with this UUID exists, and the amount is not
        // compared. A config value changed while the set is worn therefore takes effect only after
        // the set is taken off, which lets removeBonuses strip it, and then worn again.
        if (inst.func_111127_a(uuid) == null) {
            inst.func_111121_a(new AttributeModifier(uuid, name, amount, operation));
        }
    }

    private void removeMod(EntityPlayerMP player, IAttribute attr, UUID uuid) {
        IAttributeInstance inst = player.func_110148_a(attr);
        if (inst == null) return;
        AttributeModifier mod = inst.func_111127_a(uuid);
        if (mod != null) inst.func_111124_b(mod);
    }

    /**
     * Apply a potion effect if the player's current one is missing or about to expire
     * (i.e. remaining duration below {@code refreshThreshold}). Uses
     * {@code ambient = false}, {@code showParticles = false}.
     */
    private void applyPotion(EntityPlayerMP player, Potion potion, int amplifier,
                              int durationTicks, int refreshThreshold) {
        PotionEffect existing = player.func_70660_b(potion);
        // Renewing only when the effect is missing or below the threshold avoids replacing it
        // every tick. Strength at 60/40, for example, is renewed about every 20 ticks and never
        // has fewer than 40 ticks left.
        if (existing == null || existing.func_76459_b() < refreshThreshold) {
            player.func_70690_d(new PotionEffect(
                    potion, durationTicks, amplifier, false, false));
        }
    }

    // ─────────────────────────────────────────────────────────────────────────
    // Tooltip
    // ─────────────────────────────────────────────────────────────────────────

    @SideOnly(Side.CLIENT)
    @SubscribeEvent
    public void onItemTooltip(ItemTooltipEvent event) {
        ItemStack stack = event.getItemStack();
        if (stack.func_190926_b()) return;

        ResourceLocation rn = stack.func_77973_b().getRegistryName();
        if (rn == null) return;
        String name = rn.toString();
        boolean isParasiteArmor = name.equals(BASE_HELMET) || name.equals(BASE_CHEST)
                               || name.equals(BASE_LEGS)   || name.equals(BASE_BOOTS);
        if (!isParasiteArmor) return;

        net.minecraft.client.entity.EntityPlayerSP clientPlayer =
                net.minecraft.client.Minecraft.func_71410_x().field_71439_g;
        // With no client player, the tooltip reports 0/4 and shows the set as inactive.
        boolean wearing = clientPlayer != null && isWearingFullSet(clientPlayer);
        int piecesWorn  = clientPlayer != null ? countPiecesWorn(clientPlayer) : 0;
        boolean ctrlHeld = isCtrlKeyDown();

        net.minecraft.util.text.TextFormatting gold       =
            net.minecraft.util.text.TextFormatting.GOLD;
        net.minecraft.util.text.TextFormatting darkRed    =
            net.minecraft.util.text.TextFormatting.DARK_RED;
        net.minecraft.util.text.TextFormatting bold       =
            net.minecraft.util.text.TextFormatting.BOLD;
        net.minecraft.util.text.TextFormatting italic     =
            net.minecraft.util.text.TextFormatting.ITALIC;
        net.minecraft.util.text.TextFormatting green      =
            net.minecraft.util.text.TextFormatting.GREEN;
        net.minecraft.util.text.TextFormatting red        =
            net.minecraft.util.text.TextFormatting.RED;
        net.minecraft.util.text.TextFormatting yellow     =
            net.minecraft.util.text.TextFormatting.YELLOW;
        net.minecraft.util.text.TextFormatting darkGray   =
            net.minecraft.util.text.TextFormatting.DARK_GRAY;
        net.minecraft.util.text.TextFormatting purple     =
            net.minecraft.util.text.TextFormatting.LIGHT_PURPLE;
        net.minecraft.util.text.TextFormatting white      =
            net.minecraft.util.text.TextFormatting.WHITE;
        net.minecraft.util.text.TextFormatting gray       =
            net.minecraft.util.text.TextFormatting.GRAY;
        net.minecraft.util.text.TextFormatting reset      =
            net.minecraft.util.text.TextFormatting.RESET;

        event.getToolTip().add(reset.toString());
        event.getToolTip().add(darkRed + "" + bold + "\u2756 "
                + gold + "" + bold + "Parasite set "
                + darkGray + "(" + piecesWorn + "/4)");
        event.getToolTip().add(wearing
                ? green + "" + bold + "  \u2714 Set bonus active"
                : red   + "  \u2718 Equip all 4 pieces to activate");

        // Without CTRL, only the header, the status line and the hint are shown. The return keeps
        // the buff list out.
        if (!ctrlHeld) {
            event.getToolTip().add(darkGray + "  --------------------------------");
            event.getToolTip().add(yellow + "" + italic + "  Hold "
                    + white + "" + italic + "CTRL" + yellow + "" + italic + " to see buffs");
            event.getToolTip().add(reset.toString());
            return;
        }

        // ── Expanded buff list (CTRL held) ──────────────────────────────────
        String bullet    = wearing ? green.toString() + "  \u25cf " : darkGray + "  \u25cb ";
        String statColor = wearing ? white.toString() : gray.toString();

        event.getToolTip().add(darkGray + "  --------------------------------");
        event.getToolTip().add(purple + "" + bold + "  Attributes");
        event.getToolTip().add(bullet + statColor + "+" + fmt(ParasiticBeastArmorConfig.livingArmorMaxHealthBonus) + " Max Health");
        event.getToolTip().add(bullet + statColor + "+"
                + pct(ParasiticBeastArmorConfig.livingArmorMaxHealthPercentBonus)
                + "% Max Health");
        event.getToolTip().add(bullet + statColor + "+"
                + pct(ParasiticBeastArmorConfig.livingArmorAttackDamagePercentBonus)
                + "% Attack Damage");
        event.getToolTip().add(bullet + statColor + "+"
                + pct(ParasiticBeastArmorConfig.livingArmorMovementSpeedPercentBonus)
                + "% Movement Speed");
        // Knockback resistance is a 0–1 fraction, so pct turns 0.5 into "50".
        event.getToolTip().add(bullet + statColor + "+"
                + pct(ParasiticBeastArmorConfig.livingArmorKnockbackResistance)
                + "% Knockback Resist");
        event.getToolTip().add(bullet + statColor + "Auto-Step");

        event.getToolTip().add(reset.toString());
        event.getToolTip().add(purple + "" + bold + "  Effects");
        event.getToolTip().add(bullet + statColor + "Strength "
                + roman(ParasiticBeastArmorConfig.livingArmorStrengthLevel + 1));
        if (ParasiticBeastArmorConfig.livingArmorNightVision) {
            event.getToolTip().add(bullet + statColor + "Night Vision");
        }
        event.getToolTip().add(bullet + statColor + "Regeneration "
                + roman(ParasiticBeastArmorConfig.livingArmorRegenerationLevel + 1)
                + " " + darkGray + "("
                + ticksToSeconds(ParasiticBeastArmorConfig.livingArmorRegenerationDuration) + "s on / "
                + ticksToSeconds(ParasiticBeastArmorConfig.livingArmorRegenerationDelay) + "s off)");
        event.getToolTip().add(bullet + statColor + "Enflamed "
                + roman(ParasiticBeastArmorConfig.livingArmorEnflamedLevel + 1)
                + " " + darkGray + "(while on fire)");
        net.minecraft.util.text.TextFormatting darkGreen = net.minecraft.util.text.TextFormatting.DARK_GREEN;
        event.getToolTip().add(bullet + statColor
                + "Immunity to " + darkGreen + "poison" + statColor + ", "
                + darkGray + "weakness" + statColor + ", "
                + darkRed + "bleeding" + statColor + " " + darkGray
                + "(capped at lvl " + (ParasiticBeastArmorConfig.livingArmorBleedViralLevelCap + 1) + ")" + statColor + ", "
                + green + "viral" + statColor + " " + darkGray
                + "(capped at lvl " + (ParasiticBeastArmorConfig.livingArmorBleedViralLevelCap + 1) + ")" + statColor
                + " and more");
        event.getToolTip().add(bullet + red + "Severe weakness to fire");
        event.getToolTip().add(darkGray + "  --------------------------------");
        event.getToolTip().add(darkGray + "  \"A line between human and monster\"");
        event.getToolTip().add(reset.toString());
    }

    // ── CTRL-key detection ───────────────────────────────────────────────────

    @SideOnly(Side.CLIENT)
    private boolean isCtrlKeyDown() {
        // Either control key counts. The keyboard state is read at the moment the tooltip is
        // built.
        return org.lwjgl.input.Keyboard.isKeyDown(org.lwjgl.input.Keyboard.KEY_LCONTROL)
            || org.lwjgl.input.Keyboard.isKeyDown(org.lwjgl.input.Keyboard.KEY_RCONTROL);
    }

    // ── Roman numeral helper (level 0..10) ───────────────────────────────────

    private static final String[] ROMAN = {
        "0", "I", "II", "III", "IV", "V", "VI", "VII", "VIII", "IX", "X"
    };

    @SideOnly(Side.CLIENT)
    private static String roman(int level) {
        // Index 0 maps to "0". Values outside 0–10 fall back to plain digits, so 12 gives "12".
        return (level >= 0 && level < ROMAN.length) ? ROMAN[level] : String.valueOf(level);
    }

    /**
     * 0.25 becomes 25.0 and prints as "25".
     */
    @SideOnly(Side.CLIENT)
    private static String pct(double fraction) {
        // e.g. 0.07 -> "7"
        return fmt(fraction * 100.0);
    }

    /**
     * Whole values print through a long cast, so 5.0 gives "5". Other values keep Java's double
     * format, so 5.5 gives "5.5".
     */
    @SideOnly(Side.CLIENT)
    private static String fmt(double value) {
        // strip trailing ".0" so 5.0 -> "5" but 5.5 -> "5.5"
        if (value == Math.floor(value)) return String.valueOf((long) value);
        return String.valueOf(value);
    }

    /**
     * At 20 ticks per second, 100 ticks gives "5" and 30 ticks gives "1.5".
     */
    @SideOnly(Side.CLIENT)
    private static String ticksToSeconds(int ticks) {
        return fmt(ticks / 20.0);
    }

    /** Counts how many of the four parasite armor pieces the player is wearing (for the tooltip). */
    @SideOnly(Side.CLIENT)
    private int countPiecesWorn(EntityPlayer player) {
        // This checks the same four slots as isWearingParasiteSet but counts each one
        // independently, so partial sets report 1–3.
        int count = 0;
        if (matchesSlot(player, EntityEquipmentSlot.HEAD,  BASE_HELMET)) count++;
        if (matchesSlot(player, EntityEquipmentSlot.CHEST, BASE_CHEST))  count++;
        if (matchesSlot(player, EntityEquipmentSlot.LEGS,  BASE_LEGS))   count++;
        if (matchesSlot(player, EntityEquipmentSlot.FEET,  BASE_BOOTS))  count++;
        return count;
    }
}
