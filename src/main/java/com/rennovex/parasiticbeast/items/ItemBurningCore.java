/*
 * Stackable material item whose only behavior is a client-side tooltip: the localised description
 * in gray italics, wrapped to 200 pixels and added after whatever lines the base item adds.
 */
package com.rennovex.parasiticbeast.items;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.resources.I18n;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class ItemBurningCore extends Item {

    public ItemBurningCore() {
        this.setRegistryName("parasiticbeast", "burning_core");
        this.func_77655_b("parasiticbeast.burning_core");
        this.func_77637_a(CreativeTabs.field_78035_l);
        this.func_77625_d(64);
    }

    @SideOnly(Side.CLIENT)
    @Override
    public void func_77624_a(ItemStack stack, @Nullable World worldIn, List<String> tooltip, ITooltipFlag flagIn) {
        // The base lines go in first, so the description always follows them.
        super.func_77624_a(stack, worldIn, tooltip, flagIn);
        FontRenderer fr = Minecraft.func_71410_x().field_71466_p;
        int toolTipWidth = 200;
        String text = I18n.func_135052_a("item.parasiticbeast.burning_core.tooltip");
        // Each wrapped piece becomes its own tooltip line, with the formatting prefix wrapped
        // along with the text; the font renderer exists only on the client, which is why this
        // method is marked client-only.
        for (String line : fr.func_78271_c(TextFormatting.GRAY + "" + TextFormatting.ITALIC + text, toolTipWidth)) {
            tooltip.add(line);
        }
    }

}
