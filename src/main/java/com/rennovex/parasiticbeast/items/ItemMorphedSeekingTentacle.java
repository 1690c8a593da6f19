/*
 * Implements a charge-and-release ranged tentacle weapon. While use is held, a charge count is
 * shown on the action bar. The charge count is the use duration minus the remaining ticks.
 * Releasing at 60 ticks or more spawns an EntityTentacleShot when field_72995_K is false, calls
 * func_184148_a with a sound event and calls func_77972_a on the stack. A shorter release shows a
 * not-drawn message instead. lastFireTime is shared by both sides so that message is held back
 * right after a shot. The "pull" model predicate, the client particle helpers and the tooltip read
 * the same constants, and the tooltip also reads PotionPenalty values.
 */
package com.rennovex.parasiticbeast.items;

import com.google.common.collect.HashMultimap;
import com.google.common.collect.Multimap;
import com.rennovex.parasiticbeast.effects.PotionPenalty;
import com.rennovex.parasiticbeast.entities.EntityTentacleShot;
import com.rennovex.parasiticbeast.events.ParasiteGatingHandler;
import com.rennovex.parasiticbeast.soulbind.ISoulbindable;

import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.client.particle.ParticleFlame;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.SoundEvents;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.EnumAction;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * Seeking Tentacle — a morphed tentacle variant that fires a projectile.
 * The player must hold right-click for 3 seconds to charge up.
 */
public class ItemMorphedSeekingTentacle extends Item implements ISoulbindable {

    /**
     * Public and not final, so other code can reassign it. Within this class it is only printed in
     * the tooltip, where the int cast turns 320.0 into 320.
     */
    public static double ATTACK_DAMAGE = 320.0;

    public ItemMorphedSeekingTentacle() {
        setRegistryName("parasiticbeast", "morphed_seeking_tentacle");
        func_77655_b("parasiticbeast.morphed_seeking_tentacle");
        func_77637_a(CreativeTabs.field_78037_j);
        func_77625_d(1);
        func_77656_e(5000);

        // Custom model predicate for pull / pulling animations
        func_185043_a(new ResourceLocation("pulling"), (stack, worldIn, entity) -> {
            // With no entity there is no use in progress, so both predicates report 0.
            if (entity == null)
                return 0.0F;
            // The stack check is a reference comparison, so only the exact stack being used
            // reports 1, not another stack of the same item.
            return entity.func_184587_cr() && entity.func_184607_cu() == stack ? 1.0F : 0.0F;
        });
        func_185043_a(new ResourceLocation("pull"), (stack, worldIn, entity) -> {
            if (entity == null)
                return 0.0F;
            if (entity.func_184587_cr() && entity.func_184607_cu() == stack) {
                // Charge over 60 ticks, capped at 1: 30 ticks gives 0.5, and 90 ticks gives 1.0.
                int chargeTicks = stack.func_77988_m() - entity.func_184605_cv();
                return Math.min((float) chargeTicks / (float) FULL_CHARGE_TICKS, 1.0F);
            }
            return 0.0F;
        });
    }

    /**
     * Only the main hand gets a modifier; other slots get an empty map. The amount is 0.33 - 4.0 =
     * -3.67 with operation 0 (added), which offsets the player's base attack speed of 4 so the net
     * speed is 0.33. No attack-damage modifier is added.
     */
    @Override public Multimap<String, AttributeModifier> getAttributeModifiers(EntityEquipmentSlot slot, ItemStack stack) {
        Multimap<String, AttributeModifier> map = HashMultimap.create();
        if (slot == EntityEquipmentSlot.MAINHAND) {
            map.put(SharedMonsterAttributes.field_188790_f.func_111108_a(),
                    new AttributeModifier(ATTACK_SPEED_MODIFIER_UUID, "Weapon modifier", TARGET_ATTACK_SPEED - 4.0, 0));
        }
        return map;
    }

    /**
     * Returns false and leaves the stack untouched. In this class only a charged release calls
     * func_77644_a's counterpart func_77972_a on the stack.
     */
    @Override public boolean func_77644_a(ItemStack stack, EntityLivingBase target, EntityLivingBase attacker) { return false; }

