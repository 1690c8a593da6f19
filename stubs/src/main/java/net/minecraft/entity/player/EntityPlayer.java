// Stand-in for Minecraft 1.12.2: net.minecraft.entity.player.EntityPlayer (plain working replacement, see README).
package net.minecraft.entity.player;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import javax.annotation.Nullable;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.ai.attributes.IAttribute;
import net.minecraft.entity.ai.attributes.IAttributeInstance;
import net.minecraft.entity.ai.attributes.RangedAttribute;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.block.state.IBlockState;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.ContainerPlayer;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ActionResult;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.FoodStats;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.Vec3d;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.item.ItemTossEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.PlayerDropsEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.minecraftforge.fml.common.network.NetworkRegistry;

/** A player: inventory, food, chat received, and the driver actions of a player (use, attack, drop; breaking is EntityPlayerMP's interaction manager). */
public abstract class EntityPlayer extends EntityLivingBase {
    public static final IAttribute REACH_DISTANCE = new RangedAttribute(null, "generic.reachDistance", 5.0, 0.0, 1024.0);

    public InventoryPlayer field_71071_by;
    public Container field_71069_bz;
    public Container field_71070_bA;
    public PlayerCapabilities field_71075_bZ = new PlayerCapabilities();
    protected FoodStats foodStats = new FoodStats();
    private final String name;
    /** Chat lines this player received (sendMessage, and status messages not meant for the action bar). */
    public final List<ITextComponent> chat = new ArrayList<>();
    /** Status messages shown over the hot bar. */
    public final List<ITextComponent> actionBar = new ArrayList<>();

