// Stand-in for Minecraft 1.12.2: net.minecraft.entity.EntityLivingBase (plain working replacement, see README).
package net.minecraft.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import javax.annotation.Nullable;
import net.minecraft.entity.ai.attributes.AbstractAttributeMap;
import net.minecraft.entity.ai.attributes.IAttribute;
import net.minecraft.entity.ai.attributes.IAttributeInstance;
import net.minecraft.entity.ai.attributes.RangedAttribute;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.MobEffects;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumHand;
import net.minecraft.util.EnumHandSide;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHealEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.PotionEvent;
import net.minecraftforge.fml.common.eventhandler.Event;

/** Health, attributes, potion effects, held items, item use, swinging, damage and death with Forge's events. */
public abstract class EntityLivingBase extends Entity {
    public static final IAttribute SWIM_SPEED = new RangedAttribute(null, "forge.swimSpeed", 1.0, 0.0, 1024.0);
    private final AbstractAttributeMap attributes = new AbstractAttributeMap() {};
    private final Map<Potion, PotionEffect> activePotions = new LinkedHashMap<>();
    /**
     * A plain field here; the game keeps health in the entity's synced data.
     */
    private float health;
    protected float lastDamage;
    protected boolean dead;
    public boolean field_82175_bq;
    public int field_110158_av;
    private ItemStack activeItemStack = ItemStack.field_190927_a;
    private int activeItemStackUseCount;
    private EnumHand activeHand = EnumHand.MAIN_HAND;

    public EntityLivingBase(World world) {
        super(world);
        applyEntityAttributes();
        health = func_110138_aP();
    }

    /** Registers the attributes this kind of entity has. */
    protected void applyEntityAttributes() {
        attributes.registerAttribute(SharedMonsterAttributes.field_111267_a);
        attributes.registerAttribute(SharedMonsterAttributes.field_111266_c);
        attributes.registerAttribute(SharedMonsterAttributes.field_111263_d);
        attributes.registerAttribute(SharedMonsterAttributes.field_189429_h);
        attributes.registerAttribute(SWIM_SPEED);
    }

    public AbstractAttributeMap getAttributeMap() { return attributes; }

    @Nullable
    public IAttributeInstance func_110148_a(IAttribute attribute) { return attributes.getAttributeInstance(attribute); }

    public float func_110143_aJ() { return health; }

    public float func_110138_aP() { return (float) func_110148_a(SharedMonsterAttributes.field_111267_a).func_111126_e(); }

    public void func_70606_j(float newHealth) { health = Math.max(0.0F, Math.min(newHealth, func_110138_aP())); }

    public void func_70691_i(float amount) {
        LivingHealEvent event = new LivingHealEvent(this, amount);
        if (MinecraftForge.EVENT_BUS.post(event) || event.getAmount() <= 0.0F) return;
        if (health > 0.0F) func_70606_j(health + event.getAmount());
    }

    public boolean func_70089_S() { return !field_70128_L && health > 0.0F; }

    /**
     * Fixed false here; the game answers true for undead creatures.
     */
    public boolean func_70662_br() { return false; }

    // ---- potion effects ----

    /** Adds the effect (and its potion's attribute modifiers) unless PotionApplicableEvent denies it or a stronger/longer one is active. */
    public void func_70690_d(PotionEffect effect) {
        PotionEvent.PotionApplicableEvent event = new PotionEvent.PotionApplicableEvent(this, effect);
        MinecraftForge.EVENT_BUS.post(event);
        if (event.getResult() == Event.Result.DENY) return;
        Potion potion = effect.func_188419_a();
        PotionEffect old = activePotions.get(potion);
        if (old != null) {
            int amplifier = effect.func_76458_c(), oldAmplifier = old.func_76458_c();
            if (amplifier < oldAmplifier || (amplifier == oldAmplifier && effect.func_76459_b() <= old.func_76459_b())) return;
            potion.removeModifiers(attributes);
        }
        // The game folds a stronger or longer effect into the active object; here the new one
        // replaces it.
        activePotions.put(potion, effect);
        potion.applyModifiers(attributes, effect.func_76458_c());
    }

    public void func_184589_d(Potion potion) {
        PotionEffect removed = activePotions.remove(potion);
        if (removed != null) potion.removeModifiers(attributes);
    }

    public boolean func_70644_a(Potion potion) { return activePotions.containsKey(potion); }

    @Nullable
    public PotionEffect func_70660_b(Potion potion) { return activePotions.get(potion); }

    public Collection<PotionEffect> func_70651_bq() { return activePotions.values(); }

    /** Counts every effect down by a tick; expired ones are removed. */
    protected void updatePotionEffects() {
        // Forge posts PotionExpiryEvent for each expired effect and the game removes them only on
        // the server; this stub posts nothing and removes them on either side.
        for (PotionEffect effect : new ArrayList<>(activePotions.values())) {
            Potion potion = effect.func_188419_a();
            if (!effect.tick() && activePotions.get(potion) == effect) func_184589_d(potion);
        }
    }

    // ---- held items and item use ----

    public abstract ItemStack func_184582_a(EntityEquipmentSlot slot);

    public abstract void func_184201_a(EntityEquipmentSlot slot, ItemStack stack);

    public ItemStack func_184586_b(EnumHand hand) {
        return func_184582_a(hand == EnumHand.MAIN_HAND ? EntityEquipmentSlot.MAINHAND : EntityEquipmentSlot.OFFHAND);
    }

    public void setHeldItem(EnumHand hand, ItemStack stack) {
        func_184201_a(hand == EnumHand.MAIN_HAND ? EntityEquipmentSlot.MAINHAND : EntityEquipmentSlot.OFFHAND, stack);
    }

