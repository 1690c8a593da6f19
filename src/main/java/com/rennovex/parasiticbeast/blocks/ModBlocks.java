/*
 * Registers the liquid purifier through Forge's registry events for the mod id parasiticbeast. The
 * block handler adds the block and its tile entity class, and the item handler adds a matching
 * item with extra tooltip lines. On the client, the model handler adds the item's inventory model.
 * All three handlers use the one static LIQUID_PURIFIER instance, so the item and the model refer
 * to the same block object that went into the block registry.
 */
package com.rennovex.parasiticbeast.blocks;

import com.rennovex.parasiticbeast.tileentities.TileEntityLiquidPurifier;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.client.resources.I18n;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.World;
import net.minecraftforge.client.event.ModelRegistryEvent;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.registry.GameRegistry;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

@Mod.EventBusSubscriber(modid = "parasiticbeast")
public class ModBlocks {

    /**
     * Created once when the class loads; every handler below refers to this same instance.
     */
    public static final BlockLiquidPurifier LIQUID_PURIFIER = new BlockLiquidPurifier();

    @SubscribeEvent
    public static void registerBlocks(RegistryEvent.Register<Block> event) {
        event.getRegistry().register(LIQUID_PURIFIER);

        // The tile entity class is registered under parasiticbeast:liquid_purifier, the same id
        // used for the item's model location.
        GameRegistry.registerTileEntity(
                TileEntityLiquidPurifier.class,
                new ResourceLocation("parasiticbeast", "liquid_purifier")
        );
    }

    @SubscribeEvent
    public static void registerItemBlocks(RegistryEvent.Register<Item> event) {
        event.getRegistry().register(
                new ItemBlock(LIQUID_PURIFIER) {
                    @SideOnly(Side.CLIENT)
                    @Override
                    public void func_77624_a(ItemStack stack, @Nullable World worldIn, List<String> tooltip, ITooltipFlag flagIn) {
                        super.func_77624_a(stack, worldIn, tooltip, flagIn);
                        FontRenderer font = Minecraft.func_71410_x().field_71466_p;
                        String flavor = I18n.func_135052_a("tile.parasiticbeast.liquid_purifier.desc");
                        // The localized description is prefixed with gray and italic codes and
                        // passed to func_78271_c with 200. Each string that call returns is added
                        // as a separate tooltip line.
                        for (String line : font.func_78271_c(TextFormatting.GRAY + "" + TextFormatting.ITALIC + flavor, 200)) {
                            tooltip.add(line);
                        }
                    }
                }
                        .setRegistryName(LIQUID_PURIFIER.getRegistryName())
                        .func_77655_b("parasiticbeast.liquid_purifier")
                        .func_77637_a(CreativeTabs.field_78035_l)
        );
    }

    @SubscribeEvent
    @SideOnly(Side.CLIENT)
    public static void registerModels(ModelRegistryEvent event) {
        ModelLoader.setCustomModelResourceLocation(
                Item.func_150898_a(LIQUID_PURIFIER), 0,
                new ModelResourceLocation("parasiticbeast:liquid_purifier", "inventory")
        );
    }
}
