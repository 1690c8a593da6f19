// Stand-in for Minecraft 1.12.2: net.minecraft.item.Item (plain working replacement, see README).
package net.minecraft.item;

import com.google.common.collect.HashMultimap;
import com.google.common.collect.Multimap;

import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.tileentity.TileEntityItemStackRenderer;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.registry.RegistryNamespaced;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistryEntry;

/** A kind of item. The behaviour methods are what the game calls; here they do nothing unless overridden. */
public class Item extends IForgeRegistryEntry.Impl<Item> {
    /** A view over ForgeRegistries.ITEMS (one store). */
    public static final RegistryNamespaced<ResourceLocation, Item> field_150901_e = RegistryNamespaced.viewOf(ForgeRegistries.ITEMS);
    protected static final Random field_77697_d = new Random();
    static final Map<Block, Item> BLOCK_TO_ITEM = new IdentityHashMap<>();

    protected int maxStackSize = 64;
    private int maxDamage;
    private CreativeTabs tab;
    private String unlocalizedName = "item.null";
    private final Map<ResourceLocation, IItemPropertyGetter> properties = new HashMap<>();
    private final Map<String, Integer> toolClasses = new HashMap<>();
    private TileEntityItemStackRenderer teisr;

    /** The item registered under a name such as "minecraft:bread", or null. */
    public static Item func_111206_d(String name) { return field_150901_e.func_82594_a(new ResourceLocation(name)); }

    public static Item func_150898_a(Block block) {
        Item item = BLOCK_TO_ITEM.get(block);
        return item != null ? item : Items.AIR;
    }

    public Item func_77655_b(String name) { unlocalizedName = "item." + name; return this; }

    public String getUnlocalizedName() { return unlocalizedName; }

    public Item func_77637_a(CreativeTabs tab) { this.tab = tab; return this; }

    public Item func_77625_d(int size) { maxStackSize = size; return this; }

    public Item func_77656_e(int damage) { maxDamage = damage; return this; }

    public int func_77612_l() { return maxDamage; }

    public void func_185043_a(ResourceLocation key, IItemPropertyGetter getter) { properties.put(key, getter); }

    public void setHarvestLevel(String toolClass, int level) {
        if (level < 0) toolClasses.remove(toolClass); else toolClasses.put(toolClass, level);
    }

    public Set<String> getToolClasses(ItemStack stack) { return toolClasses.keySet(); }

    public int getHarvestLevel(ItemStack stack, String toolClass, @Nullable EntityPlayer player, @Nullable IBlockState state) {
        Integer level = toolClasses.get(toolClass);
        return level == null ? -1 : level;
    }

    public void setTileEntityItemStackRenderer(TileEntityItemStackRenderer renderer) { teisr = renderer; }

    /**
     * Unset, this gives null here, whereas Forge falls back to the shared
     * TileEntityItemStackRenderer instance.
     */
    public TileEntityItemStackRenderer getTileEntityItemStackRenderer() { return teisr; }

    public ActionResult<ItemStack> func_77659_a(World world, EntityPlayer player, EnumHand hand) {
        return new ActionResult<>(EnumActionResult.PASS, player.func_184586_b(hand));
    }

    public EnumActionResult func_180614_a(EntityPlayer player, World world, BlockPos pos, EnumHand hand, EnumFacing facing,
            float hitX, float hitY, float hitZ) {
        return EnumActionResult.PASS;
    }

    public EnumAction func_77661_b(ItemStack stack) { return EnumAction.NONE; }

    public int func_77626_a(ItemStack stack) { return 0; }

    public void onUsingTick(ItemStack stack, EntityLivingBase entity, int count) {}

    public void func_77615_a(ItemStack stack, World world, EntityLivingBase entity, int timeLeft) {}

    /** Called when an entity has used the item for its whole use duration; returns the resulting stack. */
    public ItemStack onItemUseFinish(ItemStack stack, World world, EntityLivingBase entity) { return stack; }

    public boolean func_77644_a(ItemStack stack, EntityLivingBase target, EntityLivingBase attacker) { return false; }

    public boolean func_179218_a(ItemStack stack, World world, IBlockState state, BlockPos pos, EntityLivingBase entity) { return false; }

    public float func_150893_a(ItemStack stack, IBlockState state) { return 1.0F; }

    public boolean func_150897_b(IBlockState state) { return false; }

    public boolean func_77662_d() { return false; }

    public int func_77619_b() { return 0; }

    public void func_77624_a(ItemStack stack, @Nullable World world, List<String> tooltip, ITooltipFlag flag) {}

    /**
     * Forge also requires that repair was not turned off with setNoRepair, and for items with
     * subtypes a stack size of 1; this checks only the durability.
     */
    public boolean isRepairable() { return maxDamage > 0; }

    public boolean showDurabilityBar(ItemStack stack) { return stack.func_77951_h(); }

    public double getDurabilityForDisplay(ItemStack stack) { return (double) stack.func_77952_i() / stack.func_77958_k(); }

    /** Attribute modifiers the item gives while in the slot (attribute name -> modifier). */
    public Multimap<String, AttributeModifier> getAttributeModifiers(EntityEquipmentSlot slot, ItemStack stack) { return HashMultimap.create(); }

    @Override public String toString() { return "Item[" + getRegistryName() + "]"; }

    /** Tool and harvest settings of a tool material. */
    public enum ToolMaterial {
        /**
         * Only DIAMOND is defined here, though the game also has WOOD, STONE, IRON and GOLD, and
         * the game's materials also carry an attack damage and a repair item, which this stub
         * omits.
         */
        DIAMOND(3, 1561, 8.0F, 10);

        final int harvestLevel, maxUses, enchantability;
        final float efficiency;

        ToolMaterial(int harvestLevel, int maxUses, float efficiency, int enchantability) {
            this.harvestLevel = harvestLevel; this.maxUses = maxUses; this.efficiency = efficiency; this.enchantability = enchantability;
        }

        public int func_77996_d() { return harvestLevel; }

        public int func_77995_e() { return enchantability; }
    }

    static { Object bootstrap = Items.field_151069_bo; } // the game's own items are registered with the class
}
