/*
 * Checks the client's rendering hooks through state that the test game records: the renderer's
 * last transform and stack, the last bound texture, and bones of the GeckoLib models. The tentacle
 * renderers pose named bones according to how long ago the swing started, and items without such a
 * renderer are left to normal drawing. The two shot entities must have registered renderers that
 * bind the expected textures. Sentient armour icons must be swapped when models are baked, and the
 * Enflamed effect must bind its own icon on both the inventory and HUD paths.
 */
package com.rennovex.parasiticbeast.client;

import static org.junit.jupiter.api.Assertions.*;

import com.rennovex.parasiticbeast.GameTest;
import com.rennovex.parasiticbeast.client.render.RenderFlameShot;
import com.rennovex.parasiticbeast.client.render.RenderTentacleShot;
import com.rennovex.parasiticbeast.effects.ModEffects;
import com.rennovex.parasiticbeast.entities.EntityFlameShot;
import com.rennovex.parasiticbeast.entities.EntityTentacleShot;
import com.rennovex.parasiticbeast.items.ModItems;

import net.minecraft.client.gui.Gui;
import net.minecraft.client.renderer.block.model.ItemCameraTransforms.TransformType;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.client.renderer.entity.Render;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.client.registry.RenderingRegistry;

import org.junit.jupiter.api.Test;

import software.bernie.geckolib3.core.processor.IBone;
import software.bernie.geckolib3.renderers.geo.GeoItemRenderer;

/** J51 GeckoLib tentacle renderers, J54 shot renderers, J58 sentient icons, J59 Enflamed icon. */
class ClientRenderTest extends GameTest {

    /** Holds the item, swings, lets the ticks pass and draws the main hand; the bone as the renderer left it. */
    private static IBone boneAfterSwing(EntityPlayerMP p, Item item, String bone, int ticksAfterSwing) {
        // The item goes into the server player's hand, and the client tick that follows lets the
        // client player hold it before it swings.
        p.setHeldItem(EnumHand.MAIN_HAND, new ItemStack(item));
        mc().runTick();
        mc().field_71439_g.swingArm(EnumHand.MAIN_HAND);
        // The loop runs one tick more than it is asked to, 6 ticks for 5. The callers' notes treat
        // 5 ticks as 0.25 s, at 20 ticks a second.
        for (int i = 0; i <= ticksAfterSwing; i++) mc().runTick();
        // renderHand returning true means the mod's first-person handler drew the item itself,
        // rather than the normal item renderer.
        assertTrue(mc().renderHand(EnumHand.MAIN_HAND, 0), "the first-person handler draws the tentacle itself");
        assertEquals(TransformType.FIRST_PERSON_RIGHT_HAND, mc().func_175597_ag().lastTransform);
        GeoItemRenderer<?> renderer = (GeoItemRenderer<?>) item.getTileEntityItemStackRenderer();
        // The bone is read only after the hand has been drawn, so it holds the pose from that
        // frame.
        return renderer.getGeoModelProvider().getAnimationProcessor().getBone(bone);
    }

    @Test
    void tentacleRenderersPoseTheirBonesAtTheSwingTime() {
        withClientsPlayer(-42000.5, 0.5, p -> {
            IBone slash = boneAfterSwing(p, ModItems.MORPHED_SLASHING_TENTACLE, "group", 5); // 0.25 s
            assertEquals(Math.toRadians(-50), slash.getRotationX(), 1e-3);
            assertEquals(-0.462, slash.getPositionZ(), 1e-3, "offset from the rest position");
            IBone stab = boneAfterSwing(p, ModItems.MORPHED_STABBING_TENTACLE, "group2", 5);
            // The stabbing tentacle's bone is expected at a positive x, a mirrored value, with a
            // scale of 0.9 on x.
            assertEquals(4.583, stab.getPositionX(), 1e-3, "x mirrored");
            assertEquals(0.9, stab.getScaleX(), 1e-6);
            IBone tear = boneAfterSwing(p, ModItems.MORPHED_TEARING_TENTACLE, "group2", 1); // 0.05 s into L
            assertEquals(Math.toRadians(-38.26), tear.getRotationX(), 1e-3);
            assertEquals(Math.toRadians(35.0), tear.getRotationZ(), 1e-3);
            assertEquals(-0.88, tear.getPositionX(), 1e-3);

            // An item without a GeckoLib renderer has to fall through to normal drawing, so
            // renderHand reports false for it.
            p.setHeldItem(EnumHand.MAIN_HAND, new ItemStack(ModItems.BURNING_CORE));
            mc().runTick();
            assertFalse(mc().renderHand(EnumHand.MAIN_HAND, 0), "other items are drawn the usual way");
        });
    }

