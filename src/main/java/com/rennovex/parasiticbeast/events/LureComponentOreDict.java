package com.rennovex.parasiticbeast.events;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.oredict.OreDictionary;

/**
 * Registers SRP's 6 Lure Component variants (srparasites:lurecomponent1-6) in the
 * OreDictionary under a dedicated tag (`srpLureComponentAny`), so any of them satisfies
 * a recipe ingredient that accepts "any one of the 6 types". Variants that are not
 * registered are skipped.
 */
public class LureComponentOreDict {

    public static final String ORE_DICT_NAME = "srpLureComponentAny";

    public static void registerOreDictEntries() {
        // Covers variants 1 to 6 inclusive.
        for (int i = 1; i <= 6; i++) {
            ResourceLocation registryName = new ResourceLocation("srparasites", "lurecomponent" + i);
            Item item = Item.field_150901_e.func_82594_a(registryName);
            // A variant missing from the item registry is skipped, so the tag may hold fewer than
            // six items.
            if (item != null) {
                OreDictionary.registerOre(ORE_DICT_NAME, new ItemStack(item));
            }
        }
    }
}
