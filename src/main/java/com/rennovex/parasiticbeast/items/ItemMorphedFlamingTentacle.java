/*
 * Implements a held flamethrower item: after holding use through a windup, each tick the server
 * damages and ignites living entities in a box-shaped region ahead of the player. It also advances
 * the awakening count of dropped cores caught in that region and periodically sets fire to the
 * flammable block being aimed at, while the client draws flame and smoke particles. On release,
 * durability is charged in one lump for the ticks spent firing, capped one below the maximum, with
 * some exemptions such as the eternal-flame tag. Until that charge reaches the client, a
 * client-side cache keeps the durability bar showing the predicted damage. The region's half sizes
 * are static values derived from public range fields.
 */
package com.rennovex.parasiticbeast.items;

import com.rennovex.parasiticbeast.effects.ModEffects;
import com.rennovex.parasiticbeast.entities.EntityFlameShot;
import com.rennovex.parasiticbeast.soulbind.ISoulbindable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementManager;
import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.client.particle.ParticleFlame;
import net.minecraft.client.particle.ParticleSmokeNormal;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.init.SoundEvents;
import net.minecraft.item.EnumAction;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.ActionResult;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * Holds no per-stack state of its own; the preview cache fields below are instance fields, so the
 * stack identity check decides which stack they apply to.
 */
public class ItemMorphedFlamingTentacle extends Item implements ISoulbindable {

    /**
     * Public and mutable, and applied once per firing tick to each target in range, so with
     * one-tick firing it acts as damage per tick.
     */
    public static float SHOT_DAMAGE = 5.0F;
    private static final int BURN_TICKS = 100;
    public static int ENFLAMED_LEVEL = 1;
    /**
     * Forward reach in blocks, used by the hit test, the entity search box, the block ray and the
     * particle spread.
     */
    public static double RANGE_LENGTH = 22.0;
    public static double RANGE_WIDTH = 9.0;
    public static double RANGE_HEIGHT = 4.0;
    /**
     * Derived at class load from RANGE_WIDTH and RANGE_HEIGHT; changing those public fields has no
     * effect on hit tests until recomputeConeHalves runs.
     */
    private static double HALF_WIDTH = RANGE_WIDTH / 2.0;
    private static double HALF_HEIGHT = RANGE_HEIGHT / 2.0;

    /**
     * Must be called after RANGE_WIDTH or RANGE_HEIGHT change, e.g. RANGE_WIDTH set to 12 gives
     * HALF_WIDTH 6; the particle code reads RANGE_HEIGHT directly and needs no call.
     */
    public static void recomputeConeHalves() {
        HALF_WIDTH = RANGE_WIDTH / 2.0;
        HALF_HEIGHT = RANGE_HEIGHT / 2.0;
    }

    /**
     * Particle spread width at the near end, growing linearly to RANGE_WIDTH at full range.
     */
    private static final double MIN_VISUAL_WIDTH = 5.0;
    private static final double MUZZLE_Y_OFFSET = 0.05;
    /**
     * Ticks of holding before anything fires; both the firing code and the durability charge
     * subtract it from the ticks in use.
     */
    public static final int WINDUP_TICKS = 20;
    public static final int FIRE_INTERVAL_TICKS = 1;
    private static final double SPREAD_YAW = 0.2;
    private static final double SPREAD_PITCH = 0.09;
    private static final float SPEED_MIN = 2.2F;
    private static final float SPEED_MAX = 3.6F;
    /**
     * Use duration is counted down from this value, so ticks in use are this minus the remaining
     * count.
     */
    private static final int MAX_USE_DURATION = 72000;
    private static final Random RAND = new Random();

    /**
     * Fractional interval; block ignition alternates 3-tick and 2-tick gaps to average 2.5.
     */
    private static final double IGNITION_INTERVAL_TICKS = 2.5;
    /**
     * Static schedule keyed by player UUID holding the next world tick at which that player may
     * place fire.
     */
    private static final Map<UUID, Double> nextIgnitionTick = new HashMap<>();

    /**
     * Boolean tag on the stack's compound; when true the stack is never charged durability and
     * shows no live preview.
     */
    public static final String ETERNAL_FLAME_KEY = "parasiticbeast:eternal_flame";

