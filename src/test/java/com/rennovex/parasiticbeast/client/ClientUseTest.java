/*
 * Exercises two item uses by the client player in a scene set up through withClientsPlayer. The
 * Adaptation Codex opens its screen only when all four Living pieces are worn, and it lists each
 * damage type with the percentages built from the pieces' learned points. The charging tentacles
 * are drawn in the draw pose only while they are in use, and only in the hand that is using them.
 * Equipment is set on the server player and synced with a client tick before the client player
 * acts.
 */
package com.rennovex.parasiticbeast.client;

import static org.junit.jupiter.api.Assertions.*;

import com.rennovex.parasiticbeast.GameTest;
import com.rennovex.parasiticbeast.client.gui.GuiAdaptationCodex;
import com.rennovex.parasiticbeast.items.ModItems;

import java.util.List;

import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.renderer.ItemRenderer;
import net.minecraft.client.renderer.block.model.ItemCameraTransforms.TransformType;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;

import org.junit.jupiter.api.Test;

/** J12 Adaptation Codex and J53 the draw pose of the charging tentacles, as the client player uses them. */
class ClientUseTest extends GameTest {

    /** A piece of the Living set that has adapted to one damage type. */
    private static ItemStack adapted(String piece, String type, int points) {
        // Builds a Living armour piece from its id and replaces the stack's tag with the learned
        // points for the given type.
        ItemStack stack = stack("srparasites:armor_" + piece);
        stack.func_77982_d(learned(type, points));
        return stack;
    }

    @Test
    void codexOpensInTheFullSetAndListsWhatItsPiecesAdaptedTo() {
        EntityPlayerSP client = mc().field_71439_g;
        withClientsPlayer(-44000.5, 0.5, p -> {
            p.setHeldItem(EnumHand.MAIN_HAND, new ItemStack(ModItems.ADAPTATION_CODEX));
            p.func_184201_a(EntityEquipmentSlot.HEAD, stack("srparasites:armor_helm"));
            mc().runTick();
            client.rightClickItem(EnumHand.MAIN_HAND);
            // At this point only the helm is worn, so right-clicking opens no screen.
            assertNull(mc().field_71462_r, "one piece: the gate wants the full set before the codex opens");

            // The chest and legs both learn inFire and the boots learn fall, while the helm learns
            // nothing; the codex adds up points across the pieces.
            p.func_184201_a(EntityEquipmentSlot.CHEST, adapted("chest", "inFire", 8));
            p.func_184201_a(EntityEquipmentSlot.LEGS, adapted("pants", "inFire", 50));
            p.func_184201_a(EntityEquipmentSlot.FEET, adapted("boots", "fall", 4));
            mc().runTick();
            client.rightClickItem(EnumHand.MAIN_HAND);
            assertInstanceOf(GuiAdaptationCodex.class, mc().field_71462_r);
            List<String> drawn = mc().field_71466_p.drawnStrings;
            int before = drawn.size();
            mc().drawScreen(0, 0, 0);
            // Only the strings from this draw are kept, since the shared list also holds earlier
            // output.
            drawn = drawn.subList(before, drawn.size());
            // Worked value: 8 + min(50, 40) = 48 points, and 48 × 0.6125% = 29.40%. For the fall
            // line, 4 × 0.6125% = 2.45%.
            assertTrue(drawn.contains("inFire: 29.40%"), "8 and 50 points, the 50 capped at 40, 0.6125% each: " + drawn);
            assertTrue(drawn.contains("fall: 2.45%"), drawn.toString());
        });
    }

    @Test
    void chargingTentaclesAreDrawnInTheirDrawPose() {
        EntityPlayerSP client = mc().field_71439_g;
        ItemRenderer items = mc().func_175597_ag();
        withClientsPlayer(-44100.5, 0.5, p -> {
            wearSet(p, false);
            for (Item tentacle : new Item[] { ModItems.MORPHED_SEEKING_TENTACLE, ModItems.MORPHED_FLAMING_TENTACLE }) {
                p.setHeldItem(EnumHand.MAIN_HAND, new ItemStack(tentacle));
                // The same tentacle is held in both hands so the test can check that only the hand
                // in use is posed.
                p.setHeldItem(EnumHand.OFF_HAND, new ItemStack(tentacle));
                mc().runTick();
                assertFalse(mc().renderHand(EnumHand.MAIN_HAND, 0), "not in use: drawn the usual way");
                client.rightClickItem(EnumHand.MAIN_HAND);
                // lastStack is cleared so the assertSame below can only pass if this draw set it.
                items.lastStack = null;
                assertTrue(mc().renderHand(EnumHand.MAIN_HAND, 0.5F), "drawn back by the charge handler");
                assertSame(client.func_184614_ca(), items.lastStack);
                assertEquals(TransformType.FIRST_PERSON_RIGHT_HAND, items.lastTransform);
                assertFalse(mc().renderHand(EnumHand.OFF_HAND, 0.5F), "the hand not in use is left alone");
                // The use is stopped so the next tentacle starts out not in use.
                client.func_184597_cx();
            }
        });
    }
}
