/*
 * On the client, this swaps the inventory models of four srparasites items for models and textures
 * in the parasiticbeast namespace. Each Piece holds the target key and the replacement locations,
 * and PIECES lists the four. Order matters: the stitch-pre handler passes each replacement texture
 * to the atlas's func_174942_a, so those sprites exist when onModelBake later bakes the
 * replacement models. onModelBake checks each target with func_82594_a, bakes the replacement, and
 * hands it to func_82595_a under the target key. Both handlers return at once if srparasites is
 * not loaded.
 */
package com.rennovex.sentientprotection.events;

import java.util.Arrays;
import java.util.List;
import java.util.function.Function;

import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.event.ModelBakeEvent;
import net.minecraftforge.client.event.TextureStitchEvent;
import net.minecraftforge.client.model.IModel;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.client.model.ModelLoaderRegistry;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class SentientHelmIconOverride
{
    private static final Logger LOGGER = LogManager.getLogger("ParasiticBeast-SentientIcons");

    private static final class Piece
    {
        final ModelResourceLocation target;
        final ResourceLocation replacementModel;
        final ResourceLocation replacementTexture;

        /**
         * Example: "armor_helm_sentient", "armor_helm_sentient_icon", "armor_helm_sentient" give
         * target srparasites:armor_helm_sentient#inventory, model
         * parasiticbeast:item/armor_helm_sentient_icon and texture
         * parasiticbeast:items/armor_helm_sentient. Models sit under item/, textures under items/.
         */
        Piece(String itemName, String iconModelName, String iconTextureName)
        {
            this.target = new ModelResourceLocation(
                    new ResourceLocation("srparasites", itemName), "inventory");
            this.replacementModel = new ResourceLocation(
                    "parasiticbeast", "item/" + iconModelName);
            this.replacementTexture = new ResourceLocation(
                    "parasiticbeast", "items/" + iconTextureName);
        }
    }

    /**
     * This list is fixed-size, and both handlers go through it in this order.
     */
    private static final List<Piece> PIECES = Arrays.asList(
            new Piece("armor_helm_sentient", "armor_helm_sentient_icon", "armor_helm_sentient"),
            new Piece("armor_chest_sentient", "armor_chest_sentient_icon", "armor_chest_sentient"),
            new Piece("armor_pants_sentient", "armor_pants_sentient_icon", "armor_pants_sentient"),
            new Piece("armor_boots_sentient", "armor_boots_sentient_icon", "armor_boots_sentient")
    );

    @SubscribeEvent
    public void onTextureStitchPre(TextureStitchEvent.Pre event)
    {
        if (!Loader.isModLoaded("srparasites")) {
            return;
        }
        for (Piece piece : PIECES) {
            event.getMap().func_174942_a(piece.replacementTexture);
        }
    }

    @SubscribeEvent
    public void onModelBake(ModelBakeEvent event)
    {
        if (!Loader.isModLoaded("srparasites")) {
            return;
        }

        for (Piece piece : PIECES) {
            // A missing target is only logged and skipped, so the rest of the pieces are still
            // processed.
            if (event.getModelRegistry().func_82594_a(piece.target) == null) {
                LOGGER.warn("Could not find SRP's icon model at {}. Registered keys containing '{}':",
                        piece.target, piece.target.func_110623_a());
                boolean foundAny = false;
                // This scan goes over every registry key and logs those whose string contains the
                // target's path. It is for diagnosis only and changes no models.
                for (ModelResourceLocation key : event.getModelRegistry().func_148742_b()) {
                    if (key.toString().contains(piece.target.func_110623_a())) {
                        LOGGER.warn("  -> {}", key);
                        foundAny = true;
                    }
                }
                if (!foundAny) {
                    LOGGER.warn("  (none found \u2014 item id may differ, or SRP registers it very differently)");
                }
                continue;
            }

            // Each piece has its own try, so one bad model leaves that item's existing model in
            // place without stopping the others.
            try {
                IModel model = ModelLoaderRegistry.getModel(piece.replacementModel);
                Function<ResourceLocation, TextureAtlasSprite> textureGetter = ModelLoader.defaultTextureGetter();
                // The model is baked in its default state with vertex format field_176599_b and
                // ModelLoader's default texture getter. The getter finds the sprites that
                // onTextureStitchPre added.
                event.getModelRegistry().func_82595_a(piece.target,
                        model.bake(model.getDefaultState(), DefaultVertexFormats.field_176599_b, textureGetter));
                LOGGER.info("Sentient armor icon override applied successfully to {}.", piece.target);
            } catch (Exception e) {
                LOGGER.warn("Failed to override the sentient icon for " + piece.target
                        + "; falling back to SRP's default icon.", e);
            }
        }
    }
}