    public ItemMorphedFlamingTentacle() {
        this.setRegistryName("parasiticbeast", "morphed_flaming_tentacle");
        this.func_77655_b("parasiticbeast.morphed_flaming_tentacle");
        this.func_77637_a(CreativeTabs.field_78037_j);
        this.func_77625_d(1);
        this.func_77656_e(5000);
        // Model property that is 1 while this exact stack is the one being used by the holder,
        // else 0; a null entity gives 0.
        this.func_185043_a(new ResourceLocation("pulling"), (stack, worldIn, entity) -> {
            if (entity == null) return 0.0F;
            return entity.func_184587_cr() && entity.func_184607_cu() == stack ? 1.0F : 0.0F;
        });
        this.func_185043_a(new ResourceLocation("pull"), (stack, worldIn, entity) -> {
            if (entity == null) return 0.0F;
            if (entity.func_184587_cr() && entity.func_184607_cu() == stack) {
                // Ticks held so far; the pull value reaches 1 after 20 ticks, e.g. 10 ticks gives
                // 0.5.
                int ticksInUse = stack.func_77988_m() - entity.func_184605_cv();
                return Math.min(ticksInUse / 20.0F, 1.0F);
            }
            return 0.0F;
        });
    }

    @Override
    public ActionResult<ItemStack> func_77659_a(World world, EntityPlayer player, EnumHand hand) {
        // Starts continuous use and reports success, leaving the per-tick work to onUsingTick.
        player.func_184598_c(hand);
        return new ActionResult<>(EnumActionResult.SUCCESS, player.func_184586_b(hand));
    }

    @Override
    public EnumAction func_77661_b(ItemStack stack) {
        return EnumAction.BOW;
    }

    @Override
    public int func_77626_a(ItemStack stack) {
        return MAX_USE_DURATION;
    }

    @Override
    public void onUsingTick(ItemStack stack, EntityLivingBase entityLiving, int count) {
        if (!(entityLiving instanceof EntityPlayer)) return;
        EntityPlayer player = (EntityPlayer) entityLiving;
        World world = entityLiving.field_70170_p;
        // Count is the remaining use time, so e.g. count 71970 gives 30 ticks in use and 10 firing
        // ticks.
        int ticksInUse = func_77626_a(stack) - count;
        if (ticksInUse < WINDUP_TICKS) {
            return;
        }
        int ticksFiring = ticksInUse - WINDUP_TICKS;
        // Particles are only drawn client-side; damage, ignition and sound only run on the server.
        if (world.field_72995_K) {
            spawnMuzzleParticles(player);
        }
        // With an interval of 1 the modulo is always 0, so the server fires every tick once the
        // windup ends.
        if (!world.field_72995_K && ticksFiring % FIRE_INTERVAL_TICKS == 0) {
            Vec3d look = player.func_70676_i(1.0F);
            // Muzzle sits at eye height, shifted half a block backwards along the horizontal look
            // components.
            Vec3d muzzle = new Vec3d(
                    player.field_70165_t - look.field_72450_a * 0.5,
                    player.field_70163_u + player.func_70047_e() + MUZZLE_Y_OFFSET,
                    player.field_70161_v - look.field_72449_c * 0.5);
            fireTickDamage(world, player, muzzle, look);
            igniteCores(world, player, muzzle, look);
            igniteBlockFire(world, player, muzzle, look);
            world.func_184148_a(null, player.field_70165_t, player.field_70163_u, player.field_70161_v,
                    SoundEvents.field_187643_bs, SoundCategory.PLAYERS,
                    0.6F, 1.4F + RAND.nextFloat() * 0.3F);
        }
    }

    /**
     * Checks the stack has a tag compound before reading the boolean, so untagged stacks count as
     * not eternal.
     */
    public static boolean isEternalFlame(ItemStack stack) {
        return stack.func_77942_o()
                && stack.func_77978_p().func_74767_n(ETERNAL_FLAME_KEY);
    }

    /**
     * Scales the one-time charge; with 1.0 each firing tick costs one durability point.
     */
    public static double DURABILITY_DRAIN_PER_TICK = 1.0;