    public EntityPlayer(World world, String name) {
        super(world);
        this.name = name;
        // The id comes from the name alone, unlike Minecraft, where it comes from the player's
        // game profile.
        entityUniqueID = UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8));
        field_71071_by = new InventoryPlayer(this);
        field_71069_bz = new ContainerPlayer(field_71071_by, !world.field_72995_K, this);
        field_71070_bA = field_71069_bz;
    }

    protected void applyEntityAttributes() {
        super.applyEntityAttributes();
        getAttributeMap().registerAttribute(SharedMonsterAttributes.field_111264_e).setBaseValue(1.0);
        getAttributeMap().registerAttribute(SharedMonsterAttributes.field_111263_d).setBaseValue(0.1);
        getAttributeMap().registerAttribute(SharedMonsterAttributes.field_188790_f);
        getAttributeMap().registerAttribute(REACH_DISTANCE);
    }

    public String func_70005_c_() { return name; }

    public float func_70047_e() { return func_70093_af() ? 1.54F : 1.62F; }

    public boolean func_184812_l_() { return field_71075_bZ.field_75098_d; }

    /** Whether the player may change the block at pos (not in adventure mode). */
    public boolean func_175151_a(BlockPos pos, EnumFacing facing, ItemStack stack) { return field_71075_bZ.field_75099_e; }

    public FoodStats func_71024_bL() { return foodStats; }

    public void func_145747_a(ITextComponent message) { chat.add(message); }

    public void func_146105_b(ITextComponent message, boolean actionBar) { (actionBar ? this.actionBar : chat).add(message); }

    public ItemStack func_184582_a(EntityEquipmentSlot slot) {
        if (slot == EntityEquipmentSlot.MAINHAND) return field_71071_by.getCurrentItem();
        if (slot == EntityEquipmentSlot.OFFHAND) return field_71071_by.field_184439_c.get(0);
        return field_71071_by.field_70460_b.get(slot.func_188454_b());
    }

    public void func_184201_a(EntityEquipmentSlot slot, ItemStack stack) {
        if (slot == EntityEquipmentSlot.MAINHAND) field_71071_by.field_70462_a.set(field_71071_by.currentItem, stack);
        else if (slot == EntityEquipmentSlot.OFFHAND) field_71071_by.field_184439_c.set(0, stack);
        else field_71071_by.field_70460_b.set(slot.func_188454_b(), stack);
    }

    /** A dropped stack in front of the player (no toss event). */
    @Nullable
    public EntityItem func_71019_a(ItemStack stack, boolean traceItem) {
        if (stack.func_190926_b()) return null;
        // traceItem is ignored and the item gets no motion, unlike Minecraft, which throws it
        // forward and records the thrower when traceItem is set.
        EntityItem item = new EntityItem(field_70170_p, field_70165_t, field_70163_u + func_70047_e() - 0.3, field_70161_v, stack);
        item.pickupDelay = 40;
        field_70170_p.func_72838_d(item);
        return item;
    }

    public void func_70071_h_() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, this));
        super.func_70071_h_();
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, this));
    }

    /** The whole inventory goes into the drops, announced by PlayerDropsEvent. */
    protected LivingDropsEvent makeDropsEvent(DamageSource source, ArrayList<EntityItem> drops) {
        // The keepInventory game rule is not checked here, unlike Minecraft.
        for (int i = 0; i < field_71071_by.func_70302_i_(); i++) {
            ItemStack stack = field_71071_by.func_70304_b(i);
            if (!stack.func_190926_b()) drops.add(new EntityItem(field_70170_p, field_70165_t, field_70163_u + 1.32, field_70161_v, stack));
        }
        return new PlayerDropsEvent(this, source, drops);
    }

    /** Forge's dig speed: the held item's speed on the block, through PlayerEvent.BreakSpeed (-1 if canceled). */
    public float getDigSpeed(IBlockState state, BlockPos pos) {
        ItemStack held = func_184614_ca();
        // Only the item's speed counts here; Minecraft also applies Efficiency, Haste, Mining
        // Fatigue and the slowdowns for being in water or off the ground.
        float speed = held.func_190926_b() ? 1.0F : held.func_77973_b().func_150893_a(held, state);
        PlayerEvent.BreakSpeed event = new PlayerEvent.BreakSpeed(this, state, speed, pos);
        return MinecraftForge.EVENT_BUS.post(event) ? -1.0F : event.getNewSpeed();
    }

    /** Forge's openGui: the mod's gui handler gives the container (server world) or the screen (client world; the
     *  container of a container screen becomes the open one). */
    public void openGui(Object mod, int id, World world, int x, int y, int z) {
        if (world.field_72995_K) {
            Object screen = NetworkRegistry.INSTANCE.getClientGuiElement(mod, id, this, world, x, y, z);
            if (screen instanceof GuiContainer) field_71070_bA = ((GuiContainer) screen).inventorySlots;
            if (screen instanceof GuiScreen) Minecraft.func_71410_x().func_147108_a((GuiScreen) screen);
        } else {
            // The server side sets no window id, adds no listener and sends nothing to the client,
            // unlike Forge.
            Object container = NetworkRegistry.INSTANCE.getServerGuiElement(mod, id, this, world, x, y, z);
            if (container instanceof Container) field_71070_bA = (Container) container;
        }
    }

    // ---- driver: what the player does ----

    /** Right click with the item in a hand: RightClickItem, then the item's onItemRightClick (its result goes into the hand). */
    public EnumActionResult rightClickItem(EnumHand hand) {
        PlayerInteractEvent.RightClickItem event = new PlayerInteractEvent.RightClickItem(this, hand);
        if (MinecraftForge.EVENT_BUS.post(event)) return event.getCancellationResult();
        ItemStack stack = func_184586_b(hand);
        if (stack.func_190926_b()) return EnumActionResult.PASS;
        ActionResult<ItemStack> result = stack.func_77973_b().func_77659_a(field_70170_p, this, hand);
        if (result.getResult() != stack) setHeldItem(hand, result.getResult());
        return result.getType();
    }

    /** Right click on a block face: RightClickBlock, then the block's onBlockActivated, else the item's onItemUse. */
    public EnumActionResult rightClickBlock(BlockPos pos, EnumFacing face, EnumHand hand) {
        Vec3d hit = new Vec3d(pos.func_177958_n() + 0.5 + face.dx * 0.5, pos.func_177956_o() + 0.5 + face.dy * 0.5, pos.func_177952_p() + 0.5 + face.dz * 0.5);
        PlayerInteractEvent.RightClickBlock event = new PlayerInteractEvent.RightClickBlock(this, hand);
        if (MinecraftForge.EVENT_BUS.post(event)) return event.getCancellationResult();
        float hx = (float) (hit.field_72450_a - pos.func_177958_n()), hy = (float) (hit.field_72448_b - pos.func_177956_o()), hz = (float) (hit.field_72449_c - pos.func_177952_p());
        IBlockState state = field_70170_p.func_180495_p(pos);
        if (state.func_177230_c().func_180639_a(field_70170_p, pos, state, this, hand, face, hx, hy, hz)) return EnumActionResult.SUCCESS;
        ItemStack stack = func_184586_b(hand);
        return stack.func_190926_b() ? EnumActionResult.PASS : stack.func_77973_b().func_180614_a(this, field_70170_p, pos, hand, face, hx, hy, hz);
    }

    /** Right click on an entity: EntityInteract; false if canceled. */
    public boolean interactWith(Entity target, EnumHand hand) {
        return !MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.EntityInteract(this, hand, target));
    }

    /**
     * Left click on an entity: AttackEntityEvent, then (unless canceled) attackEntityFrom with the held item's attack
     * damage and hitEntity; the arm swings either way (the client swings on every click).
     */
    public boolean attackEntity(Entity target) {
        boolean hurt = false;
        if (!MinecraftForge.EVENT_BUS.post(new AttackEntityEvent(this, target))) {
            ItemStack held = func_184614_ca();
            hurt = target.func_70097_a(DamageSource.func_76365_a(this), heldAttackDamage(held));
            if (hurt && !held.func_190926_b() && target instanceof EntityLivingBase) held.func_77973_b().func_77644_a(held, (EntityLivingBase) target, this);
        }
        swingArm(EnumHand.MAIN_HAND);
        return hurt;
    }

    private float heldAttackDamage(ItemStack held) {
        IAttributeInstance attribute = func_110148_a(SharedMonsterAttributes.field_111264_e);
        List<AttributeModifier> added = new ArrayList<>();
        if (!held.func_190926_b()) {
            for (AttributeModifier m : held.func_77973_b().getAttributeModifiers(EntityEquipmentSlot.MAINHAND, held).get(SharedMonsterAttributes.field_111264_e.func_111108_a())) {
                if (attribute.func_111127_a(m.getID()) == null) {
                    attribute.func_111121_a(m);
                    added.add(m);
                }
            }
        }
        float damage = (float) attribute.func_111126_e();
        for (AttributeModifier m : added) attribute.func_111124_b(m);
        return damage;
    }

    /** The drop key: one item (or the whole stack) from the main hand, through ItemTossEvent (canceled: not spawned). */
    @Nullable
    public EntityItem dropHeldItem(boolean wholeStack) {
        ItemStack held = func_184614_ca();
        if (held.func_190926_b()) return null;
        ItemStack tossed = held.func_77979_a(wholeStack ? held.func_190916_E() : 1);
        if (held.func_190926_b()) setHeldItem(EnumHand.MAIN_HAND, ItemStack.field_190927_a);
        EntityItem item = new EntityItem(field_70170_p, field_70165_t, field_70163_u + func_70047_e() - 0.3, field_70161_v, tossed);
        item.pickupDelay = 40;
        if (MinecraftForge.EVENT_BUS.post(new ItemTossEvent(item, this))) return null;
        field_70170_p.func_72838_d(item);
        return item;
    }
}
