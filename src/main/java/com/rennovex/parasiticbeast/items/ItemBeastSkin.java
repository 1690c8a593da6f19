/*
 * Consumable skin item that, on right-click on the server, writes its variant id under
 * NBT_KEY_VARIANT into each worn armor piece whose registry name matches one of four fixed armor
 * items. The player gets a colored chat message and, outside creative mode, loses one item only
 * when at least one piece was tagged; otherwise a gray hint is sent and nothing is used. The
 * default skin writes an empty id and uses its own message text.
 */
package com.rennovex.parasiticbeast.items;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.World;

public class ItemBeastSkin extends Item {

    public static final String NBT_KEY_VARIANT = "parasiticbeast_skin_variant";

    /**
     * Full registry names compared as strings, so pieces with any other name, or with no registry
     * name, never match.
     */
    private static final String BEAST_HELMET = "srparasites:armor_helm_sentient";
    private static final String BEAST_CHEST = "srparasites:armor_chest_sentient";
    private static final String BEAST_LEGS = "srparasites:armor_pants_sentient";
    private static final String BEAST_BOOTS = "srparasites:armor_boots_sentient";

    private final String variantId;
    private final String displayName;
    private final TextFormatting messageColor;
    /**
     * Set only through createDefaultSkin; selects the default message instead of the named one.
     */
    private final boolean isDefault;

    public ItemBeastSkin(String registryName, String variantId, String displayName, TextFormatting messageColor) {
        this(registryName, variantId, displayName, messageColor, false);
    }

    /**
     * Private so the default flag can only be set by createDefaultSkin; the public constructor
     * always makes a non-default skin.
     */
    private ItemBeastSkin(String registryName, String variantId, String displayName, TextFormatting messageColor, boolean isDefault) {
        this.variantId = variantId;
        this.displayName = displayName;
        this.messageColor = messageColor;
        this.isDefault = isDefault;
        this.setRegistryName("parasiticbeast", registryName);
        this.func_77655_b("parasiticbeast." + registryName);
        this.func_77637_a(CreativeTabs.field_78035_l);
        this.func_77625_d(64);
    }

    public static ItemBeastSkin createDefaultSkin(String registryName) {
        return new ItemBeastSkin(registryName, "", "Default", TextFormatting.GRAY, true);
    }

    @Override
    public ActionResult<ItemStack> func_77659_a(World world, EntityPlayer player, EnumHand hand) {
        ItemStack stack = player.func_184586_b(hand);

        if (!world.field_72995_K) {
            int tagged = tagWornArmor(player);

            // Messages and consumption happen only when at least one slot was tagged; the count
            // ranges from 0 to 4.
            if (tagged > 0) {
                if (isDefault) {
                    player.func_145747_a(new TextComponentString(messageColor + "Your body returns to its default appearance."));
                } else {
                    // messageColor is repeated after displayName so the closing text returns to
                    // that color even if the name carries its own formatting.
                    player.func_145747_a(new TextComponentString(messageColor + "Your body shifts, taking on a " + displayName + messageColor + " appearance."));
                }
                if (!player.func_184812_l_()) {
                    stack.func_190918_g(1);
                }
            } else {
                player.func_145747_a(new TextComponentString(TextFormatting.GRAY + "You must be transformed in order to change your appearance."));
            }
        }

        // SUCCESS is returned on both sides, including when nothing was tagged.
        return new ActionResult<>(EnumActionResult.SUCCESS, stack);
    }

    /**
     * Checks head, chest, legs and feet in turn, each against its own registry name; e.g. a
     * matching helmet and matching boots give 2.
     */
    private int tagWornArmor(EntityPlayer player) {
        int tagged = 0;
        tagged += tagIfMatch(player, EntityEquipmentSlot.HEAD, BEAST_HELMET);
        tagged += tagIfMatch(player, EntityEquipmentSlot.CHEST, BEAST_CHEST);
        tagged += tagIfMatch(player, EntityEquipmentSlot.LEGS, BEAST_LEGS);
        tagged += tagIfMatch(player, EntityEquipmentSlot.FEET, BEAST_BOOTS);
        return tagged;
    }

    private int tagIfMatch(EntityPlayer player, EntityEquipmentSlot slot, String registryName) {
        ItemStack stack = player.func_184582_a(slot);
        if (stack.func_190926_b()) return 0;
        if (stack.func_77973_b().getRegistryName() == null) return 0;
        if (!stack.func_77973_b().getRegistryName().toString().equals(registryName)) return 0;

        // An armor stack without NBT gets a new compound attached before writing, so the variant
        // key always lands on the stack; an existing value is overwritten.
        NBTTagCompound tag = stack.func_77978_p();
        if (tag == null) {
            tag = new NBTTagCompound();
            stack.func_77982_d(tag);
        }
        tag.func_74778_a(NBT_KEY_VARIANT, variantId);
        return 1;
    }

    @Override
    public boolean isRepairable() {
        return false;
    }
}
