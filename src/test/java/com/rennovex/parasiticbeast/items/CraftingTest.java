/*
 * Checks the mod's registered crafting recipes by filling InventoryCrafting grids and asking
 * CraftingManager for the result in the test world. Each grid is owned by a throwaway Container,
 * and the gated recipe's test adds a player to it as a listener so the recipe can tell who is
 * crafting. Several assertions also inspect what is left in the grid afterwards, because some
 * recipes return, wear or keep ingredients. Tool stacks carry a float "BreakingLevel" tag, and the
 * tests check how the parts' levels combine.
 */
package com.rennovex.parasiticbeast.items;

import static org.junit.jupiter.api.Assertions.*;

import com.rennovex.parasiticbeast.GameTest;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Items;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.CraftingManager;
import net.minecraft.nbt.NBTTagCompound;

import org.junit.jupiter.api.Test;

/** J04 custom recipes, J05 the gated Flaming Tentacle recipe, J06 the restore recipe: grids crafted with the registered recipes. */
class CraftingTest extends GameTest {

    /** A crafting table's container (the listeners are the players using it). */
    private static Container table() {
        // The usability check always returns true; the container exists only to own a grid and,
        // where one is added, its listeners.
        return new Container() {
            @Override public boolean func_75145_c(EntityPlayer player) { return true; }
        };
    }

    /**
     * Fills a size-by-size grid in row-major order. Null entries are skipped and stay empty, and
     * fewer entries than size * size leave the rest empty; for example size 2 with a null followed
     * by two items puts them at indices 1 and 2, top right and bottom left.
     */
    private static InventoryCrafting grid(Container table, int size, ItemStack... slots) {
        InventoryCrafting grid = new InventoryCrafting(table, size, size);
        for (int i = 0; i < slots.length; i++) if (slots[i] != null) grid.func_70299_a(i, slots[i]);
        return grid;
    }

    /**
     * The results show this call can also change the grid's stacks: bread is consumed, the knife
     * is worn and leftover tissue stays.
     */
    private static ItemStack craft(InventoryCrafting grid) {
        return CraftingManager.craft(grid, world());
    }

    /**
     * Builds a fresh table on each call, so no player is listening and gated recipes cannot match.
     */
    private static ItemStack craft(int size, ItemStack... slots) {
        return craft(grid(table(), size, slots));
    }

    /**
     * An undamaged single tool with a new compound tag holding BreakingLevel as a float.
     */
    private static ItemStack tool(Item item, float breakingLevel) {
        ItemStack stack = new ItemStack(item);
        stack.func_77982_d(new NBTTagCompound());
        stack.func_77978_p().func_74776_a("BreakingLevel", breakingLevel);
        return stack;
    }

    private static float breakingLevel(ItemStack stack) {
        return stack.func_77978_p().func_74760_g("BreakingLevel");
    }

