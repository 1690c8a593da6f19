/*
 * On the client, this changes the result of LayerArmorBase.getArmorResource after it returns. When
 * parasiticbeast is loaded and the result equals one of the two srparasites sentient layer
 * textures, the matching parasiticbeast texture replaces it. The texture is chosen by the stack's
 * "parasiticbeast_skin_variant" NBT string. require = 0 lets loading go on even if the injection
 * point is not found.
 */
package com.rennovex.sentientprotection.mixin;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.renderer.entity.layers.LayerArmorBase;
import net.minecraft.entity.Entity;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.common.Loader;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(LayerArmorBase.class)
public class MixinLayerArmorBaseSentientTexture
{
    private static final ResourceLocation SENTIENT_LAYER_1 =
            new ResourceLocation("srparasites", "textures/models/armor/sentients_layer_1.png");
    private static final ResourceLocation SENTIENT_LAYER_2 =
            new ResourceLocation("srparasites", "textures/models/armor/sentients_layer_2.png");

    /**
     * These maps are keyed by variant name. The "" key is the fallback that every getOrDefault
     * below relies on, so it must stay present.
     */
    private static final Map<String, ResourceLocation> LAYER_1_VARIANTS = new HashMap<>();
    private static final Map<String, ResourceLocation> LAYER_2_VARIANTS = new HashMap<>();

    static {
        // Normal / fallback texture.
        LAYER_1_VARIANTS.put("", layer1(""));
        // The "" key maps to the path with no suffix.
        LAYER_2_VARIANTS.put("", layer2(""));
        // Skin variants use recolored textures.
        for (String variant : new String[]{"virulent", "breaching", "berserk", "enflamed"})
        {
            // The key has no underscore but the suffix does: "virulent" maps to
            // parasiticbeast:textures/models/armor/sentients_layer_1_virulent.png.
            LAYER_1_VARIANTS.put(variant, layer1("_" + variant));
            LAYER_2_VARIANTS.put(variant, layer2("_" + variant));
        }
    }

    private static ResourceLocation layer1(String suffix)
    {
        return new ResourceLocation("parasiticbeast",
                "textures/models/armor/sentients_layer_1" + suffix + ".png");
    }

    private static ResourceLocation layer2(String suffix)
    {
        return new ResourceLocation("parasiticbeast",
                "textures/models/armor/sentients_layer_2" + suffix + ".png");
    }

    @Inject(method = "getArmorResource", at = @At("RETURN"), cancellable = true, require = 0)
    private void onGetArmorResource(Entity entity, ItemStack stack, EntityEquipmentSlot slot, String type,
                                    CallbackInfoReturnable<ResourceLocation> cir)
    {
        if (!Loader.isModLoaded("parasiticbeast"))
        {
            return;
        }

        // A null result is passed through unchanged.
        ResourceLocation original = cir.getReturnValue();
        if (original == null)
        {
            return;
        }

        String variant = "";
        // With no tag, or no variant key, variant stays "" and the plain fallback texture is used.
        NBTTagCompound tag = stack.func_77978_p();
        if (tag != null && tag.func_74764_b("parasiticbeast_skin_variant"))
        {
            variant = tag.func_74779_i("parasiticbeast_skin_variant");
        }

        // The whole location must be equal; any other texture is returned unchanged. An unknown
        // variant string also falls back to the "" entry.
        if (original.equals(SENTIENT_LAYER_1))
        {
            cir.setReturnValue(LAYER_1_VARIANTS.getOrDefault(variant, LAYER_1_VARIANTS.get("")));
        }
        else if (original.equals(SENTIENT_LAYER_2))
        {
            cir.setReturnValue(LAYER_2_VARIANTS.getOrDefault(variant, LAYER_2_VARIANTS.get("")));
        }
    }
}