    // Durability is charged once when firing stops, never breaking the item.
    @Override
    public void func_77615_a(ItemStack stack, World world, EntityLivingBase entityLiving,
            int timeLeft) {
        // Charging happens only on the server; the client shows a preview instead.
        if (world.field_72995_K) {
            return;
        }
        if (isEternalFlame(stack)) {
            return;
        }
        if (entityLiving instanceof EntityPlayer && ((EntityPlayer) entityLiving).func_184812_l_()) {
            return;
        }
        int ticksInUse = func_77626_a(stack) - timeLeft;
        // Windup ticks are free, so a release at or before 20 ticks of holding charges nothing.
        int ticksFired = ticksInUse - WINDUP_TICKS;
        if (ticksFired <= 0) {
            return;
        }
        // E.g. 120 ticks held gives 100 fired ticks and a drain of 100.
        int drain = (int) Math.round(ticksFired * DURABILITY_DRAIN_PER_TICK);
        // Capped at one below the maximum so the charge alone can never reach the breaking point;
        // with a maximum of 5000 damage stops at 4999.
        int newDamage = Math.min(stack.func_77952_i() + drain, stack.func_77958_k() - 1);
        stack.func_77964_b(newDamage);
    }

    @SideOnly(Side.CLIENT)
    private Integer getLiveFiringTicks(ItemStack stack) {
        if (isEternalFlame(stack)) {
            return null;
        }
        EntityPlayer player =
                Minecraft.func_71410_x().field_71439_g;
        if (player == null) {
            return null;
        }
        if (player.func_184812_l_()) {
            return null;
        }
        // Only the stack currently in use counts, so an identical stack elsewhere in the inventory
        // shows no preview.
        if (player.func_184587_cr() && player.func_184607_cu() == stack) {
            int ticksInUse = func_77626_a(stack) - player.func_184605_cv();
            int ticksFiring = ticksInUse - WINDUP_TICKS;
            return ticksFiring > 0 ? ticksFiring : null;
        }
        return null;
    }

    /**
     * Last predicted damage, the player tick it was computed at, and the stack it belonged to; -1
     * means no pending preview.
     */
    private int cachedShownDamage = -1;
    private int cachedShownTick = -1;
    private ItemStack cachedShownStack = ItemStack.field_190927_a;
    /**
     * Two seconds at 20 ticks per second to wait for the server charge before falling back to the
     * stack's real damage.
     */
    private static final int PREVIEW_SYNC_TIMEOUT_TICKS = 40;

    private static final String CORE_EXPOSURE_KEY = "parasiticbeast:burn_exposure_ticks";
    /**
     * Thirty seconds of exposure at one increment per firing tick, i.e. 600 increments.
     */
    private static final int CORE_AWAKEN_TICKS = 30 * 20;

    // Previews the pending drain while firing and keeps showing it until the server damage arrives.
    @SideOnly(Side.CLIENT)
    private int getDisplayDamage(ItemStack stack) {
        EntityPlayer player =
                Minecraft.func_71410_x().field_71439_g;
        int tick = player != null ? player.field_70173_aa : 0;

        Integer liveTicks = getLiveFiringTicks(stack);
        if (liveTicks != null) {
            // E.g. damage 100 with 40 live firing ticks shows 140, capped like the server charge.
            int shown = Math.min(stack.func_77952_i() + liveTicks, stack.func_77958_k() - 1);
            cachedShownDamage = shown;
            cachedShownTick = tick;
            cachedShownStack = stack;
            return shown;
        }
        // After release the preview keeps showing 140 while the stack still reads below it, until
        // the server update arrives or 40 ticks pass.
        if (cachedShownDamage >= 0 && cachedShownStack == stack
                && tick - cachedShownTick < PREVIEW_SYNC_TIMEOUT_TICKS) {
            if (stack.func_77952_i() < cachedShownDamage) {
                return cachedShownDamage;
            }
            // Stack damage has caught up, so the cache is dropped and real damage is used from now
            // on.
            cachedShownDamage = -1;
        }
        return stack.func_77952_i();
    }