    @Test
    void customRecipesMatchTheirGrids() {
        ItemStack bun = new ItemStack(ModItems.BUN);
        assertSame(ModItems.KNIFE, craft(2, null, new ItemStack(Items.field_151042_j), new ItemStack(Items.field_151055_y)).func_77973_b());
        // The two buns sit at the top middle and bottom right of a 3x3 grid with the flesh in the
        // centre, and the empty slots must stay empty for the shape to match.
        assertSame(ModItems.ASSIMILATED_SLIDER, craft(3, null, bun, null, null, stack("srparasites:assimilated_flesh"), null, null, bun.func_77946_l()).func_77973_b());

        // Bread and knife give 4 buns, the bread slot empties and the knife stays in place with
        // damage 1.
        InventoryCrafting breadAndKnife = grid(table(), 2, new ItemStack(Items.field_151025_P), new ItemStack(ModItems.KNIFE));
        ItemStack buns = craft(breadAndKnife);
        assertSame(ModItems.BUN, buns.func_77973_b());
        assertEquals(4, buns.func_190916_E());
        assertTrue(breadAndKnife.func_70301_a(0).func_190926_b());
        assertSame(ModItems.KNIFE, breadAndKnife.func_70301_a(1).func_77973_b());
        assertEquals(1, breadAndKnife.func_70301_a(1).func_77952_i(), "the knife comes back one use worn");

        // Parts at levels 10, 8 and 6 give a paxel at 8, their mean (24 / 3); adding a hoe at 12
        // gives a phaxel at 9 (36 / 4); a paxel at 20 with a hoe at 10 gives 15.
        ItemStack paxel = craft(3, tool(ModItems.PHAXEL_PICKAXE, 10), tool(ModItems.PHAXEL_AXE, 8), tool(ModItems.PHAXEL_SHOVEL, 6));
        assertSame(ModItems.PAXEL, paxel.func_77973_b());
        assertEquals(8, breakingLevel(paxel), 1e-4);
        ItemStack phaxel = craft(3, tool(ModItems.PHAXEL_PICKAXE, 10), tool(ModItems.PHAXEL_AXE, 8), tool(ModItems.PHAXEL_SHOVEL, 6), tool(ModItems.PHAXEL_HOE, 12));
        assertSame(ModItems.PHAXEL, phaxel.func_77973_b());
        assertEquals(9, breakingLevel(phaxel), 1e-4);
        ItemStack fromPaxel = craft(2, tool(ModItems.PAXEL, 20), tool(ModItems.PHAXEL_HOE, 10));
        assertSame(ModItems.PHAXEL, fromPaxel.func_77973_b());
        assertEquals(15, breakingLevel(fromPaxel), 1e-4);

        // A part with damage 1, or an extra stick in the grid, makes the result empty, so parts
        // must be exact and undamaged.
        ItemStack damaged = tool(ModItems.PHAXEL_PICKAXE, 10);
        damaged.func_77964_b(1);
        assertTrue(craft(3, damaged, tool(ModItems.PHAXEL_AXE, 8), tool(ModItems.PHAXEL_SHOVEL, 6)).func_190926_b(), "damaged part");
        assertTrue(craft(3, tool(ModItems.PHAXEL_PICKAXE, 10), tool(ModItems.PHAXEL_AXE, 8), tool(ModItems.PHAXEL_SHOVEL, 6),
                new ItemStack(Items.field_151055_y)).func_190926_b(), "extra item");
    }

    /**
     * Top middle enflamed tissue, then a middle row of parasite tissue and two enflamed tissue; it
     * is built on the given table so the recipe sees that table's listeners.
     */
    private static InventoryCrafting flamingTentaclePattern(Container table) {
        return grid(table, 3, null, new ItemStack(ModItems.ENFLAMED_TISSUE), null,
                new ItemStack(ModItems.PARASITE_TISSUE), new ItemStack(ModItems.ENFLAMED_TISSUE), new ItemStack(ModItems.ENFLAMED_TISSUE));
    }

    @Test
    void gatedFlamingTentacleNeedsThePhoenixAdvancement() {
        // The same pattern crafts nothing until the listening player holds the advancement, then
        // yields the tentacle.
        EntityPlayerMP player = newPlayer();
        Container table = table();
        table.addListener(player);
        assertTrue(craft(flamingTentaclePattern(table)).func_190926_b());
        grant(player, "birth_of_an_infected_phoenix");
        assertSame(ModItems.MORPHED_FLAMING_TENTACLE, craft(flamingTentaclePattern(table)).func_77973_b());
    }

    @Test
    void restoreRecipeRepairsTheTentacleAndReturnsUnusedTissue() {
        // Per the assertion message, 1200 damage takes 3 tissue, so 2 of the 5 stay in slot 2, the
        // tentacle slot empties and the result has no damage.
        ItemStack tentacle = new ItemStack(ModItems.MORPHED_FLAMING_TENTACLE);
        tentacle.func_77964_b(1200);
        InventoryCrafting grid = grid(table(), 3, tentacle, null, new ItemStack(ModItems.ENFLAMED_TISSUE, 5));
        ItemStack restored = craft(grid);
        assertSame(ModItems.MORPHED_FLAMING_TENTACLE, restored.func_77973_b());
        assertEquals(0, restored.func_77952_i());
        assertTrue(grid.func_70301_a(0).func_190926_b());
        assertEquals(2, grid.func_70301_a(2).func_190916_E(), "3 of 5 tissue repair 1200 damage, 2 stay");

        tentacle = new ItemStack(ModItems.MORPHED_FLAMING_TENTACLE);
        tentacle.func_77964_b(1200);
        // With 64 tissue in each of two slots, slot 1 stays at 64 and slot 2 ends at 61, so the
        // 125 leftover tissue never form a stack over 64.
        grid = grid(table(), 3, tentacle, new ItemStack(ModItems.ENFLAMED_TISSUE, 64), new ItemStack(ModItems.ENFLAMED_TISSUE, 64));
        craft(grid);
        assertEquals(64, grid.func_70301_a(1).func_190916_E(), "no stack beyond a full one");
        assertEquals(61, grid.func_70301_a(2).func_190916_E(), "3 of 128 used, 125 stay");
    }
}