    public static final double TARGET_ATTACK_SPEED = 0.33;
    /**
     * A fixed UUID makes the modifier the same one each time the map is rebuilt, so it is not
     * treated as a new modifier.
     */
    private static final UUID ATTACK_SPEED_MODIFIER_UUID = UUID.fromString("f3a1c2d4-5b6e-47a9-8c1d-9e2b0a7d6f31");

    private static final int    BOW_FULL_DRAW_TICKS = 20;
    /**
     * 20 × 3 = 60 ticks, which is 3 seconds at 20 ticks per second. The tooltip's "3s" is literal
     * text and is not derived from this value.
     */
    public  static final int    FULL_CHARGE_TICKS   = BOW_FULL_DRAW_TICKS * 3;
    /**
     * Returned by func_77626_a. Charge is this minus the remaining count, so a count of 71940 is
     * exactly 60 ticks, a full charge.
     */
    private static final int    MAX_USE_DURATION    = 72000;
    /**
     * Passed as the velocity argument to func_184547_a, with 0 for the pitch offset and inaccuracy
     * arguments.
     */
    private static final float  SHOT_SPEED          = 4.0F;

    /**
     * Keyed by the player's func_145782_y and holding the world's func_82737_E at a charged
     * release. Early releases compare against it with a 5-tick window.
     */
    private static final Map<Integer, Long> lastFireTime = new ConcurrentHashMap<>(); // touched by the integrated server's thread and the client's

    /**
     * Red palette: {r, g, b, a, size}
     */
    public static final float[][] PALETTE = {
        { 0.7f,  0.04f, 0.02f, 1.0f,  0.6f  },
        { 0.5f,  0.02f, 0.01f, 0.95f, 0.55f },
        { 0.3f,  0.01f, 0.01f, 0.9f,  0.5f  },
        { 0.12f, 0.01f, 0.01f, 0.85f, 0.45f },
        { 0.8f,  0.06f, 0.02f, 0.8f,  0.35f },
        { 0.2f,  0.02f, 0.01f, 0.88f, 0.52f },
        { 0.6f,  0.03f, 0.01f, 0.92f, 0.48f },
    };

    /**
     * Shared by the particle helpers to pick the default 5–7 tick lifetime.
     */
    public static final Random RAND = new Random();

    // ---- Damage / effect tuning ----
    public static final float  CRIT_CHEST_MULTIPLIER = 1.5f;
    public static final float  CRIT_HEAD_MULTIPLIER  = 2.0f;

    public static final String BLEEDING_ID        = "srparasites:bleeding";
    public static final int    BLEEDING_DURATION  = 20 * 30; // 30 seconds
    public static final int    BLEEDING_AMPLIFIER = 1;
    public static final int CRIT_CHEST_BLEED_BONUS = 4;
    public static final int CRIT_HEAD_BLEED_BONUS  = 6;

    public static final double HEAD_FRACTION  = 0.7;
    public static final double CHEST_FRACTION = 0.3;

    // Close-range reduction tuning
    public static final double CLOSE_RANGE_THRESHOLD  = 5.0;
    /**
     * Keeps 5% of damage. The tooltip's −95% is literal text, so changing this alone leaves the
     * tooltip showing the old figure.
     */
    public static final float  CLOSE_RANGE_MULTIPLIER  = 0.05f;

    // Lifesteal tuning: heals 4% of damage dealt
    public static final float LIFESTEAL_PERCENT = 0.04f;

    @Override public boolean isRepairable() { return false; }

    @Override
    public ActionResult<ItemStack> func_77659_a(World world, EntityPlayer player, EnumHand hand) {
        // Because this returns early, func_184598_c is never called, so no charging, action-bar
        // text or pull animation begins for an ineligible player.
        if (!ParasiteGatingHandler.isEligibleForWeapons(player)) {
            return new ActionResult<>(EnumActionResult.FAIL, player.func_184586_b(hand));
        }
        player.func_184598_c(hand);
        return new ActionResult<>(EnumActionResult.SUCCESS, player.func_184586_b(hand));
    }

