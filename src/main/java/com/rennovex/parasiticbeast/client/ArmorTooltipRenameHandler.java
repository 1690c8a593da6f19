/*
 * Replaces the first tooltip line of eight armor items from the srparasites namespace with a gold
 * name taken from a fixed table keyed by full registry name.
 */
package com.rennovex.parasiticbeast.client;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.text.TextFormatting;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

public class ArmorTooltipRenameHandler {

    private static final Map<String, String> RENAMES = new HashMap<>();

    static {
        RENAMES.put("srparasites:armor_helm", "Parasite Head");
        RENAMES.put("srparasites:armor_chest", "Parasite Torso");
        RENAMES.put("srparasites:armor_pants", "Parasite Legs");
        RENAMES.put("srparasites:armor_boots", "Parasite Feet");
        RENAMES.put("srparasites:armor_helm_sentient", "Parasitic Beast Head");
        RENAMES.put("srparasites:armor_chest_sentient", "Parasitic Beast Torso");
        RENAMES.put("srparasites:armor_pants_sentient", "Parasitic Beast Legs");
        RENAMES.put("srparasites:armor_boots_sentient", "Parasitic Beast Feet");
    }

    @SubscribeEvent
    public void onTooltip(ItemTooltipEvent event) {
        ItemStack stack = event.getItemStack();
        if (stack.func_190926_b()) return;

        Item item = stack.func_77973_b();
        if (item.getRegistryName() == null) return;

        // The key is the full namespace:path string. For srparasites:armor_helm the first line
        // becomes GOLD + "Parasite Head", and any item not in the table keeps its tooltip.
        String rename = RENAMES.get(item.getRegistryName().toString());
        if (rename == null) return;

        List<String> tooltip = event.getToolTip();
        if (tooltip.isEmpty()) return;

        // Only the first line is replaced; every later tooltip line stays as it was.
        tooltip.set(0, TextFormatting.GOLD + rename);
    }
}
