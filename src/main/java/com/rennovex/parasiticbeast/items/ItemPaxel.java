/*
 * Builds one tool that acts as pickaxe, shovel and axe. A block is preferred when its material is
 * one of thirteen listed constants, or when the block says any of those three tool classes is
 * effective on it. For preferred blocks the speed comes from EfficiencyHelper, given the stack and
 * BASE_EFFICIENCY. Each func_179218_a call adds EFFICIENCY_PER_BLOCK toward MAX_EFFICIENCY, so
 * speed and the tooltip's breaking level can grow with use. Harvest level for the three classes
 * comes from the tool material, while attack values come from fixed main-hand modifiers.
 * Durability costs 1 per qualifying block and 2 per hit.
 */
package com.rennovex.parasiticbeast.items;

import com.google.common.collect.HashMultimap;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Multimap;
import com.rennovex.parasiticbeast.mining.EfficiencyHelper;
import com.rennovex.parasiticbeast.mining.IModeSwitchingTool;
import com.rennovex.parasiticbeast.soulbind.ISoulbindable;

import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.ItemTool;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.World;

public class ItemPaxel extends ItemTool implements IModeSwitchingTool, ISoulbindable {

    /**
     * Shared immutable set returned by getToolClasses and checked by getHarvestLevel. Callers
     * cannot change it, and adding a class here changes both methods. isPreferred names the same
     * classes separately.
     */
    private static final Set<String> TOOL_CLASSES = ImmutableSet.of("pickaxe", "shovel", "axe");

    /** Base breaking speed. */
    public static float BASE_EFFICIENCY = 6.0f;
    /** Efficiency gained per block broken. */
    public static float EFFICIENCY_PER_BLOCK = 0.01f;
    /** Maximum efficiency cap. */
    public static float MAX_EFFICIENCY = 50.0f;
    /** Whether efficiency is averaged on craft. */
    public static boolean AVERAGE_EFFICIENCY_ON_CRAFT = true;

    /**
     * Fixed modifier identities for this item. They must stay constant so the same modifiers are
     * recognised between calls.
     */
    private static final UUID ATTACK_DAMAGE_UUID = UUID.fromString("D4C7E9A2-0006-0001-0000-000000000001");
    private static final UUID ATTACK_SPEED_UUID  = UUID.fromString("D4C7E9A2-0006-0001-0000-000000000002");

    /** Attack values for display in tooltip. */
    public static final double ATTACK_DAMAGE = 13.0;
    /**
     * Both values also drive getAttributeModifiers, so editing them changes the real main-hand
     * attributes as well as the tooltip.
     */
    public static final double ATTACK_SPEED  = 1.4;

    /**
     * Compares by identity against thirteen Material constants. isPreferred checks this first, so
     * a match here skips the isToolEffective calls.
     */
    private static boolean isPreferredMaterial(Material mat) {
        return mat == Material.field_151576_e
            || mat == Material.field_151573_f
            || mat == Material.field_151574_g
            || mat == Material.field_151578_c
            || mat == Material.field_151577_b
            || mat == Material.field_151595_p
            || mat == Material.field_151571_B
            || mat == Material.field_151597_y
            || mat == Material.field_151596_z
            || mat == Material.field_151588_w
            || mat == Material.field_151598_x
            || mat == Material.field_151575_d
            || mat == Material.field_151589_v;
    }

    private static final String DESCRIPTION =
        "§aYour body has fused the pickaxe, axe and shovel \n" +
        "§ainto one, combining their properties.\nThis tool can repair itself more efficiently \nand dig out a large area ( , hotkey).\n§2Absorbs the experience of its components.";

    /**
     * An empty block set goes to ItemTool, so which blocks this tool favours is decided only by
     * isPreferred in the overrides below.
     */
    public ItemPaxel(Item.ToolMaterial material) {
        super(material, ImmutableSet.<Block>of());
        this.setRegistryName("parasiticbeast", "paxel");
        this.func_77655_b("parasiticbeast.paxel");
        this.func_77637_a(CreativeTabs.field_78040_i);
        this.func_77625_d(1);
        this.func_77656_e(7500);
    }

    @Override
    public float func_150893_a(ItemStack stack, IBlockState state) {
        // Preferred blocks get the EfficiencyHelper speed; every other block falls back to
        // ItemTool's own answer.
        if (isPreferred(state)) {
            return EfficiencyHelper.getEfficiency(stack, BASE_EFFICIENCY);
        }
        return super.func_150893_a(stack, state);
    }

    @Override
    public boolean func_150897_b(IBlockState state) {
        return isPreferred(state);
    }

