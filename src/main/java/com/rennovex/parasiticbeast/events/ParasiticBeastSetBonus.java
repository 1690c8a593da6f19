/*
 * Grants a four-piece armor set bonus to players on the server each tick, and describes that bonus
 * in the items' tooltips on the client. The server tick checks all four equipment slots against
 * fixed registry names. While the set is worn, it keeps attribute modifiers in place under fixed
 * UUIDs, refreshes short potion effects and strips listed effects; once the set is off, it removes
 * those modifiers and clamps health. Both the server and client ticks raise step height while the
 * set is worn, and reset it otherwise unless the other set check passes. Every tiered value is
 * picked by whether PHOENIX_ADVANCEMENT is complete, read from the server manager in game logic
 * and by reflection on the client for the tooltip.
 */
package com.rennovex.parasiticbeast.events;

import com.rennovex.parasiticbeast.config.ParasiticBeastArmorConfig;
import com.rennovex.parasiticbeast.effects.ModEffects;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementList;
import net.minecraft.advancements.AdvancementManager;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.multiplayer.ClientAdvancementManager;
import net.minecraft.entity.EntityLivingBase;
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
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.TextFormatting;
import net.minecraftforge.event.entity.living.PotionEvent;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.fml.common.eventhandler.Event;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.lwjgl.input.Keyboard;

/**
 * Handler instance with no per-player fields; what lasts between ticks lives on the player as
 * attribute modifiers and potion effects, plus the static client reflection cache.
 */
public class ParasiticBeastSetBonus {

    // ── Armor item registry names ─────────────────────────────────────────────

    private static final String BEAST_HELMET = "srparasites:armor_helm_sentient";
    /**
     * Slots are compared against these full "namespace:path" strings as produced by
     * ResourceLocation.toString, so a changed item id makes the set never count as worn.
     */
    private static final String BEAST_CHEST  = "srparasites:armor_chest_sentient";
    private static final String BEAST_LEGS   = "srparasites:armor_pants_sentient";
    private static final String BEAST_BOOTS  = "srparasites:armor_boots_sentient";

    // ── Advancement ───────────────────────────────────────────────────────────

    public static final ResourceLocation PHOENIX_ADVANCEMENT =
            new ResourceLocation("parasiticbeast", "birth_of_an_infected_phoenix");

    // ── Attribute modifier UUIDs ──────────────────────────────────────────────

    private static final UUID UUID_HEALTH    = UUID.fromString("a1b2c3d4-0001-0000-0000-000000000001");
    /**
     * Each modifier has its own UUID so applyMod can find and replace, and removeMod remove, only
     * what this class added; max health carries two separate UUIDs so the flat and percent
     * modifiers coexist on one attribute.
     */
    private static final UUID UUID_HEALTH_PCT= UUID.fromString("a1b2c3d4-0001-0000-0000-000000000009");
    private static final UUID UUID_DAMAGE    = UUID.fromString("a1b2c3d4-0001-0000-0000-000000000002");
    private static final UUID UUID_ATK_SPEED = UUID.fromString("a1b2c3d4-0001-0000-0000-000000000003");
    private static final UUID UUID_MOVE_SPEED= UUID.fromString("a1b2c3d4-0001-0000-0000-000000000004");
    private static final UUID UUID_REACH     = UUID.fromString("a1b2c3d4-0001-0000-0000-000000000005");
    private static final UUID UUID_TOUGHNESS = UUID.fromString("a1b2c3d4-0001-0000-0000-000000000006");
    private static final UUID UUID_KNOCKBACK = UUID.fromString("a1b2c3d4-0001-0000-0000-000000000007");
    private static final UUID UUID_SWIM_SPEED= UUID.fromString("a1b2c3d4-0001-0000-0000-000000000008");

    /**
     * Attribute modifier operations: 0 adds the amount to the base, 1 adds amount times the
     * base-plus-additions, so 0.25 with operation 1 means +25%.
     */
    private static final int OP_ADD     = 0;
    private static final int OP_PERCENT = 1;

    // ── Immune potion effects ─────────────────────────────────────────────────

    private static final Set<Potion> IMMUNE_EFFECTS = buildImmuneEffects();

    /**
     * Built once when the class loads: eight vanilla effects plus registry lookups, and any name
     * not registered at that moment is dropped, so the contents depend on registry state at class
     * load.
     */
    private static Set<Potion> buildImmuneEffects() {
        Set<Potion> set = new HashSet<Potion>();
        set.add(MobEffects.field_76421_d);
        set.add(MobEffects.field_76436_u);
        set.add(MobEffects.field_82731_v);
        set.add(MobEffects.field_76437_t);
        set.add(MobEffects.field_76438_s);
        set.add(MobEffects.field_76419_f);
        set.add(MobEffects.field_188424_y);
        set.add(MobEffects.field_76426_n);
        // These come from the potion registry by name; addByName skips any that resolve to null
        // instead of failing.
        addByName(set, "srparasites:viral");
        addByName(set, "srparasites:fear");
        addByName(set, "srparasites:rage");
        addByName(set, "srparasites:corrosive");
        addByName(set, "srparasites:bleed");
        addByName(set, "srparasites:needler");
        addByName(set, "srparasites:vomit");
        addByName(set, "srparasites:conta");
        addByName(set, "srparasites:coth");
        return set;
    }

