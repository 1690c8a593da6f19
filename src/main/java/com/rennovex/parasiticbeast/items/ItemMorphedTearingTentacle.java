/*
 * Defines a weapon item that cannot be repaired. Its main-hand attributes add only attack speed,
 * and its tooltip reports damage, speed, thrust size, lifesteal and combo figures, read from its
 * own public constants and from ComboHandler. The constructor registers the item. Only when FML
 * reports the client side does it also hand itself to TentacleTearClientItemInit. The item keeps
 * its own AnimationFactory to satisfy geckolib's IAnimatable. Tooltip building wraps its own lines
 * between ISoulbindable's hideAttributeTooltip and addSoulbindTooltip.
 */
package com.rennovex.parasiticbeast.items;

import com.google.common.collect.HashMultimap;
import com.google.common.collect.Multimap;
import com.rennovex.parasiticbeast.client.TentacleTearClientItemInit;
import com.rennovex.parasiticbeast.events.ComboHandler;
import com.rennovex.parasiticbeast.soulbind.ISoulbindable;

import java.util.List;
import java.util.UUID;

import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.relauncher.Side;

import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.manager.AnimationData;
import software.bernie.geckolib3.core.manager.AnimationFactory;

public class ItemMorphedTearingTentacle extends Item implements ISoulbindable, IAnimatable {

    /**
     * ATTACK_DAMAGE and MAX_RANGE are not final, so they can be reassigned at runtime. The tooltip
     * reads them on every call and truncates them with (int), so a value of 30.9 would show as 30.
     */
    public static double ATTACK_DAMAGE = 30.0;
    /**
     * ATTACK_SPEED feeds both the main-hand modifier and the tooltip, which prints it as a double,
     * for example "24.0 Attack Speed".
     */
    public static final double ATTACK_SPEED = 24.0;    // swings per second
    public static double MAX_RANGE = 5.0;             // maximum reach
    public static final double THRUST_WIDTH = 1.0;     // thrust width in blocks

    // 4% of damage dealt is restored to the wielder.
    public static final float LIFESTEAL_PERCENT = 0.04f;

    /**
     * These fixed UUIDs give the item's modifiers a stable identity. They differ from the ones in
     * ItemPaxel and ItemPhaxel only in the second group, so no two of these items share a modifier
     * identity.
     */
    private static final UUID ATTACK_DAMAGE_UUID = UUID.fromString("D4C7E9A2-0005-0001-0000-000000000001");
    private static final UUID ATTACK_SPEED_UUID  = UUID.fromString("D4C7E9A2-0005-0001-0000-000000000002");

    /**
     * The tooltip splits this on \n and adds each piece as-is with no colour prefix, so every line
     * must carry its own § code.
     */
    private static final String DESCRIPTION =
        "§aYour body has developed a combat-focused tentacle that swings\n" +
        "§aso fast that parasites have a very hard time adapting to it.\n" +
        "§aEach landed hit builds Combo stacks on the target.";

    /**
     * One factory per item instance, handed out by getFactory. registerControllers adds nothing to
     * the AnimationData it receives.
     */
    private final AnimationFactory factory = new AnimationFactory(this);

    public ItemMorphedTearingTentacle() {
        this.setRegistryName("parasiticbeast", "morphed_tearing_tentacle");
        this.func_77655_b("parasiticbeast.morphed_tearing_tentacle");
        this.func_77637_a(CreativeTabs.field_78037_j);
        this.func_77625_d(1);
        this.func_77656_e(5000);

        // The renderer hook runs only when FML reports the client side, so a dedicated server
        // never calls into TentacleTearClientItemInit.
        if (FMLCommonHandler.instance().getSide() == Side.CLIENT) {
            TentacleTearClientItemInit.initRenderer(this);
        }
    }

    @Override public void registerControllers(AnimationData data) {}
    @Override public AnimationFactory getFactory() { return factory; }

    /**
     * A new map is built on every call, so callers never share state, and every slot other than
     * MAINHAND gets an empty map. With ATTACK_SPEED at 24.0, the added amount is 24.0 - 4.0 = 20.0
     * with operation 0, which lifts a base of 4 to 24.
     */
    @Override
    public Multimap<String, AttributeModifier> getAttributeModifiers(EntityEquipmentSlot slot, ItemStack stack) {
        Multimap<String, AttributeModifier> modifiers = HashMultimap.create();

        if (slot == EntityEquipmentSlot.MAINHAND) {
            // Only attack speed is set here; offset from the player's base speed of 4.
            modifiers.put(
                SharedMonsterAttributes.field_188790_f.func_111108_a(),
                new AttributeModifier(ATTACK_SPEED_UUID, "Weapon modifier", ATTACK_SPEED - 4.0, 0));
        }

        return modifiers;
    }

    @Override
    public void func_77624_a(ItemStack stack, World worldIn, List<String> tooltip, ITooltipFlag flagIn) {
        // hideAttributeTooltip runs before any line is added, and addSoulbindTooltip runs last, so
        // the soulbind lines always close the list.
        hideAttributeTooltip(stack);

        for (String line : DESCRIPTION.split("\n")) {
            tooltip.add(line);
        }
        tooltip.add("");
        tooltip.add(TextFormatting.GRAY + "When in main hand:");
        tooltip.add(" " + TextFormatting.DARK_GREEN + (int) ATTACK_DAMAGE + " Attack Damage");
        tooltip.add(" " + TextFormatting.DARK_GREEN + ATTACK_SPEED + " Attack Speed");
        tooltip.add(" " + TextFormatting.DARK_GREEN + "Thrust range: " + (int) MAX_RANGE
            + " x " + (int) THRUST_WIDTH + " blocks");
        // LIFESTEAL_PERCENT 0.04f times 100 is rounded to a whole number, giving "Heals 4% of
        // damage dealt".
        tooltip.add(" " + TextFormatting.DARK_GREEN + "Heals " + Math.round(LIFESTEAL_PERCENT * 100) + "% of damage dealt");
        tooltip.add("");
        tooltip.add(TextFormatting.LIGHT_PURPLE + "Combo " + TextFormatting.GRAY + "(2s per stack):");
        // DAMAGE_PER_LEVEL is cast to int, so any fractional part from ComboHandler is dropped
        // from the text.
        tooltip.add(" " + TextFormatting.LIGHT_PURPLE + "+" + (int) ComboHandler.DAMAGE_PER_LEVEL
            + " damage per stack against that target");
        tooltip.add(" " + TextFormatting.LIGHT_PURPLE + "Every landed hit adds a stack and refreshes the timer (2 seconds)");
        tooltip.add("");
        addSoulbindTooltip(stack, tooltip);
    }

    /**
     * Reports false for every stack, whatever its damage.
     */
    @Override
    public boolean isRepairable() {
        return false;
    }
}