    /**
     * The BOW action combined with the 72000-tick duration lets use be held well past the 60-tick
     * charge without ending on its own.
     */
    @Override public EnumAction func_77661_b(ItemStack stack) { return EnumAction.BOW; }
    @Override public int func_77626_a(ItemStack stack) { return MAX_USE_DURATION; }

    @Override
    public void onUsingTick(ItemStack stack, EntityLivingBase entityLiving, int count) {
        if (!(entityLiving instanceof EntityPlayer)) return;
        EntityPlayer player = (EntityPlayer) entityLiving;

        // When field_72995_K is false, the method only re-checks eligibility each tick, calls
        // func_184597_cx if the check fails, and returns. The charge text below runs only when
        // field_72995_K is true.
        if (!entityLiving.field_70170_p.field_72995_K) {
            if (!ParasiteGatingHandler.isEligibleForWeapons(player)) {
                player.func_184597_cx();
            }
            return;
        }

        // count is the remaining use ticks, so count 71970 gives 30 charge ticks.
        int chargeTicks = func_77626_a(stack) - count;
        if (chargeTicks >= FULL_CHARGE_TICKS) {
            player.func_146105_b(new TextComponentString(TextFormatting.GREEN + "Tentacle charged"), true);
        } else {
            // The percent is truncated: 30 ticks gives 50%, and 59 ticks gives 98% (59/60 × 100 =
            // 98.3). "charged" replaces it at 60.
            int percent = Math.min(99, (int)((float)chargeTicks / (float)FULL_CHARGE_TICKS * 100));
            player.func_146105_b(new TextComponentString(TextFormatting.DARK_RED + "Charging... " + percent + "%"), true);
        }
    }

    @Override
    public void func_77615_a(ItemStack stack, World world, EntityLivingBase entityLiving, int timeLeft) {
        if (!(entityLiving instanceof EntityPlayer)) return;
        EntityPlayer player = (EntityPlayer) entityLiving;
        // timeLeft plays the role that count plays in onUsingTick. A release at timeLeft 71930
        // means 70 charge ticks and takes the firing branch.
        int chargeTicks = func_77626_a(stack) - timeLeft;

        if (chargeTicks >= FULL_CHARGE_TICKS) {
            if (!world.field_72995_K) {
                // Eligibility is checked again at release. When it fails, this return also skips
                // the timestamp, the sound and the durability call on this side.
                if (!ParasiteGatingHandler.isEligibleForWeapons(player)) return;
                EntityTentacleShot shot = new EntityTentacleShot(world, player, 1.0f);
                shot.func_184547_a(player, player.field_70125_A, player.field_70177_z, 0.0f, SHOT_SPEED, 0.0f);
                world.func_72838_d(shot);
            }
            // Remember the fire time so the "not fully drawn" message is suppressed right after a shot
            lastFireTime.put(player.func_145782_y(), world.func_82737_E());
            // Runs whatever field_72995_K is. Pitch is 0.8 plus up to 0.4 from field_77697_d, so
            // it falls in [0.8, 1.2).
            world.func_184148_a(null,
                    player.field_70165_t, player.field_70163_u, player.field_70161_v,
                    SoundEvents.field_187737_v,
                    SoundCategory.PLAYERS,
                    1.0F,
                    0.8F + field_77697_d.nextFloat() * 0.4F);
            stack.func_77972_a(1, player);
        } else {
            // Short releases only produce feedback when field_72995_K is true.
            if (world.field_72995_K) {
                Long lastFire = lastFireTime.get(player.func_145782_y());
                long now = world.func_82737_E();
                // No entry means no recorded shot, so the message shows. With a shot recorded at
                // 1000, a release at 1004 shows nothing and one at 1006 shows the message.
                if (lastFire == null || now - lastFire > 5) {
                    player.func_146105_b(new TextComponentString(TextFormatting.RED + "Your tentacle isn't fully drawn"), true);
                }
            }
        }
    }

    @SideOnly(Side.CLIENT)
    public static void spawnParticle(World world, double x, double y, double z,
                                     double motionX, double motionY, double motionZ,
                                     final float[] col) {
        // nextInt(3) adds 0–2, giving a lifetime of 5, 6 or 7 ticks.
        int lifetime = 5 + RAND.nextInt(3);
        spawnParticle(world, x, y, z, motionX, motionY, motionZ, col, lifetime);
    }