    @Override
    public boolean showDurabilityBar(ItemStack stack) {
        // Shows the bar for real damage, for a live preview, or for a pending preview not yet
        // matched by the server.
        if (stack.func_77951_h()) {
            return true;
        }
        if (getLiveFiringTicks(stack) != null) {
            return true;
        }
        return cachedShownDamage >= 0 && cachedShownStack == stack && stack.func_77952_i() < cachedShownDamage;
    }

    @Override
    public double getDurabilityForDisplay(ItemStack stack) {
        // Fraction of the maximum, e.g. 140 of 5000 gives 0.028.
        return (double) getDisplayDamage(stack) / (double) stack.func_77958_k();
    }

    private void fireShot(World world, EntityPlayer player) {
        Vec3d look = player.func_70676_i(1.0F);
        // Uniform jitter of up to plus or minus 0.2 radians in yaw and 0.09 in pitch, converted to
        // degrees and added to the player's angles.
        double yawJitter = (RAND.nextDouble() - 0.5) * 2.0 * SPREAD_YAW;
        double pitchJitter = (RAND.nextDouble() - 0.5) * 2.0 * SPREAD_PITCH;

        float yaw = player.field_70177_z + (float) Math.toDegrees(yawJitter);
        float pitch = player.field_70125_A + (float) Math.toDegrees(pitchJitter);
        // Speed is drawn uniformly between 2.2 and 3.6.
        float speed = SPEED_MIN + RAND.nextFloat() * (SPEED_MAX - SPEED_MIN);

        EntityFlameShot shot = new EntityFlameShot(world, player);
        shot.func_184547_a(player, pitch, yaw, 0.0F, speed, 0.0F);
        shot.func_70107_b(
                player.field_70165_t - look.field_72450_a * 0.5,
                player.field_70163_u + player.func_70047_e() + MUZZLE_Y_OFFSET,
                player.field_70161_v - look.field_72449_c * 0.5);
        world.func_72838_d(shot);
    }

    private void fireTickDamage(World world, EntityPlayer player, Vec3d muzzle, Vec3d look) {
        // The player's box grown by RANGE_LENGTH on every side is a coarse prefilter; isInCone
        // does the exact test.
        AxisAlignedBB searchBox = player.func_174813_aQ()
                .func_186662_g(RANGE_LENGTH);
        List<EntityLivingBase> candidates = world.func_72872_a(EntityLivingBase.class, searchBox);
        DamageSource source = DamageSource.func_76365_a(player).func_151518_m();

        for (EntityLivingBase target : candidates) {
            // Skips the firer and entities already flagged dead.
            if (target == player || target.field_70128_L) {
                continue;
            }
            // Tests the target's mid-height point, so only that point must lie inside the region.
            Vec3d targetCenter = new Vec3d(target.field_70165_t,
                    target.field_70163_u + target.field_70131_O * 0.5, target.field_70161_v);
            if (!isInCone(muzzle, look, targetCenter)) {
                continue;
            }
            // Cleared before each hit, which runs every firing tick for each target in range.
            target.field_70172_ad = 0;
            target.func_70097_a(source, SHOT_DAMAGE);
            target.func_70015_d(5);
            applyAntimall(target);
            // The enflamed effect lasts 20 ticks but is reapplied every firing tick, so it
            // persists about a second after the target leaves the region.
            if (target.func_70027_ad()) {
                target.func_70690_d(new PotionEffect(ModEffects.ENFLAMED,
                        20, ENFLAMED_LEVEL, false, false));
            }
        }
    }