    @Override
    public boolean func_179218_a(ItemStack stack, World worldIn, IBlockState state, BlockPos pos, EntityLivingBase entityLiving) {
        // Only blocks whose func_185887_b value at pos is not exactly 0.0 cost one durability.
        // Efficiency is added on every call, though, so zero-value blocks still feed the breaking
        // speed. The method returns true for all blocks.
        if (state.func_185887_b(worldIn, pos) != 0.0D) {
            stack.func_77972_a(1, entityLiving);
        }
        EfficiencyHelper.addEfficiency(stack, EFFICIENCY_PER_BLOCK, BASE_EFFICIENCY, MAX_EFFICIENCY);
        return true;
    }

    private boolean isPreferred(IBlockState state) {
        if (isPreferredMaterial(state.func_185904_a())) return true;
        Block block = state.func_177230_c();
        // The three isToolEffective checks short-circuit in the order pickaxe, shovel, axe; any
        // one true is enough.
        return block.isToolEffective("pickaxe", state) || block.isToolEffective("shovel", state) || block.isToolEffective("axe", state);
    }

    @Override
    public Set<String> getToolClasses(ItemStack stack) {
        return TOOL_CLASSES;
    }

    @Override
    public int getHarvestLevel(ItemStack stack, String toolClass, EntityPlayer player, IBlockState blockState) {
        // For pickaxe, shovel and axe the level is the tool material's func_77996_d value; any
        // other class is handed to ItemTool.
        if (TOOL_CLASSES.contains(toolClass)) {
            return this.field_77862_b.func_77996_d();
        }
        return super.getHarvestLevel(stack, toolClass, player, blockState);
    }

    // Held and rendered like a full 3D tool
    @Override
    public boolean func_77662_d() {
        return true;
    }

    @Override
    public int func_77619_b() {
        // Passes the material's func_77995_e value through unchanged.
        return this.field_77862_b.func_77995_e();
    }

    @Override
    public boolean func_77644_a(ItemStack stack, EntityLivingBase target, EntityLivingBase attacker) {
        // Each hit costs 2 durability, twice the per-block cost in func_179218_a.
        stack.func_77972_a(2, attacker);
        return true;
    }

    @Override
    public Multimap<String, AttributeModifier> getAttributeModifiers(EntityEquipmentSlot slot, ItemStack stack) {
        // A fresh map is built per call, and slots other than MAINHAND get none. Worked through:
        // 13 - 1 = 12 damage and 1.4 - 4 = -2.6 speed, each with operation 0. With default player
        // bases that gives totals of 13 and 1.4.
        Multimap<String, AttributeModifier> modifiers = HashMultimap.create();
        if (slot == EntityEquipmentSlot.MAINHAND) {
            // Offsets from the player's base attack damage (1) and attack speed (4)
            modifiers.put(SharedMonsterAttributes.field_111264_e.func_111108_a(),
                new AttributeModifier(ATTACK_DAMAGE_UUID, "Weapon modifier", ATTACK_DAMAGE - 1.0, 0));
            modifiers.put(SharedMonsterAttributes.field_188790_f.func_111108_a(),
                new AttributeModifier(ATTACK_SPEED_UUID, "Weapon modifier", ATTACK_SPEED - 4.0, 0));
        }
        return modifiers;
    }

    @Override
    public int getModeCount() { return 3; }

    @Override
    public void func_77624_a(ItemStack stack, World worldIn, List<String> tooltip, ITooltipFlag flagIn) {
        // hideAttributeTooltip runs first and ItemTool's lines follow, so the description and
        // stats below come after anything the superclass adds.
        hideAttributeTooltip(stack);
        super.func_77624_a(stack, worldIn, tooltip, flagIn);
        if (!DESCRIPTION.isEmpty()) {
            for (String line : DESCRIPTION.split("\n")) {
                // Each line gets a GRAY prefix. Lines that begin with their own § code, such as §a
                // or §2, override it, while the two uncoded middle lines stay gray.
                tooltip.add(TextFormatting.GRAY + line);
            }
        }
        tooltip.add("");
        tooltip.add(TextFormatting.GRAY + "When in main hand:");
        tooltip.add(" " + TextFormatting.DARK_GREEN + (int)ATTACK_DAMAGE + " Attack Damage");
        tooltip.add(" " + TextFormatting.DARK_GREEN + ATTACK_SPEED + " Attack Speed");
        tooltip.add("");
        tooltip.add(TextFormatting.YELLOW + "Current breaking level: "
            + String.format("%.2f", EfficiencyHelper.getDisplayLevel(stack, BASE_EFFICIENCY)));
        tooltip.add(TextFormatting.DARK_GRAY + "(Diamond=8 for reference)");
        addSoulbindTooltip(stack, tooltip);
    }
}
