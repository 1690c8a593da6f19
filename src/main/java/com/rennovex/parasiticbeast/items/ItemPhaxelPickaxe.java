/*
 * Gives a pickaxe whose speed on suitable blocks comes from a per-stack efficiency that
 * EfficiencyHelper stores and raises with every block broken. The efficiency grows up to
 * MAX_EFFICIENCY, and the tooltip shows the current level. ToolRepairHandler tops its durability
 * back up on a timer.
 */
package com.rennovex.parasiticbeast.items;

import com.rennovex.parasiticbeast.mining.EfficiencyHelper;
import com.rennovex.parasiticbeast.soulbind.ISoulbindable;

import java.util.List;

import net.minecraft.block.state.IBlockState;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.Item;
import net.minecraft.item.ItemPickaxe;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.World;

/**
 * Pickaxe form of the Phaxel: gains breaking speed with every block it breaks.
 */
public class ItemPhaxelPickaxe extends ItemPickaxe implements ISoulbindable {
    public static float BASE_EFFICIENCY = 6f;
    /**
     * The 44 units from BASE_EFFICIENCY to MAX_EFFICIENCY take 2200 steps of 0.02. These fields
     * are public and non-final, so each call reads their current values.
     */
    public static float EFFICIENCY_PER_BLOCK = 0.02f;
    public static float MAX_EFFICIENCY = 50f;

    private final static String DESCRIPTION = "§aYour body has developed a pickaxe.\nThis mining tool can repair itself after sustained \ntrauma and become more efficient from it.";

    public ItemPhaxelPickaxe() {
        super(Item.ToolMaterial.DIAMOND);
        this.setRegistryName("parasiticbeast", "phaxel_pickaxe");
        this.func_77655_b("parasiticbeast.phaxel_pickaxe");
        this.func_77637_a(CreativeTabs.field_78040_i);
        this.func_77625_d(1);
        this.func_77656_e(5000);
    }

    @Override
    public float func_150893_a(ItemStack stack, IBlockState state) {
        float base = super.func_150893_a(stack, state);
        // Super's value is used only as a test: above 1 means the pickaxe suits the block. The
        // number returned is the stored efficiency, not super's value.
        return base > 1f ? EfficiencyHelper.getEfficiency(stack, BASE_EFFICIENCY) : 1f;
    }

    @Override
    public boolean func_179218_a(ItemStack stack, World worldIn, IBlockState state, BlockPos pos, EntityLivingBase entityLiving) {
        // Only block states with a nonzero func_185887_b value wear the tool by one point.
        if (state.func_185887_b(worldIn, pos) != 0.0) {
            stack.func_77972_a(1, entityLiving);
        }
        // This runs even when no durability was spent, so the order of these two steps does not
        // gate growth.
        EfficiencyHelper.addEfficiency(stack, EFFICIENCY_PER_BLOCK, BASE_EFFICIENCY, MAX_EFFICIENCY);
        return true;
    }

    @Override
    public void func_77624_a(ItemStack stack, World worldIn, List<String> tooltip, ITooltipFlag flagIn) {
        super.func_77624_a(stack, worldIn, tooltip, flagIn);
        if (!DESCRIPTION.isEmpty()) {
            for (String s : DESCRIPTION.split("\n")) {
                tooltip.add(TextFormatting.GRAY + s);
            }
        }
        // The level shown is formatted to two decimals. EfficiencyHelper derives it from the stack
        // and BASE_EFFICIENCY.
        tooltip.add(TextFormatting.YELLOW + "Current breaking level: "
                + String.format("%.2f", EfficiencyHelper.getDisplayLevel(stack, BASE_EFFICIENCY)));
        tooltip.add(TextFormatting.DARK_GRAY + "(Diamond=8 for reference)");
        addSoulbindTooltip(stack, tooltip);
    }
}