    // Box-shaped "cone": within range ahead of the muzzle and inside the half width/height off the look axis.
    private static boolean isInCone(Vec3d muzzle, Vec3d look, Vec3d point) {
        // Projects the offset onto the look vector; with the unit look vector the dot product is
        // the forward distance in blocks.
        Vec3d toPoint = point.func_178788_d(muzzle);
        double forward = toPoint.func_72430_b(look);
        if (forward < 0.0 || forward > RANGE_LENGTH) {
            return false;
        }
        Vec3d alongLook = look.func_186678_a(forward);
        // Removes the forward part, leaving the sideways offset, then splits it into vertical and
        // horizontal parts.
        Vec3d perpendicular = toPoint.func_178788_d(alongLook);
        double vertical = perpendicular.field_72448_b;
        double horizontal = Math.sqrt(perpendicular.field_72450_a * perpendicular.field_72450_a
                + perpendicular.field_72449_c * perpendicular.field_72449_c);
        // E.g. look (0,0,1), point 10 ahead, 3 right, 1 up: forward 10 within 22, horizontal 3
        // within 4.5, vertical 1 within 2, so it is inside.
        return horizontal <= HALF_WIDTH && Math.abs(vertical) <= HALF_HEIGHT;
    }

    private void igniteCores(World world, EntityPlayer player, Vec3d muzzle, Vec3d look) {
        AxisAlignedBB searchBox = player.func_174813_aQ().func_186662_g(RANGE_LENGTH);
        // Only dropped item entities holding an ItemCoreOfABurningAnomaly stack and inside the
        // region are affected.
        List<EntityItem> candidates = world.func_72872_a(EntityItem.class, searchBox);
        for (EntityItem entityItem : candidates) {
            if (entityItem.field_70128_L) {
                continue;
            }
            ItemStack stack = entityItem.func_92059_d();
            if (stack.func_190926_b() || !(stack.func_77973_b() instanceof ItemCoreOfABurningAnomaly)) {
                continue;
            }
            Vec3d center = new Vec3d(entityItem.field_70165_t,
                    entityItem.field_70163_u + entityItem.field_70131_O * 0.5, entityItem.field_70161_v);
            if (!isInCone(muzzle, look, center)) {
                continue;
            }
            // Exposure is kept in the entity's own data, so it survives leaving and re-entering
            // the region and is not reset between bursts.
            NBTTagCompound data = entityItem.getEntityData();
            // E.g. a stored 599 becomes 600 and awakens; a missing key reads as 0.
            int ticks = data.func_74762_e(CORE_EXPOSURE_KEY) + 1;
            if (ticks >= CORE_AWAKEN_TICKS) {
                // Replaces the stack with a BURNING_CORE stack of the same count, then removes the
                // key so the new stack starts clean.
                entityItem.func_92058_a(new ItemStack(ModItems.BURNING_CORE,
                        stack.func_190916_E()));
                data.func_82580_o(CORE_EXPOSURE_KEY);
				player.func_145747_a(
					new TextComponentString(
					TextFormatting.GOLD
						+ "The undying flame inside a core has been awakened"));
                // The advancement is only granted on the server-side player type.
                if (player instanceof EntityPlayerMP) {
                    grantUndyingFlame((EntityPlayerMP) player);
                }
            } else {
                data.func_74768_a(CORE_EXPOSURE_KEY, ticks);
            }
        }
    }

	private static final ResourceLocation THE_UNDYING_FLAME =
		new ResourceLocation("parasiticbeast", "00_the_undying_flame");
	private static final String UNDYING_FLAME_CRITERION = "granted_by_script";

	/**
	 * Returns quietly when there is no server or the advancement id is not loaded, otherwise
	 * grants the named criterion for the player.
	 */
	private static void grantUndyingFlame(EntityPlayerMP player) {
		MinecraftServer server = player.field_71133_b;
		if (server == null) return;
		AdvancementManager manager = server.func_191949_aK();
		Advancement adv = manager.func_192778_a(THE_UNDYING_FLAME);
		if (adv == null) return;
		player.func_192039_O().func_192750_a(adv, UNDYING_FLAME_CRITERION);
	}