    private static void addByName(Set<Potion> set, String registryName) {
        // The registry lookup returns null for an unknown name, which the next line filters out.
        Potion pot = Potion.field_188414_b.func_82594_a(new ResourceLocation(registryName));
        if (pot != null) set.add(pot);
    }

    /**
     * VANILLA_STEP_HEIGHT is the value restored when no set needs a higher one; BEAST_STEP_HEIGHT
     * lets the player walk up full blocks without jumping.
     */
    private static final float VANILLA_STEP_HEIGHT = 0.6f;
    private static final float BEAST_STEP_HEIGHT   = 1.5f;

    // ── Server tick ───────────────────────────────────────────────────────────

    @SubscribeEvent
    public void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // The tick event fires in two phases; filtering to END makes the work run once per tick.
        if (event.phase != TickEvent.Phase.END) return;
        EntityPlayer player = event.player;
        // The world flag check and the EntityPlayerMP test together limit this to server players,
        // which the casts in applyBonuses and removeBonuses need.
        if (player.field_70170_p.field_72995_K) return;
        if (!(player instanceof EntityPlayerMP)) return;

        if (isWearingFullSet(player)) {
            applyBonuses((EntityPlayerMP) player);
            // Written every tick while worn, so any other change to step height is overwritten on
            // the next tick.
            player.field_70138_W = BEAST_STEP_HEIGHT;
        } else {
            removeBonuses((EntityPlayerMP) player);
            // Only resets when the value differs and the other set check fails, so this handler
            // never lowers a step height that the other check still needs.
            if (player.field_70138_W != VANILLA_STEP_HEIGHT &&
                !ParasiticArmorSetBonus.isWearingParasiteSet(player)) {
                player.field_70138_W = VANILLA_STEP_HEIGHT;
            }
        }
    }

    // ── Client tick ───────────────────────────────────────────────────────────

    @SideOnly(Side.CLIENT)
    @SubscribeEvent
    public void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        // The client moves its own player, so step height must also be set here; the local player
        // is null before a world is joined.
        EntityPlayerSP player = Minecraft.func_71410_x().field_71439_g;
        if (player == null) return;
        if (isWearingFullSet(player)) {
            player.field_70138_W = BEAST_STEP_HEIGHT;
        } else if (player.field_70138_W != VANILLA_STEP_HEIGHT &&
                   !ParasiticArmorSetBonus.isWearingParasiteSet(player)) {
            player.field_70138_W = VANILLA_STEP_HEIGHT;
        }
    }

    // ── Potion blocker ────────────────────────────────────────────────────────

    @SubscribeEvent
    public void onPotionApplicable(PotionEvent.PotionApplicableEvent event) {
        // PotionApplicableEvent fires before an effect is added; setting DENY blocks it, while
        // returning without a result leaves the normal decision.
        if (!(event.getEntityLiving() instanceof EntityPlayer)) return;
        EntityPlayer player = (EntityPlayer) event.getEntityLiving();
        if (player.field_70170_p.field_72995_K) return;
        if (!isWearingFullSet(player)) return;

        Potion effect = event.getPotionEffect().func_188419_a();

        // Tier can only be resolved for server players; any other player falls back to tier 1
        // values.
        boolean phoenix = player instanceof EntityPlayerMP &&
                          hasAdvancement((EntityPlayerMP) player, PHOENIX_ADVANCEMENT);
        boolean fireRes = phoenix
                ? ParasiticBeastArmorConfig.sentientArmorFireResistanceT2
                : ParasiticBeastArmorConfig.sentientArmorFireResistanceT1;

        // Allowed through: the effect that fireRes toggles when fireRes is on, and anything
        // outside IMMUNE_EFFECTS; everything else in the set is denied at the end.
        if ((effect == MobEffects.field_76426_n && fireRes) ||
            !IMMUNE_EFFECTS.contains(effect)) {
            // Inside the allowed branch, ENFLAMED is still denied for tier 2 players, matching the
            // "Immune to Enflamed" tooltip line.
            if (effect == ModEffects.ENFLAMED && phoenix)
                event.setResult(Event.Result.DENY);
            return;
        }
        event.setResult(Event.Result.DENY);
    }

    // ── Full set check ────────────────────────────────────────────────────────

    private boolean isWearingFullSet(EntityPlayer player) {
        // Delegates to the static check so the ticks, potion blocker and tooltip all use one
        // definition of a full set.
        return isWearingBeastSet(player);
    }

    /**
     * Public and static so other code can query it; && stops at the first slot that does not
     * match.
     */
    public static boolean isWearingBeastSet(EntityPlayer player) {
        return  matchesSlot(player, EntityEquipmentSlot.HEAD,  BEAST_HELMET) &&
                matchesSlot(player, EntityEquipmentSlot.CHEST, BEAST_CHEST)  &&
                matchesSlot(player, EntityEquipmentSlot.LEGS,  BEAST_LEGS)   &&
                matchesSlot(player, EntityEquipmentSlot.FEET,  BEAST_BOOTS);
    }

    private static boolean matchesSlot(EntityPlayer player, EntityEquipmentSlot slot, String registryName) {
        // Empty stacks return false before the item is read; items with no registry name also
        // never match.
        ItemStack stack = player.func_184582_a(slot);
        if (stack.func_190926_b()) return false;
        ResourceLocation rn = stack.func_77973_b().getRegistryName();
        return rn != null && rn.toString().equals(registryName);
    }

    // ── Advancement helper ────────────────────────────────────────────────────

    public static boolean hasAdvancement(EntityPlayerMP player, ResourceLocation advRL) {
        // Reads the server's advancement manager; if the advancement is not loaded, the player
        // counts as tier 1.
        MinecraftServer server = player.field_71133_b;
        AdvancementManager manager = server.func_191949_aK();
        Advancement adv = manager.func_192778_a(advRL);
        if (adv == null) return false;
        AdvancementProgress progress = player.func_192039_O().func_192747_a(adv);
        // The result is the completion state of this player's progress on that advancement.
        return progress.func_192105_a();
    }

    /**
     * Cached reflective handle to the client manager's progress map, found once and reused for
     * every tooltip.
     */
    @SideOnly(Side.CLIENT)
    private static java.lang.reflect.Field progressMapField;

    /**
     * Once set, it stays true for the session, so every later call returns null without retrying
     * the search.
     */
    @SideOnly(Side.CLIENT)
    private static boolean progressMapFieldLookupFailed;

    @SideOnly(Side.CLIENT)
    private static AdvancementProgress clientGetProgress(ClientAdvancementManager manager,
                                                         Advancement adv) {
        // A null result makes clientHasPhoenixAdvancement return false, so the tooltip then shows
        // tier 1 values.
        if (progressMapFieldLookupFailed) return null;
        try {
            if (progressMapField == null) {
                // Takes the first declared field whose type is a Map and caches it as the
                // advancement-to-progress map.
                for (java.lang.reflect.Field f : ClientAdvancementManager.class.getDeclaredFields()) {
                    if (java.util.Map.class.isAssignableFrom(f.getType())) {
                        // setAccessible allows the read whatever the field's access modifier.
                        f.setAccessible(true);
                        progressMapField = f;
                        break;
                    }
                }
                // No Map-typed field at all counts as a permanent failure.
                if (progressMapField == null) {
                    progressMapFieldLookupFailed = true;
                    return null;
                }
            }
            // The cast is unchecked and cannot fail here; any exception thrown by the lookup or
            // get is caught below and disables later attempts.
            @SuppressWarnings("unchecked")
            java.util.Map<Advancement, AdvancementProgress> map =
                    (java.util.Map<Advancement, AdvancementProgress>)
                            progressMapField.get(manager);
            return map != null ? map.get(adv) : null;
        } catch (Exception e) {
            progressMapFieldLookupFailed = true;
            return null;
        }
    }

    @SideOnly(Side.CLIENT)
    private static boolean clientHasPhoenixAdvancement() {
        // Each missing link (no player, no connection, no manager, no list, advancement not synced
        // yet) yields false rather than an error.
        EntityPlayerSP player = Minecraft.func_71410_x().field_71439_g;
        if (player == null || player.field_71174_a == null) return false;
        ClientAdvancementManager manager = player.field_71174_a.func_191982_f();
        if (manager == null) return false;
        AdvancementList list = manager.func_194229_a();
        if (list == null) return false;
        Advancement adv = list.func_192084_a(PHOENIX_ADVANCEMENT);
        if (adv == null) return false;
        AdvancementProgress progress = clientGetProgress(manager, adv);
        return progress != null && progress.func_192105_a();
    }

    // ── Apply / remove bonuses ────────────────────────────────────────────────

    private void applyBonuses(EntityPlayerMP player) {
        // Tier is computed once per tick and shared by every choice below; purging first removes
        // listed effects the player already had before the set was worn.
        boolean phoenix = hasAdvancement(player, PHOENIX_ADVANCEMENT);
        purgeImmuneEffects(player, phoenix);

        // Config values are read fresh every tick, so a changed value reaches players on the next
        // tick through applyMod's replace path.
        double maxHealthBonus  = phoenix
            ? ParasiticBeastArmorConfig.sentientArmorMaxHealthBonusT2
            : ParasiticBeastArmorConfig.sentientArmorMaxHealthBonus;
        double maxHealthPctBonus = phoenix
            ? ParasiticBeastArmorConfig.sentientArmorMaxHealthPercentBonusT2
            : ParasiticBeastArmorConfig.sentientArmorMaxHealthPercentBonus;

        double attackDamagePctBonus = phoenix
            ? ParasiticBeastArmorConfig.sentientArmorAttackDamagePercentBonusT2
            : ParasiticBeastArmorConfig.sentientArmorAttackDamagePercentBonus;
        double attackSpeedPctBonus  = phoenix
            ? ParasiticBeastArmorConfig.sentientArmorAttackSpeedPercentBonusT2
            : ParasiticBeastArmorConfig.sentientArmorAttackSpeedPercentBonus;
        double moveSpeedPctBonus    = phoenix
            ? ParasiticBeastArmorConfig.sentientArmorMovementSpeedPercentBonusT2
            : ParasiticBeastArmorConfig.sentientArmorMovementSpeedPercentBonus;
        double reachBonus      = phoenix
            ? ParasiticBeastArmorConfig.sentientArmorReachBonusT2
            : ParasiticBeastArmorConfig.sentientArmorReachBonus;
        double toughnessBonus  = phoenix
            ? ParasiticBeastArmorConfig.sentientArmorArmorToughnessBonusT2
            : ParasiticBeastArmorConfig.sentientArmorArmorToughnessBonus;
        double knockbackBonus  = phoenix
            ? ParasiticBeastArmorConfig.sentientArmorKnockbackResistanceT2
            : ParasiticBeastArmorConfig.sentientArmorKnockbackResistance;
        double swimSpeedPctBonus = phoenix
            ? ParasiticBeastArmorConfig.sentientArmorSwimSpeedPercentBonusT2
            : ParasiticBeastArmorConfig.sentientArmorSwimSpeedPercentBonus;

        // Flat and percent health stack: with base 20, flat 10 and percent 0.5, the total is (20 +
        // 10) = 30, then 30 + 30 × 0.5 = 45.
        applyMod(player, SharedMonsterAttributes.field_111267_a,   UUID_HEALTH,     "BeastSetHealth",      maxHealthBonus,        OP_ADD);
        applyMod(player, SharedMonsterAttributes.field_111267_a,   UUID_HEALTH_PCT, "BeastSetHealthPct",   maxHealthPctBonus,     OP_PERCENT);
        applyMod(player, SharedMonsterAttributes.field_111264_e,   UUID_DAMAGE,     "BeastSetDamage",      attackDamagePctBonus,  OP_PERCENT);
        applyMod(player, SharedMonsterAttributes.field_188790_f,   UUID_ATK_SPEED,  "BeastSetAtkSpeed",    attackSpeedPctBonus,   OP_PERCENT);
        applyMod(player, SharedMonsterAttributes.field_111263_d,   UUID_MOVE_SPEED, "BeastSetMoveSpeed",   moveSpeedPctBonus,     OP_PERCENT);
        // Reach, toughness and knockback are flat additions; knockback resistance is a 0 to 1
        // fraction, which the tooltip shows as a percent.
        applyMod(player, EntityPlayer.REACH_DISTANCE,              UUID_REACH,      "BeastSetReach",       reachBonus,            OP_ADD);
        applyMod(player, SharedMonsterAttributes.field_189429_h,   UUID_TOUGHNESS,  "BeastSetToughness",   toughnessBonus,        OP_ADD);
        applyMod(player, SharedMonsterAttributes.field_111266_c,   UUID_KNOCKBACK,  "BeastSetKnockback",   knockbackBonus,        OP_ADD);
        applyMod(player, EntityLivingBase.SWIM_SPEED,              UUID_SWIM_SPEED, "BeastSetSwimSpeed",   swimSpeedPctBonus,     OP_PERCENT);

        int strengthLevel   = phoenix ? ParasiticBeastArmorConfig.sentientArmorStrengthLevelT2     : ParasiticBeastArmorConfig.sentientArmorStrengthLevel;
        int resistanceLevel = phoenix ? ParasiticBeastArmorConfig.sentientArmorResistanceLevelT2   : ParasiticBeastArmorConfig.sentientArmorResistanceLevel;
        int jumpBoostLevel  = phoenix ? ParasiticBeastArmorConfig.sentientArmorJumpBoostLevelT2    : ParasiticBeastArmorConfig.sentientArmorJumpBoostLevel;
        boolean nightVision = phoenix ? ParasiticBeastArmorConfig.sentientArmorNightVisionT2       : ParasiticBeastArmorConfig.sentientArmorNightVision;
        int regenLevel      = phoenix ? ParasiticBeastArmorConfig.sentientArmorRegenerationLevelT2 : ParasiticBeastArmorConfig.sentientArmorRegenerationLevel;
        int regenDuration   = phoenix ? ParasiticBeastArmorConfig.sentientArmorRegenerationDurationT2 : ParasiticBeastArmorConfig.sentientArmorRegenerationDuration;
        int regenDelay      = phoenix ? ParasiticBeastArmorConfig.sentientArmorRegenerationDelayT2    : ParasiticBeastArmorConfig.sentientArmorRegenerationDelay;
        int enflamedLevel   = phoenix ? ParasiticBeastArmorConfig.sentientArmorEnflamedLevelT2    : ParasiticBeastArmorConfig.sentientArmorEnflamedLevel;
        boolean fireRes     = phoenix ? ParasiticBeastArmorConfig.sentientArmorFireResistanceT2   : ParasiticBeastArmorConfig.sentientArmorFireResistanceT1;

        // Amplifiers are 0-based. Effects last 60 ticks and are renewed below 40, so they never
        // lapse while worn; since removeBonuses clears no potions, they run out within 3 seconds
        // after the set comes off.
        applyPotion(player, MobEffects.field_76420_g, strengthLevel,   60, 40);
        applyPotion(player, MobEffects.field_76429_m, resistanceLevel, 60, 40);
        applyPotion(player, MobEffects.field_76430_j, jumpBoostLevel,  60, 40);
        if (nightVision) applyPotion(player, MobEffects.field_76439_r, 0, 260, 240);

        // Regeneration runs in a repeating on/off cycle. With duration 100 and delay 200, the
        // length is 300; at tick 350 the cycle is 50, which is under 100, so regen is applied; at
        // tick 450 the cycle is 150 and nothing is applied.
        int cycleLength = regenDuration + regenDelay;
        int cycle = cycleLength > 0 ? (player.field_70173_aa % cycleLength) : 0; // the player's own ticks
        // When both values are 0, the cycle is 0 and 0 < 0 fails, so no regeneration is ever
        // given.
        if (cycle < regenDuration) {
            // Capped at the ticks left in the on phase: at cycle 50 of 100, the effect lasts 50
            // ticks and ends with the phase instead of running into the off time.
            applyPotion(player, MobEffects.field_76428_l, regenLevel, Math.min(60, regenDuration - cycle), 20);
        }

        // Given only if that name is registered; applyPotionByName returns quietly otherwise.
        applyPotionByName(player, "srparasites:spotted", 0, 60, 40);

        // Tier 1 only, under the player condition the tooltip labels "while on fire"; tier 2
        // instead has ENFLAMED denied by onPotionApplicable.
        if (player.func_70027_ad() && !phoenix)
            applyPotion(player, ModEffects.ENFLAMED, enflamedLevel, 60, 20);

        // The 300/240 window renews the effect about every 61 ticks, and purgeImmuneEffects skips
        // it when fireRes is on, so the purge does not undo this grant.
        if (fireRes) applyPotion(player, MobEffects.field_76426_n, 0, 300, 240);
    }

    /**
     * Runs on every tick the set is not worn; removeMod does nothing when a modifier is absent, so
     * repeated calls are cheap.
     */
    private void removeBonuses(EntityPlayerMP player) {
        removeMod(player, SharedMonsterAttributes.field_111267_a,      UUID_HEALTH);
        removeMod(player, SharedMonsterAttributes.field_111267_a,      UUID_HEALTH_PCT);
        removeMod(player, SharedMonsterAttributes.field_111264_e,      UUID_DAMAGE);
        removeMod(player, SharedMonsterAttributes.field_188790_f,      UUID_ATK_SPEED);
        removeMod(player, SharedMonsterAttributes.field_111263_d,      UUID_MOVE_SPEED);
        removeMod(player, EntityPlayer.REACH_DISTANCE,                 UUID_REACH);
        removeMod(player, SharedMonsterAttributes.field_189429_h,      UUID_TOUGHNESS);
        removeMod(player, SharedMonsterAttributes.field_111266_c,      UUID_KNOCKBACK);
        removeMod(player, EntityLivingBase.SWIM_SPEED,                 UUID_SWIM_SPEED);
        // After the health modifiers go, current health may exceed the lowered maximum, so it is
        // clamped down to that maximum.
        if (player.func_110143_aJ() > player.func_110138_aP())
            player.func_70606_j(player.func_110138_aP());
    }

    private void applyMod(EntityPlayerMP player, IAttribute attr, UUID uuid,
                           String name, double amount, int operation) {
        // Players without the attribute are skipped rather than failing.
        IAttributeInstance inst = player.func_110148_a(attr);
        if (inst == null) return;
        AttributeModifier existing = inst.func_111127_a(uuid);
        if (existing != null) {
            // An identical amount and operation leave the modifier untouched. A different value is
            // removed first, because the attribute instance rejects adding a second modifier under
            // a UUID it already holds.
            if (existing.func_111164_d() == amount && existing.func_111169_c() == operation) return;
            inst.func_111124_b(existing);
        }
        inst.func_111121_a(new AttributeModifier(uuid, name, amount, operation));
    }

    private void removeMod(EntityPlayerMP player, IAttribute attr, UUID uuid) {
        IAttributeInstance inst = player.func_110148_a(attr);
        if (inst == null) return;
        AttributeModifier mod = inst.func_111127_a(uuid);
        if (mod != null) inst.func_111124_b(mod);
    }

    /**
     * Strips any listed effect the player already has; potions blocked by onPotionApplicable never
     * arrive, and this catches those present before the set was put on.
     */
    private void purgeImmuneEffects(EntityPlayerMP player, boolean phoenix) {
        boolean fireRes = phoenix
                ? ParasiticBeastArmorConfig.sentientArmorFireResistanceT2
                : ParasiticBeastArmorConfig.sentientArmorFireResistanceT1;
        for (Potion effect : IMMUNE_EFFECTS) {
            // With fireRes on, the toggled effect is exempt, otherwise it would be stripped and
            // regranted in the same applyBonuses call.
            if (fireRes && effect == MobEffects.field_76426_n) continue;
            if (player.func_70644_a(effect))
                player.func_184589_d(effect);
        }
    }

    private void applyPotion(EntityPlayerMP player, Potion potion, int amplifier,
                              int durationTicks, int refreshThreshold) {
        PotionEffect existing = player.func_70660_b(potion);
        // Only renews when absent or below the threshold: with 60/40, the effect is re-added at 60
        // ticks and left alone until fewer than 40 remain, about every 21 ticks. The two false
        // arguments make it non-ambient and hide its particles.
        if (existing == null || existing.func_76459_b() < refreshThreshold)
            player.func_70690_d(new PotionEffect(potion, durationTicks, amplifier, false, false));
    }

    private void applyPotionByName(EntityPlayerMP player, String registryName, int amplifier,
                                    int durationTicks, int refreshThreshold) {
        // Same refresh rule as applyPotion, but resolves the potion by name on every call and
        // returns when it is not registered.
        Potion potion = Potion.field_188414_b.func_82594_a(new ResourceLocation(registryName));
        if (potion == null) return;
        PotionEffect existing = player.func_70660_b(potion);
        if (existing == null || existing.func_76459_b() < refreshThreshold)
            player.func_70690_d(new PotionEffect(potion, durationTicks, amplifier, false, false));
    }

    // ── Tooltip ───────────────────────────────────────────────────────────────

    @SideOnly(Side.CLIENT)
    @SubscribeEvent
    public void onItemTooltip(ItemTooltipEvent event) {
        ItemStack stack = event.getItemStack();
        // Only the four set items get these lines; any other stack returns before anything is
        // added.
        if (stack.func_190926_b()) return;
        ResourceLocation rn = stack.func_77973_b().getRegistryName();
        if (rn == null) return;
        String name = rn.toString();
        boolean isBeastArmor = name.equals(BEAST_HELMET) || name.equals(BEAST_CHEST) ||
                               name.equals(BEAST_LEGS)   || name.equals(BEAST_BOOTS);
        if (!isBeastArmor) return;

        EntityPlayer player = Minecraft.func_71410_x().field_71439_g;
        // The set state shown is the local player's, not the hovered item's; with no player, both
        // show as not worn and 0/4.
        boolean wearing = player != null && isWearingFullSet(player);
        int piecesWorn  = player != null ? countPiecesWorn(player) : 0;
        boolean ctrlHeld = isCtrlKeyDown();

        final String GOLD    = TextFormatting.GOLD.toString();
        final String DARK_RED= TextFormatting.DARK_RED.toString();
        final String BOLD    = TextFormatting.BOLD.toString();
        final String ITALIC  = TextFormatting.ITALIC.toString();
        final String GREEN   = TextFormatting.GREEN.toString();
        final String RED     = TextFormatting.RED.toString();
        final String YELLOW  = TextFormatting.YELLOW.toString();
        final String DARK_GRAY=TextFormatting.DARK_GRAY.toString();
        final String PURPLE  = TextFormatting.LIGHT_PURPLE.toString();
        final String WHITE   = TextFormatting.WHITE.toString();
        final String GRAY    = TextFormatting.GRAY.toString();
        final String RESET   = TextFormatting.RESET.toString();

        // RESET adds a blank separator line between the item's own tooltip and this section.
        event.getToolTip().add(RESET);
        event.getToolTip().add(DARK_RED + BOLD + "\u2756 " + GOLD + BOLD + "Parasitic Beast set " + DARK_GRAY + "(" + piecesWorn + "/4)");

        event.getToolTip().add(wearing
                ? GREEN + BOLD + "  \u2714 Set bonus active"
                : RED + "  \u2718 Equip all 4 pieces to activate");

        // Without CTRL, only the header, status and a prompt are shown, and the method returns
        // here.
        if (!ctrlHeld) {
            event.getToolTip().add(DARK_GRAY + "  --------------------------------");
            event.getToolTip().add(YELLOW + ITALIC + "  Hold " + WHITE + ITALIC + "CTRL" + YELLOW + ITALIC + " to see buffs");
            event.getToolTip().add(RESET);
            return;
        }

        // Filled green bullets and white text mark the set as active; hollow grey bullets and grey
        // text mark it as inactive.
        String bullet    = wearing ? (GREEN + "  \u25cf ") : (DARK_GRAY + "  \u25cb ");
        String statColor = wearing ? WHITE : GRAY;
        // Read via the reflective client path; if that is unavailable, the tooltip shows tier 1
        // even for a tier 2 player.
        boolean phoenix  = clientHasPhoenixAdvancement();

        double ttMaxHealthBonus    = phoenix ? ParasiticBeastArmorConfig.sentientArmorMaxHealthBonusT2             : ParasiticBeastArmorConfig.sentientArmorMaxHealthBonus;
        double ttMaxHealthPctBonus = phoenix ? ParasiticBeastArmorConfig.sentientArmorMaxHealthPercentBonusT2      : ParasiticBeastArmorConfig.sentientArmorMaxHealthPercentBonus;
        double ttAttackDamagePctBonus = phoenix ? ParasiticBeastArmorConfig.sentientArmorAttackDamagePercentBonusT2 : ParasiticBeastArmorConfig.sentientArmorAttackDamagePercentBonus;
        double ttAttackSpeedPctBonus  = phoenix ? ParasiticBeastArmorConfig.sentientArmorAttackSpeedPercentBonusT2  : ParasiticBeastArmorConfig.sentientArmorAttackSpeedPercentBonus;
        double ttMoveSpeedPctBonus    = phoenix ? ParasiticBeastArmorConfig.sentientArmorMovementSpeedPercentBonusT2: ParasiticBeastArmorConfig.sentientArmorMovementSpeedPercentBonus;
        double ttReachBonus        = phoenix ? ParasiticBeastArmorConfig.sentientArmorReachBonusT2                 : ParasiticBeastArmorConfig.sentientArmorReachBonus;
        double ttToughnessBonus    = phoenix ? ParasiticBeastArmorConfig.sentientArmorArmorToughnessBonusT2        : ParasiticBeastArmorConfig.sentientArmorArmorToughnessBonus;
        double ttKnockbackBonus    = phoenix ? ParasiticBeastArmorConfig.sentientArmorKnockbackResistanceT2        : ParasiticBeastArmorConfig.sentientArmorKnockbackResistance;
        double ttSwimSpeedPctBonus = phoenix ? ParasiticBeastArmorConfig.sentientArmorSwimSpeedPercentBonusT2      : ParasiticBeastArmorConfig.sentientArmorSwimSpeedPercentBonus;

        event.getToolTip().add(DARK_GRAY + "  --------------------------------");
        event.getToolTip().add(PURPLE + BOLD + "  Attributes " + DARK_GRAY + "(Tier " + (phoenix ? "2" : "1") + ")");
        event.getToolTip().add(bullet + statColor + "+" + fmt(ttMaxHealthBonus)              + " Max Health");
        // Percent fields are stored as fractions: 0.125 goes through pct to 12.5, and fmt prints
        // "12.5".
        event.getToolTip().add(bullet + statColor + "+" + fmt(pct(ttMaxHealthPctBonus))      + "% Max Health");
        event.getToolTip().add(bullet + statColor + "+" + fmt(pct(ttAttackDamagePctBonus))   + "% Attack Damage");
        event.getToolTip().add(bullet + statColor + "+" + fmt(pct(ttAttackSpeedPctBonus))    + "% Attack Speed");
        event.getToolTip().add(bullet + statColor + "+" + fmt(pct(ttMoveSpeedPctBonus))      + "% Movement Speed");
        event.getToolTip().add(bullet + statColor + "+" + fmt(ttReachBonus)                + " Block Reach ");
        event.getToolTip().add(bullet + statColor + "+" + fmt(ttToughnessBonus)              + " Armor Toughness");
        event.getToolTip().add(bullet + statColor + "+" + fmt(pct(ttKnockbackBonus))         + "% Knockback Resist");
        event.getToolTip().add(bullet + statColor + "+" + fmt(pct(ttSwimSpeedPctBonus))      + "% Swim Speed");
        event.getToolTip().add(bullet + statColor + "Auto-Step");

        int ttStrengthLevel   = phoenix ? ParasiticBeastArmorConfig.sentientArmorStrengthLevelT2     : ParasiticBeastArmorConfig.sentientArmorStrengthLevel;
        int ttResistanceLevel = phoenix ? ParasiticBeastArmorConfig.sentientArmorResistanceLevelT2   : ParasiticBeastArmorConfig.sentientArmorResistanceLevel;
        int ttJumpBoostLevel  = phoenix ? ParasiticBeastArmorConfig.sentientArmorJumpBoostLevelT2    : ParasiticBeastArmorConfig.sentientArmorJumpBoostLevel;
        boolean ttNightVision = phoenix ? ParasiticBeastArmorConfig.sentientArmorNightVisionT2       : ParasiticBeastArmorConfig.sentientArmorNightVision;
        int ttRegenLevel      = phoenix ? ParasiticBeastArmorConfig.sentientArmorRegenerationLevelT2 : ParasiticBeastArmorConfig.sentientArmorRegenerationLevel;
        int ttRegenDuration   = phoenix ? ParasiticBeastArmorConfig.sentientArmorRegenerationDurationT2 : ParasiticBeastArmorConfig.sentientArmorRegenerationDuration;
        int ttRegenDelay      = phoenix ? ParasiticBeastArmorConfig.sentientArmorRegenerationDelayT2    : ParasiticBeastArmorConfig.sentientArmorRegenerationDelay;
        int ttEnflamedLevel   = phoenix ? ParasiticBeastArmorConfig.sentientArmorEnflamedLevelT2    : ParasiticBeastArmorConfig.sentientArmorEnflamedLevel;
        boolean ttFireRes     = phoenix ? ParasiticBeastArmorConfig.sentientArmorFireResistanceT2   : ParasiticBeastArmorConfig.sentientArmorFireResistanceT1;

        event.getToolTip().add(RESET);
        event.getToolTip().add(PURPLE + BOLD + "  Other Effects " + DARK_GRAY + "(Tier " + (phoenix ? "2" : "1") + ")");
        // Config levels are amplifiers, so +1 gives the displayed level: amplifier 1 is shown as
        // "II".
        event.getToolTip().add(bullet + statColor + "Strength "    + roman(ttStrengthLevel   + 1));
        event.getToolTip().add(bullet + statColor + "Resistance "  + roman(ttResistanceLevel + 1));
        event.getToolTip().add(bullet + statColor + "Jump Boost "  + roman(ttJumpBoostLevel  + 1));
        if (ttNightVision) event.getToolTip().add(bullet + statColor + "Night Vision");
        // Tick counts are shown as seconds: 100 ticks becomes 5.0 and prints "5".
        event.getToolTip().add(bullet + statColor + "Regeneration " + roman(ttRegenLevel + 1)
                + " " + DARK_GRAY + "(" + ticksToSeconds(ttRegenDuration) + "s on / " + ticksToSeconds(ttRegenDelay) + "s off)");
        if (phoenix) {
            event.getToolTip().add(bullet + statColor + "Immune to Enflamed");
        } else {
            event.getToolTip().add(bullet + statColor + "Enflamed " + roman(ttEnflamedLevel + 1) + " " + DARK_GRAY + "(while on fire)");
        }
        if (ttFireRes) event.getToolTip().add(bullet + statColor + "Fire Resistance " + DARK_GRAY + "(permanent)");

        // The line uses a time-based seed, so its pattern changes as the tooltip is rebuilt while
        // hovered.
        event.getToolTip().add(bullet + glitchText("They are coming for your head"));
        final String DARK_GREEN = TextFormatting.DARK_GREEN.toString();
        event.getToolTip().add(bullet + statColor + "Immunity to " +
                DARK_GREEN + "poison"  + statColor + ", " +
                DARK_GRAY  + "weakness" + statColor + ", " +
                DARK_RED   + "bleeding" + statColor + ", " +
                GREEN      + "viral"    + statColor + " and more");
        // Shown only when neither tier 2 nor fire resistance applies.
        if (!phoenix && !ttFireRes) event.getToolTip().add(bullet + RED + "Weakness to fire");

        if (phoenix) {
            event.getToolTip().add(RESET);
            event.getToolTip().add(PURPLE + BOLD + "  Abilities");
            event.getToolTip().add(bullet + statColor + "Toggle Enflaming (sets enemies on fire and applies Enflamed on hit)");
        }
        event.getToolTip().add(DARK_GRAY + "  --------------------------------");
        event.getToolTip().add(DARK_GRAY + "  \"A monster above monsters\"");
        event.getToolTip().add(RESET);
    }

    @SideOnly(Side.CLIENT)
    private boolean isCtrlKeyDown() {
        // Polls the live key state, so either control key counts and the tooltip reacts as soon as
        // it is pressed.
        return Keyboard.isKeyDown(Keyboard.KEY_LCONTROL) ||
               Keyboard.isKeyDown(Keyboard.KEY_RCONTROL);
    }

    /**
     * Indexed by displayed level; entry 0 is "0", and levels outside 0 to 11 fall back to plain
     * digits in roman.
     */
    private static final String[] ROMAN = {"0","I","II","III","IV","V","VI","VII","VIII","IX","X","XI"};

    @SideOnly(Side.CLIENT)
    private static String roman(int level) {
        return (level >= 0 && level < ROMAN.length) ? ROMAN[level] : String.valueOf(level);
    }

    @SideOnly(Side.CLIENT)
    private static double pct(double fraction) {
        return fraction * 100.0;
    }

    @SideOnly(Side.CLIENT)
    private static String fmt(double value) {
        // Zero returns a plain "0" directly, without going through the BigDecimal path.
        if (value == 0.0) return "0";
        // Rounds to two places and drops trailing zeros: 1.005 becomes "1.01", 2.50 becomes "2.5",
        // 3.0 becomes "3". toPlainString prints 100 as "100" rather than 1E+2.
        return java.math.BigDecimal.valueOf(value)
                .setScale(2, java.math.RoundingMode.HALF_UP)
                .stripTrailingZeros()
                .toPlainString();
    }

    @SideOnly(Side.CLIENT)
    private static String ticksToSeconds(int ticks) {
        return fmt(ticks / 20.0);
    }

    /**
     * A character's colour is picked by hash modulo this length.
     */
    private static final TextFormatting[] GLITCH_COLORS = {
        TextFormatting.DARK_RED,
        TextFormatting.RED,
        TextFormatting.BLACK,
        TextFormatting.DARK_GRAY,
    };

    private static final char[] GLITCH_CHARS = {
        '#', '%', '$', '&', '?', '!', '\u25a0', '\u2588'
    };

    @SideOnly(Side.CLIENT)
    private String glitchText(String text) {
        // The seed changes every 133 ms. In the hash, + binds tighter than ^, so it is seed ×
        // 74593 XOR (i × 40503 + seed), giving each position its own value.
        long seed = System.currentTimeMillis() / 133;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            long hash = Math.abs(seed * 74593L ^ (i * 40503L) + seed);
            // Spaces are copied plainly so word breaks stay readable.
            if (c == ' ') {
                sb.append(' ');
                continue;
            }
            TextFormatting color =
                    GLITCH_COLORS[(int)(hash % GLITCH_COLORS.length)];
            // roll 0 to 2 swaps in a glitch symbol, 3 to 5 keeps the real character scrambled, and
            // 6 to 9 shows it bold. For example, hash 1231 has roll 1, glyph index 123 % 8 = 3
            // ('&') and colour 1231 % 4 = 3 (DARK_GRAY).
            long roll = hash % 10;
            if (roll < 3) {
                char glitch = GLITCH_CHARS[(int)((hash / 10) % GLITCH_CHARS.length)];
                sb.append(TextFormatting.OBFUSCATED)
                  .append(color)
                  .append(glitch);
            } else if (roll < 6) {
                sb.append(TextFormatting.OBFUSCATED)
                  .append(color)
                  .append(c);
            } else {
                // RESET clears the scrambling format left by earlier characters before the colour
                // and bold are applied.
                sb.append(TextFormatting.RESET)
                  .append(color)
                  .append(TextFormatting.BOLD)
                  .append(c);
            }
        }
        return sb.toString();
    }

    @SideOnly(Side.CLIENT)
    private int countPiecesWorn(EntityPlayer player) {
        int count = 0;
        if (matchesSlot(player, EntityEquipmentSlot.HEAD,  BEAST_HELMET)) count++;
        if (matchesSlot(player, EntityEquipmentSlot.CHEST, BEAST_CHEST))  count++;
        if (matchesSlot(player, EntityEquipmentSlot.LEGS,  BEAST_LEGS))   count++;
        if (matchesSlot(player, EntityEquipmentSlot.FEET,  BEAST_BOOTS))  count++;
        return count;
    }
}