    public ItemStack func_184614_ca() { return func_184586_b(EnumHand.MAIN_HAND); }

    public ItemStack func_184592_cb() { return func_184586_b(EnumHand.OFF_HAND); }

    /**
     * Always right here; in the game it can be left.
     */
    public EnumHandSide func_184591_cq() { return EnumHandSide.RIGHT; }

    public void func_184598_c(EnumHand hand) {
        ItemStack stack = func_184586_b(hand);
        if (stack.func_190926_b() || func_184587_cr()) return;
        activeItemStack = stack;
        // Forge posts LivingEntityUseItemEvent.Start, which may change or cancel the duration; no
        // use-item events are posted in this stub.
        activeItemStackUseCount = stack.func_77988_m();
        activeHand = hand;
    }

    public boolean func_184587_cr() { return !activeItemStack.func_190926_b(); }

    public EnumHand func_184600_cs() { return activeHand; }

    public ItemStack func_184607_cu() { return activeItemStack; }

    public int func_184605_cv() { return activeItemStackUseCount; }

    /** Releasing the use key: the item's onPlayerStoppedUsing with the ticks left. */
    public void func_184597_cx() {
        ItemStack stack = activeItemStack;
        activeItemStack = ItemStack.field_190927_a;
        if (!stack.func_190926_b()) stack.func_77973_b().func_77615_a(stack, field_70170_p, this, activeItemStackUseCount);
        activeItemStackUseCount = 0;
    }

    private void updateActiveHand() {
        if (!func_184587_cr()) return;
        if (func_184586_b(activeHand) != activeItemStack) {
            activeItemStack = ItemStack.field_190927_a;
            activeItemStackUseCount = 0;
            return;
        }
        activeItemStack.func_77973_b().onUsingTick(activeItemStack, this, activeItemStackUseCount);
        if (!func_184587_cr()) return;
        if (--activeItemStackUseCount <= 0 && !field_70170_p.field_72995_K) {
            ItemStack stack = activeItemStack;
            activeItemStack = ItemStack.field_190927_a;
            setHeldItem(activeHand, stack.func_77973_b().onItemUseFinish(stack, field_70170_p, this));
        }
    }

    /** Starts an arm swing (what the game does on a left click). */
    public void swingArm(EnumHand hand) {
        // The 3 and the 6s below are fixed; the game derives both from a swing length, 6 unless
        // Haste or Mining Fatigue changes it.
        if (!field_82175_bq || field_110158_av >= 3 || field_110158_av < 0) {
            field_110158_av = -1;
            field_82175_bq = true;
        }
    }

    public float func_70678_g(float partialTicks) {
        return field_82175_bq ? Math.min(1.0F, (Math.max(0, field_110158_av) + partialTicks) / 6.0F) : 0.0F;
    }

    // ---- damage and death ----

    public boolean func_70097_a(DamageSource source, float amount) {
        if (field_70170_p.field_72995_K || dead || field_70128_L || health <= 0.0F) return false;
        if (MinecraftForge.EVENT_BUS.post(new LivingAttackEvent(this, source))) return false;
        if (source.func_76347_k() && func_70644_a(MobEffects.field_76426_n)) return false;
        // The game lowers the amount by armor, Resistance and absorption and can block with a
        // shield; here LivingDamageEvent gets the hurt amount as is.
        float dealt = amount;
        if (field_70172_ad > 10) {
            if (amount <= lastDamage) return false;
            dealt = amount - lastDamage;
        } else {
            field_70172_ad = 20;
        }
        lastDamage = amount;
        LivingHurtEvent hurt = new LivingHurtEvent(this, source, dealt);
        if (MinecraftForge.EVENT_BUS.post(hurt) || hurt.getAmount() <= 0.0F) return true;
        LivingDamageEvent damage = new LivingDamageEvent(this, source, hurt.getAmount());
        if (MinecraftForge.EVENT_BUS.post(damage) || damage.getAmount() <= 0.0F) return true;
        func_70606_j(health - damage.getAmount());
        if (health <= 0.0F) func_70645_a(source);
        return true;
    }

    /** Death: LivingDeathEvent, then the drops through LivingDropsEvent (players: PlayerDropsEvent). */
    public void func_70645_a(DamageSource source) {
        if (dead || MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source))) return;
        dead = true;
        if (!field_70170_p.field_72995_K) {
            // This list stays empty; the game fills it with loot and equipment before
            // LivingDropsEvent.
            ArrayList<EntityItem> drops = new ArrayList<>();
            LivingDropsEvent event = makeDropsEvent(source, drops);
            if (!MinecraftForge.EVENT_BUS.post(event)) for (EntityItem item : drops) field_70170_p.func_72838_d(item);
        }
        // The game removes the mob only after its 20-tick death animation.
        if (!(this instanceof EntityPlayer)) func_70106_y();
    }

    protected LivingDropsEvent makeDropsEvent(DamageSource source, ArrayList<EntityItem> drops) {
        return new LivingDropsEvent(this, source, drops);
    }

    // ---- ticking ----

    public void func_70071_h_() {
        if (MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingUpdateEvent(this))) return;
        super.func_70071_h_();
        if (field_70172_ad > 0) field_70172_ad--;
        if (health > func_110138_aP()) health = func_110138_aP();
        updateActiveHand();
        updatePotionEffects();
        func_70636_d();
    }

    public void func_70636_d() {
        if (field_82175_bq && ++field_110158_av >= 6) {
            field_110158_av = 0;
            field_82175_bq = false;
        }
    }
}
