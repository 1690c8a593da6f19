/*
 * Single-stack item that, when used on the client, opens the adaptation codex screen if
 * AdaptationDataReader.isWearingAnyPiece reports true for the player, and otherwise shows a red
 * denial line in chat. It also supplies soulbind messages through ISoulbindable and a wrapped
 * tooltip that ends with the soulbind lines.
 */
package com.rennovex.parasiticbeast.items;

import com.rennovex.parasiticbeast.client.gui.GuiAdaptationCodex;
import com.rennovex.parasiticbeast.soulbind.ISoulbindable;
import com.rennovex.parasiticbeast.util.AdaptationDataReader;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.resources.I18n;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class ItemAdaptationCodex extends Item implements ISoulbindable {

    public ItemAdaptationCodex() {
        this.setRegistryName("parasiticbeast", "adaptation_codex");
        this.func_77655_b("parasiticbeast.adaptation_codex");
        this.func_77637_a(CreativeTabs.field_78040_i);
        this.func_77625_d(1);
    }

    /**
     * Fixed English text, not passed through I18n like the tooltip and denial lines.
     */
    @Override
    public String getSoulboundMessage() {
        return "Codex has been memorized and will stay in death";
    }

    @Override
    public String getUnboundMessage() {
        return "Memory of codex has been forgotten, it will be lost in death";
    }

    @Override
    public ActionResult<ItemStack> func_77659_a(World world, EntityPlayer player, EnumHand hand) {
        ItemStack stack = player.func_184586_b(hand);

        // The screen and the chat line are client-only, so all work happens on the client; the
        // server returns SUCCESS without acting, and both sides hand back the held stack
        // unchanged.
        if (world.field_72995_K) {
            if (AdaptationDataReader.isWearingAnyPiece(player)) {
                openGui(player);
            } else {
                sendDeniedMessage(player);
            }
        }

        return new ActionResult<>(EnumActionResult.SUCCESS, stack);
    }

    @SideOnly(Side.CLIENT)
    @Override
    public void func_77624_a(ItemStack stack, @Nullable World worldIn, List<String> tooltip, ITooltipFlag flagIn) {
        // Each localised paragraph is wrapped to 200 pixels with the client font, with its
        // formatting prefix included in the wrapped string; the empty strings add blank separator
        // lines.
        FontRenderer fr = Minecraft.func_71410_x().field_71466_p;
        int maxW = 200;
        for (String line : fr.func_78271_c(TextFormatting.GRAY + "" + TextFormatting.ITALIC +
                I18n.func_135052_a("item.parasiticbeast.adaptation_codex.tooltip"), maxW)) {
            tooltip.add(line);
        }
        tooltip.add("");
        for (String line : fr.func_78271_c(TextFormatting.GRAY +
                I18n.func_135052_a("item.parasiticbeast.adaptation_codex.tooltip.usage"), maxW)) {
            tooltip.add(line);
        }
        tooltip.add("");
        // The soulbind lines from ISoulbindable always come last.
        addSoulbindTooltip(stack, tooltip);
    }

    @SideOnly(Side.CLIENT)
    private void openGui(EntityPlayer player) {
        // Opens the screen directly on the local client, with no request to the server.
        Minecraft.func_71410_x().func_147108_a(new GuiAdaptationCodex(player));
    }

    @SideOnly(Side.CLIENT)
    private void sendDeniedMessage(EntityPlayer player) {
        player.func_145747_a(new TextComponentString(TextFormatting.RED +
                I18n.func_135052_a("item.parasiticbeast.adaptation_codex.denied")));
    }

}
