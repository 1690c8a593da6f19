/*
 * Supplies the anvil result for a flaming tentacle with a burning core: a copy of the tentacle
 * with the eternal-flame flag set in its tag, costing one level and one core.
 */
package com.rennovex.parasiticbeast.events;

import com.rennovex.parasiticbeast.items.ItemMorphedFlamingTentacle;
import com.rennovex.parasiticbeast.items.ModItems;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraftforge.event.AnvilUpdateEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

/**
 * Anvil: a Morphed Flaming Tentacle (left) infused with a Burning Core (right)
 * becomes an eternal-flame tentacle that no longer loses durability.
 */
public class AnvilCoreInfusionHandler {

    @SubscribeEvent
    public void onAnvilUpdate(AnvilUpdateEvent event) {
        ItemStack left = event.getLeft();
        ItemStack right = event.getRight();
        if (left.func_190926_b() || !(left.func_77973_b() instanceof ItemMorphedFlamingTentacle))
            return;
        // Tentacles that already carry the flag are skipped, so the anvil offers no result and a
        // core cannot be spent on them again.
        if (ItemMorphedFlamingTentacle.isEternalFlame(left))
            return;
        if (right.func_190926_b() || right.func_77973_b() != ModItems.BURNING_CORE)
            return;

        // The output is a copy, so the input stack stays unchanged until the player takes the
        // result.
        ItemStack output = left.func_77946_l();
        // A stack without a tag returns null from getTagCompound, so a tag is attached before the
        // flag is written.
        if (!output.func_77942_o()) {
            output.func_77982_d(new NBTTagCompound());
        }
        output.func_77978_p().func_74757_a(ItemMorphedFlamingTentacle.ETERNAL_FLAME_KEY, true);

        event.setOutput(output);
        event.setCost(1);
        // A material cost of 1 consumes a single core from the right stack, even when more are
        // stacked there.
        event.setMaterialCost(1);
    }
}