    @SuppressWarnings("unchecked")
    private static <T extends Entity> ResourceLocation draw(Class<T> type, T shot, Class<?> renderClass) {
        // The registry returns a renderer without a type parameter, so it is cast;
        // assertInstanceOf then confirms it is the expected class before it is used.
        Render<T> render = (Render<T>) RenderingRegistry.getRenderer(type);
        assertInstanceOf(renderClass, render);
        // The shot is drawn at position (1, 2, 3) with yaw 0 and partial tick 0.5. The result is
        // whichever texture the draw left bound.
        render.func_76986_a(shot, 1, 2, 3, 0, 0.5F);
        return mc().field_71446_o.boundTexture;
    }

    @Test
    void shotRenderersAreRegisteredAndDraw() {
        // The flame shot uses the vanilla fireball texture, and the tentacle shot uses the seeking
        // tentacle's item texture.
        assertEquals(new ResourceLocation("minecraft", "textures/items/fireball.png"),
                draw(EntityFlameShot.class, new EntityFlameShot(mc().field_71441_e), RenderFlameShot.class));
        assertEquals(new ResourceLocation("parasiticbeast", "textures/items/morphed_seeking_tentacle.png"),
                draw(EntityTentacleShot.class, new EntityTentacleShot(mc().field_71441_e), RenderTentacleShot.class));
    }

    private static String iconOf(String item) {
        // Looks up the baked inventory model for the item id in the model registry and returns the
        // icon name the tests compare.
        return mc().modelRegistry.func_82594_a(new ModelResourceLocation(item, "inventory")).func_177554_e().func_94215_i();
    }

    @Test
    void sentientArmourIconsAreSwappedAtModelBake() {
        // The models are baked again so that the icon swap has run before the lookups below.
        mc().loadModels();
        for (String piece : new String[] { "helm", "chest", "pants", "boots" }) {
            assertEquals("parasiticbeast:items/armor_" + piece + "_sentient", iconOf("srparasites:armor_" + piece + "_sentient"));
        }
        // The plain Living helm must not receive the replaced icon name.
        assertNotEquals("parasiticbeast:items/armor_helm", iconOf("srparasites:armor_helm"), "the Living set keeps its own");
    }

    @Test
    void enflamedDrawsItsOwnIcon() {
        ResourceLocation icon = new ResourceLocation("parasiticbeast", "textures/gui/potion_icons/enflamed.png");
        PotionEffect effect = new PotionEffect(ModEffects.ENFLAMED, 200, 0);
        assertTrue(ModEffects.ENFLAMED.func_76400_d());
        // The bound texture is cleared before each draw, so the assertion after it can only pass
        // if that call bound the icon.
        mc().field_71446_o.func_110577_a(null);
        ModEffects.ENFLAMED.renderInventoryEffect(effect, new Gui(), 10, 20, 0);
        assertEquals(icon, mc().field_71446_o.boundTexture);
        mc().field_71446_o.func_110577_a(null);
        ModEffects.ENFLAMED.renderHUDEffect(effect, new Gui(), 10, 20, 0, 0.5F);
        assertEquals(icon, mc().field_71446_o.boundTexture);
    }
}