    @SideOnly(Side.CLIENT)
    public static void spawnParticle(World world, double x, double y, double z,
                                     double motionX, double motionY, double motionZ,
                                     final float[] col,
                                     final int lifetime) {
        // An anonymous ParticleFlame subclass whose instance initializer overwrites inherited
        // fields with col[0..4] and lifetime after the base constructor runs. col must hold at
        // least 5 values, laid out like a PALETTE row.
        Minecraft.func_71410_x().field_71452_i.func_78873_a(
            new ParticleFlame(world, x, y, z, motionX, motionY, motionZ) {
                {
                    this.field_70552_h = col[0];
                    this.field_70553_i = col[1];
                    this.field_70551_j = col[2];
                    this.field_82339_as = col[3];
                    this.field_70544_f = col[4];
                    this.field_70547_e = lifetime;
                }
            }
        );
    }

    /**
     * At 20 ticks per second, 100 ticks gives 5.0 and prints "5s", while 30 ticks gives 1.5 and
     * prints "1.5s". Locale.ROOT keeps the dot separator in every locale.
     */
    private static String formatTicksAsSeconds(int ticks) {
        float seconds = ticks / 20.0f;
        if (seconds == (float) Math.round(seconds)) {
            return ((int) seconds) + "s";
        }
        return String.format(Locale.ROOT, "%.1fs", seconds);
    }

    @Override
    public void func_77624_a(ItemStack stack, World worldIn, List<String> tooltip, ITooltipFlag flagIn) {
        hideAttributeTooltip(stack);

        tooltip.add(TextFormatting.RED + "Hold right-click for 3s to charge, then release to fire.");
        tooltip.add(TextFormatting.RED + "Applies Penalty on hit (not at point-blank range).");
        tooltip.add("");
        tooltip.add(TextFormatting.GRAY + "Base damage: " + (int) ATTACK_DAMAGE);
        tooltip.add(TextFormatting.DARK_GRAY + "Attack speed: " + TARGET_ATTACK_SPEED);
        // Literal text, not derived from SHOT_SPEED or any other constant here.
        tooltip.add(TextFormatting.DARK_GRAY + "Range: 150 blocks");
        tooltip.add(TextFormatting.RED + "\u221295% damage if target is within " + (int) CLOSE_RANGE_THRESHOLD + " blocks");
        tooltip.add(TextFormatting.DARK_GRAY + "Heals " + Math.round(LIFESTEAL_PERCENT * 100.0f) + "% of damage dealt");
        tooltip.add("");

        // Penalty (DoT) values, mostly pulled from PotionPenalty
        int penaltyDurationSeconds = 8;
        // For example, a HEALING_MULTIPLIER of 0.5 would display as 50.
        int penaltyHealingReductionPercent = Math.round((1.0f - PotionPenalty.HEALING_MULTIPLIER) * 100.0f);
        // The zero check avoids dividing by zero. Integer division drops the remainder, so 100 /
        // 30 gives 3 intervals.
        int penaltyDotIntervals = PotionPenalty.DOT_INTERVAL_TICKS > 0
                ? (PotionPenalty.DOT_DURATION_TICKS / PotionPenalty.DOT_INTERVAL_TICKS)
                : 0;
        // Per-interval damage times interval count, rounded: 2.5 × 3 = 7.5, which rounds to 8.
        int penaltyDotTotalDamage = Math.round(PotionPenalty.DOT_DAMAGE_PER_TICK * penaltyDotIntervals);

        tooltip.add(TextFormatting.DARK_GREEN + "Penalty " + TextFormatting.GRAY + "(" + penaltyDurationSeconds + "s):");
        tooltip.add(" " + TextFormatting.DARK_GREEN + "-" + penaltyHealingReductionPercent + "% healing received");
        tooltip.add(" " + TextFormatting.DARK_GREEN + "Heals trigger " + penaltyDotTotalDamage + " damage over " + formatTicksAsSeconds(PotionPenalty.DOT_DURATION_TICKS));
        tooltip.add("");
        addSoulbindTooltip(stack, tooltip);
    }
}
