// Stand-in for Minecraft Forge 1.12.2: net.minecraftforge.oredict.OreDictionary (plain working replacement, see README).
package net.minecraftforge.oredict;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;

/** Named groups of interchangeable item stacks. */
public class OreDictionary {
    private static final Map<String, NonNullList<ItemStack>> ORES = new LinkedHashMap<>();

    public static synchronized void registerOre(String name, ItemStack ore) {
        // Empty stacks are added here; Forge refuses them.
        getOres(name).add(ore.func_77946_l());
    }

    /** The stacks registered under the name (an empty list when none). */
    public static synchronized NonNullList<ItemStack> getOres(String name) {
        return ORES.computeIfAbsent(name, k -> NonNullList.func_191196_a());
    }
}
