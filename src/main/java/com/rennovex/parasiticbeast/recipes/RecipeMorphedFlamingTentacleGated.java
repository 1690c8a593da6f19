/*
 * Shaped 3x3 recipe for MORPHED_FLAMING_TENTACLE. When field_72995_K is false, it also requires
 * the crafting player to have completed the birth_of_an_infected_phoenix advancement. The player
 * is found by reflection: the owning container is read from the InventoryCrafting, then the first
 * EntityPlayerMP among that container's listeners is taken. A broken link anywhere in that chain,
 * from a failed field lookup to an unknown advancement, makes the gate refuse the match.
 */
package com.rennovex.parasiticbeast.recipes;

import com.rennovex.parasiticbeast.items.ModItems;

import java.lang.reflect.Field;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementManager;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.Ingredient;
import net.minecraft.item.crafting.ShapedRecipes;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;

public class RecipeMorphedFlamingTentacleGated
extends ShapedRecipes {
    private static final ResourceLocation PHOENIX = new ResourceLocation("parasiticbeast", "birth_of_an_infected_phoenix");
    /**
     * Both reflection handles are resolved on first use and reused on later calls.
     */
    private static Field eventHandlerField;
    private static Field listenersField;

    public RecipeMorphedFlamingTentacleGated() {
        // The empty group string and the 3 by 3 size describe the layout that buildIngredients
        // builds.
        super("", 3, 3, RecipeMorphedFlamingTentacleGated.buildIngredients(), new ItemStack(ModItems.MORPHED_FLAMING_TENTACLE));
        this.setRegistryName("parasiticbeast", "morphed_flaming_tentacle");
    }

    private static NonNullList<Ingredient> buildIngredients() {
        Ingredient tissue = Ingredient.func_193367_a(ModItems.PARASITE_TISSUE);
        Ingredient enflamed = Ingredient.func_193367_a(ModItems.ENFLAMED_TISSUE);
        Ingredient none = Ingredient.field_193370_a;
        // The list is read row by row, three wide. The top row has ENFLAMED_TISSUE in the middle,
        // the middle row is PARASITE_TISSUE then two ENFLAMED_TISSUE, and the bottom row is all
        // none.
        NonNullList<Ingredient> ingredients = NonNullList.func_191196_a();
        ingredients.add(none);
        ingredients.add(enflamed);
        ingredients.add(none);
        ingredients.add(tissue);
        ingredients.add(enflamed);
        ingredients.add(enflamed);
        ingredients.add(none);
        ingredients.add(none);
        ingredients.add(none);
        return ingredients;
    }

    @Override
    public boolean func_77569_a(InventoryCrafting inv, World worldIn) {
        // When field_72995_K is true the gate is skipped and the shape alone decides. Otherwise a
        // failed advancement check returns false before the shape is tested.
        if (!worldIn.field_72995_K && !this.craftingPlayerHasPhoenix(inv)) {
            return false;
        }
        return super.func_77569_a(inv, worldIn);
    }

    private boolean craftingPlayerHasPhoenix(InventoryCrafting inv) {
        EntityPlayerMP player = RecipeMorphedFlamingTentacleGated.getCraftingPlayer(inv);
        if (player == null) {
            return false;
        }
        MinecraftServer server = player.field_71133_b;
        if (server == null) {
            return false;
        }
        AdvancementManager manager = server.func_191949_aK();
        // If the server does not have this advancement loaded, the lookup yields null and crafting
        // is refused.
        Advancement adv = manager.func_192778_a(PHOENIX);
        if (adv == null) {
            return false;
        }
        AdvancementProgress progress = player.func_192039_O().func_192747_a(adv);
        return progress.func_192105_a();
    }

    // Finds the first server player listening on the container that owns the crafting grid
    private static EntityPlayerMP getCraftingPlayer(InventoryCrafting inv) {
        try {
            Object listenersObj;
            if (eventHandlerField == null) {
                Field f = findField(InventoryCrafting.class, "field_70465_c", "eventHandler");
                f.setAccessible(true);
                eventHandlerField = f;
            }
            Object handler = eventHandlerField.get(inv);
            if (!(handler instanceof Container)) {
                return null;
            }
            Container container = (Container)handler;
            if (listenersField == null) {
                Field f = findField(Container.class, "field_75149_d", "listeners");
                f.setAccessible(true);
                listenersField = f;
            }
            if (!((listenersObj = listenersField.get(container)) instanceof Iterable)) {
                return null;
            }
            // Only the first server player is used, so when several players watch the same
            // container, only that player's progress counts.
            for (Object listener : (Iterable<?>)listenersObj) {
                if (!(listener instanceof EntityPlayerMP)) continue;
                return (EntityPlayerMP)listener;
            }
            return null;
        }
        catch (ReflectiveOperationException e) {
            return null;
        }
    }

    // The game's fields carry their SRG names; a deobfuscated one the readable names.
    private static Field findField(Class<?> owner, String srgName, String mcpName) throws NoSuchFieldException {
        try {
            return owner.getDeclaredField(srgName);
        } catch (NoSuchFieldException e) {
            return owner.getDeclaredField(mcpName);
        }
    }
}
