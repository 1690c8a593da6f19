/*
 * Exercises three right-click item behaviours on server players created per test: eating the
 * assimilated slider, applying a Beast skin to worn armour, and using Enflamed Tissue from the
 * main hand to repair a tentacle in the off hand. Each test prepares held items and player state,
 * fires one use and checks the counts, tags, health or damage it should change.
 */
package com.rennovex.parasiticbeast.items;

import static org.junit.jupiter.api.Assertions.*;

import com.rennovex.parasiticbeast.GameTest;
import com.rennovex.parasiticbeast.events.TentacleTissueRepairHandler;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;

import org.junit.jupiter.api.Test;

/** J07 the slider's heal, J11 Beast skins, J16 Enflamed Tissue repairing the Flaming Tentacle. */
class ItemUseTest extends GameTest {

    @Test
    void sliderEatenOnAFullStomachHealsNine() {
        EntityPlayerMP player = newPlayer();
        // Health starts at 5 and ends at 14, so the slider heals 9.
        player.func_70606_j(5);
        player.setHeldItem(EnumHand.MAIN_HAND, new ItemStack(ModItems.ASSIMILATED_SLIDER));
        // A full food bar refuses the slider; setting the food level to 0 lets the second use
        // start eating.
        assertEquals(EnumActionResult.FAIL, player.rightClickItem(EnumHand.MAIN_HAND), "not eaten at a full food bar");
        player.func_71024_bL().func_75114_a(0);
        player.rightClickItem(EnumHand.MAIN_HAND);
        // 32 living ticks finish eating, after which the food level is 18.
        for (int i = 0; i < 32; i++) player.func_70071_h_();
        assertEquals(18, player.func_71024_bL().func_75116_a());
        assertEquals(14, player.func_110143_aJ(), 1e-4);
    }

    @Test
    void skinTagsTheWornBeastSetAndIsUsedUp() {
        EntityPlayerMP beast = newPlayer();
        // A transformed wearer: every armour piece gets the virulent variant tag and one of the
        // two skins is used.
        wearSet(beast, true);
        beast.setHeldItem(EnumHand.MAIN_HAND, new ItemStack(ModItems.VIRULENT_SKIN, 2));
        beast.rightClickItem(EnumHand.MAIN_HAND);
        for (ItemStack piece : beast.field_71071_by.field_70460_b) {
            assertEquals("virulent", piece.func_77978_p().func_74779_i("parasiticbeast_skin_variant"));
        }
        assertEquals(1, beast.func_184614_ca().func_190916_E());

        EntityPlayerMP untransformed = newPlayer();
        // An untransformed wearer keeps both skins, the head piece gets no tag and the first chat
        // line explains why.
        wearSet(untransformed, false);
        untransformed.setHeldItem(EnumHand.MAIN_HAND, new ItemStack(ModItems.VIRULENT_SKIN, 2));
        untransformed.rightClickItem(EnumHand.MAIN_HAND);
        assertEquals(2, untransformed.func_184614_ca().func_190916_E());
        assertNull(untransformed.func_184582_a(EntityEquipmentSlot.HEAD).func_77978_p());
        assertTrue(untransformed.chat.get(0).getUnformattedText().contains("You must be transformed"));
    }

    @Test
    void enflamedTissueInHandRepairsTheOffHandTentacle() {
        EntityPlayerMP player = newPlayer();
        ItemStack tentacle = new ItemStack(ModItems.MORPHED_FLAMING_TENTACLE);
        tentacle.func_77964_b(700);
        player.setHeldItem(EnumHand.OFF_HAND, tentacle);
        player.setHeldItem(EnumHand.MAIN_HAND, new ItemStack(ModItems.ENFLAMED_TISSUE, 2));
        assertEquals(EnumActionResult.SUCCESS, player.rightClickItem(EnumHand.MAIN_HAND));
        // 700 minus REPAIR_AMOUNT clamped at zero, so the check holds for any REPAIR_AMOUNT, and
        // one of the two tissue is used.
        assertEquals(Math.max(0, 700 - TentacleTissueRepairHandler.REPAIR_AMOUNT), tentacle.func_77952_i());
        assertEquals(1, player.func_184614_ca().func_190916_E());
    }
}