    // Places fire on the flammable block being aimed at, at most once per ignition interval per player.
    private void igniteBlockFire(World world, EntityPlayer player, Vec3d muzzle, Vec3d look) {
        UUID id = player.func_110124_au();
        double worldTick = (double) world.func_82737_E();
        Double next = nextIgnitionTick.get(id);
        // A stale schedule more than one interval behind restarts from now; without this a long
        // pause would let fire be placed every tick until the schedule caught up.
        if (next == null || next < worldTick - IGNITION_INTERVAL_TICKS) {
            next = worldTick;
        }
        if (worldTick < next) {
            return;
        }
        // E.g. first call at tick 100 proceeds and stores 102.5; ticks 101 and 102 return, 103
        // proceeds and stores 105.0.
        nextIgnitionTick.put(id, next + IGNITION_INTERVAL_TICKS);

        Vec3d end = muzzle.func_178787_e(look.func_186678_a(RANGE_LENGTH));
        // Ray of RANGE_LENGTH from the muzzle along the look vector; only a block hit continues.
        RayTraceResult trace = world.func_147447_a(muzzle, end, false, true, false);
        if (trace == null || trace.field_72313_a != RayTraceResult.Type.BLOCK) {
            return;
        }
        BlockPos hitPos = trace.func_178782_a();
        Block hitBlock = world.func_180495_p(hitPos).func_177230_c();
        if (!hitBlock.isFlammable(world, hitPos, trace.field_178784_b)) {
            return;
        }
        // Fire goes on the neighbouring cell on the struck face, and only if that cell is free.
        BlockPos firePos = hitPos.func_177972_a(trace.field_178784_b);
        if (!world.func_175623_d(firePos)) {
            return;
        }
        world.func_175656_a(firePos, Blocks.field_150480_ab.func_176223_P());
    }

    private static void applyAntimall(EntityLivingBase target) {
        // Looked up by registry id at every call; when no such potion is registered nothing is
        // applied.
        Potion antimall = Potion.field_188414_b
                .func_82594_a(new ResourceLocation("srparasites:antimall"));
        if (antimall == null) {
            return;
        }
        // 20-tick level-zero effect, refreshed each firing tick while the target is in range.
        target.func_70690_d(new PotionEffect(antimall,
                20, 0, false, false));
    }

    /**
     * Rows of red, green, blue and alpha; one row is picked at random per particle.
     */
    private static final float[][] FLAME_PALETTE = {
            {1.0F, 0.98F, 0.85F, 1.0F},
            {1.0F, 0.85F, 0.35F, 1.0F},
            {1.0F, 0.6F, 0.1F, 1.0F},
            {0.95F, 0.35F, 0.05F, 0.95F},
            {0.8F, 0.15F, 0.02F, 0.9F},
    };
    /**
     * Particles start at least this far ahead so none spawn at the player's face.
     */
    private static final double MIN_SPAWN_DISTANCE = 2.0;

