// Stand-in for Scape and Run: Parasites: com.dhanantry.scapeandrunparasites.init.SRPItems (plain working replacement, see README).
package com.dhanantry.scapeandrunparasites.init;

import com.dhanantry.scapeandrunparasites.item.ItemParasiteArmor;
import com.dhanantry.scapeandrunparasites.util.config.SRPConfig;

import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemArmor;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.registries.IForgeRegistry;

/** Registers SRP's armor sets (materials built from SRPConfig, read in preInit), the assimilated flesh and the lure components. */
@Mod.EventBusSubscriber(modid = "srparasites")
public class SRPItems {
    public static ItemArmor.ArmorMaterial LIVING_MATERIAL;
    public static ItemArmor.ArmorMaterial SENTIENT_MATERIAL;

    @SubscribeEvent
    public static void registerItems(RegistryEvent.Register<Item> event) {
        IForgeRegistry<Item> registry = event.getRegistry();
        // reduction amounts in feet, legs, chest, head order
        LIVING_MATERIAL = ItemArmor.ArmorMaterial.create("srp_living", "srparasites:livings", SRPConfig.livingDura,
                new int[]{SRPConfig.livingBoots, SRPConfig.livingLegs, SRPConfig.livingChest, SRPConfig.livingHelm},
                0, null, SRPConfig.livingToughness);
        SENTIENT_MATERIAL = ItemArmor.ArmorMaterial.create("srp_sentient", "srparasites:sentients", SRPConfig.sentienDura,
                new int[]{SRPConfig.sentientBoots, SRPConfig.sentientLegs, SRPConfig.sentientChest, SRPConfig.sentientHelm},
                0, null, SRPConfig.sentientToughness);
        registerSet(registry, LIVING_MATERIAL, "");
        registerSet(registry, SENTIENT_MATERIAL, "_sentient");
        registry.register(new Item().setRegistryName("srparasites", "assimilated_flesh").func_77655_b("srparasites.assimilated_flesh"));
        for (int i = 1; i <= 6; i++) {
            registry.register(new Item().setRegistryName("srparasites", "lurecomponent" + i).func_77655_b("srparasites.lurecomponent" + i));
        }
    }

    private static void registerSet(IForgeRegistry<Item> registry, ItemArmor.ArmorMaterial material, String suffix) {
        registry.register(new ItemParasiteArmor(material, EntityEquipmentSlot.HEAD, "armor_helm" + suffix));
        registry.register(new ItemParasiteArmor(material, EntityEquipmentSlot.CHEST, "armor_chest" + suffix));
        registry.register(new ItemParasiteArmor(material, EntityEquipmentSlot.LEGS, "armor_pants" + suffix));
        registry.register(new ItemParasiteArmor(material, EntityEquipmentSlot.FEET, "armor_boots" + suffix));
    }
}