    @SideOnly(Side.CLIENT)
    private void spawnMuzzleParticles(EntityPlayer player) {
        World world = player.field_70170_p;
        Vec3d look = player.func_70676_i(1.0F);
        // Unlike the server muzzle, this one has no backward shift.
        Vec3d muzzle = new Vec3d(
                player.field_70165_t, player.field_70163_u + player.func_70047_e() + MUZZLE_Y_OFFSET,
                player.field_70161_v);
        // Horizontal right vector perpendicular to look, and up as right crossed with look, give
        // the particle spread axes.
        Vec3d right = new Vec3d(-look.field_72449_c, 0.0, look.field_72450_a).func_72432_b();
        Vec3d up = right.func_72431_c(look).func_72432_b();

        for (int i = 0; i < 30; i++) {
            // Raising a uniform draw to 1.4 packs particles toward the near end; e.g. a draw of
            // 0.5 gives about 0.379, so t is about 9.58.
            double t = MIN_SPAWN_DISTANCE
                    + Math.pow(RAND.nextDouble(), 1.4) * (RANGE_LENGTH - MIN_SPAWN_DISTANCE);
            // At t 9.58 the fraction is 0.379, full width is 5 plus 4 times that, about 6.52, half
            // width 3.26, and half height 2 times 9.58/22, about 0.87.
            double widthFrac = (t - MIN_SPAWN_DISTANCE) / (RANGE_LENGTH - MIN_SPAWN_DISTANCE);
            double fullWidthAtT = MIN_VISUAL_WIDTH
                    + (RANGE_WIDTH - MIN_VISUAL_WIDTH) * widthFrac;
            double widthAtT = fullWidthAtT / 2.0;
            double heightAtT = (RANGE_HEIGHT / 2.0) * (t / RANGE_LENGTH);
            double lateral = (RAND.nextDouble() - 0.5) * 2.0 * widthAtT;
            double vertical = (RAND.nextDouble() - 0.5) * 2.0 * heightAtT;

            Vec3d spawnPos = muzzle
                    .func_178787_e(look.func_186678_a(t))
                    .func_178787_e(right.func_186678_a(lateral))
                    .func_178787_e(up.func_186678_a(vertical));

            // Drift mostly along the look direction at 0.12 per tick plus small random noise.
            double vx = look.field_72450_a * 0.12 + (RAND.nextDouble() - 0.5) * 0.06;
            double vy = look.field_72448_b * 0.12 + (RAND.nextDouble() - 0.5) * 0.06;
            double vz = look.field_72449_c * 0.12 + (RAND.nextDouble() - 0.5) * 0.06;

            final float[] col = FLAME_PALETTE[RAND.nextInt(FLAME_PALETTE.length)];
            final float scale = 0.9F + RAND.nextFloat() * 1.1F;
            final int lifetime = 10 + RAND.nextInt(8);
            // Anonymous subclasses let the instance initializer assign the chosen colour, alpha,
            // scale and lifetime.
            Minecraft.func_71410_x().field_71452_i.func_78873_a(
                    new ParticleFlame(world,
                            spawnPos.field_72450_a, spawnPos.field_72448_b, spawnPos.field_72449_c, vx, vy, vz) {
                        {
                            this.field_70552_h = col[0];
                            this.field_70553_i = col[1];
                            this.field_70551_j = col[2];
                            this.field_82339_as = col[3];
                            this.field_70544_f = scale;
                            this.field_70547_e = lifetime;
                        }
                    });
        }

        // One chance in three per tick of a single smoke puff 2 to 3.5 blocks ahead, drifting
        // upward.
        if (RAND.nextInt(3) == 0) {
            Vec3d smokePos = muzzle.func_178787_e(look.func_186678_a(MIN_SPAWN_DISTANCE
                    + RAND.nextDouble() * 1.5));
            double svx = look.field_72450_a * 0.15 + (RAND.nextDouble() - 0.5) * 0.06;
            double svy = 0.04 + RAND.nextDouble() * 0.04;
            double svz = look.field_72449_c * 0.15 + (RAND.nextDouble() - 0.5) * 0.06;
            Minecraft.func_71410_x().field_71452_i.func_78873_a(
                    new ParticleSmokeNormal(world,
                            smokePos.field_72450_a, smokePos.field_72448_b, smokePos.field_72449_c, svx, svy, svz,
                            0.5F + RAND.nextFloat() * 0.4F) {
                    });
        }
    }

    @Override
    public void func_77624_a(ItemStack stack, World worldIn, List<String> tooltip, ITooltipFlag flagIn) {
        // Calls helpers not declared in this class before and after the item's own lines.
        hideAttributeTooltip(stack);
        tooltip.add(TextFormatting.RED + "Hold right-click to make it burn.");
        tooltip.add("");
        tooltip.add(TextFormatting.GRAY + "Damage: "
                + (int) SHOT_DAMAGE + " damage/tick to everything");
        // Twenty ticks per second divided by the firing interval, so 20 with the current value.
        tooltip.add(TextFormatting.DARK_GRAY + "Fire rate: "
                + (20 / FIRE_INTERVAL_TICKS) + " ticks/sec");
        // Values are truncated to whole numbers for display.
        tooltip.add(TextFormatting.DARK_GRAY
                + "Range: " + (int) RANGE_LENGTH + " blocks, "
                + (int) RANGE_WIDTH + "x" + (int) RANGE_HEIGHT + " wide cone");
        if (isEternalFlame(stack)) {
            tooltip.add("");
            tooltip.add(TextFormatting.GOLD
                    + "" + TextFormatting.ITALIC
                    + "Engraved with the core of a Draconite, this tentacle's flame is eternal");
        }
        tooltip.add("");
        addSoulbindTooltip(stack, tooltip);
    }

    @Override
    public boolean isRepairable() {
        // Refuses repair, so durability only changes through the release charge.
        return false;
    }
}
