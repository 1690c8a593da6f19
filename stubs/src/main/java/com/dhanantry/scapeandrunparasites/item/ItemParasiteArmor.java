// Stand-in for Scape and Run: Parasites: com.dhanantry.scapeandrunparasites.item.ItemParasiteArmor (plain working replacement, see README).
package com.dhanantry.scapeandrunparasites.item;

import com.dhanantry.scapeandrunparasites.util.config.SRPConfig;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemArmor;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

/** A piece of SRP's living or sentient armor, registered as srparasites:<id>. */
public class ItemParasiteArmor extends ItemArmor {
    public ItemParasiteArmor(ArmorMaterial material, EntityEquipmentSlot slot, String id) {
        super(material, slot == EntityEquipmentSlot.LEGS ? 2 : 1, slot);
        setRegistryName("srparasites", id);
        func_77655_b("srparasites." + id);
    }

    /**
     * Worn pieces learn the damage a player takes: with SRPConfig's chance to learn (living or sentient), a piece
     * gains a point against the damage type in its NBT lists sprresistances {resistanceN: type} and
     * sprresistancei {resistanceN: points}.
     */
    @Mod.EventBusSubscriber(modid = "srparasites")
    public static class Adaptation {
        @SubscribeEvent
        public static void onHurt(LivingHurtEvent event) {
            if (!(event.getEntityLiving() instanceof EntityPlayer) || event.getEntityLiving().field_70170_p.field_72995_K) return;
            EntityPlayer player = (EntityPlayer) event.getEntityLiving();
            for (ItemStack stack : player.field_71071_by.field_70460_b) {
                if (!(stack.func_77973_b() instanceof ItemParasiteArmor)) continue;
                boolean sentient = stack.func_77973_b().getRegistryName().func_110623_a().endsWith("_sentient");
                if (player.field_70170_p.field_73012_v.nextFloat() < (sentient ? SRPConfig.sentientChanceLe : SRPConfig.livingChanceLe)) {
                    learn(stack, event.getSource().damageType);
                }
            }
        }

        private static void learn(ItemStack stack, String type) {
            if (stack.func_77978_p() == null) stack.func_77982_d(new NBTTagCompound());
            NBTTagCompound tag = stack.func_77978_p();
            if (!tag.func_150297_b("sprresistances", 9)) tag.func_74782_a("sprresistances", new NBTTagList());
            if (!tag.func_150297_b("sprresistancei", 9)) tag.func_74782_a("sprresistancei", new NBTTagList());
            NBTTagList names = tag.func_150295_c("sprresistances", 10), points = tag.func_150295_c("sprresistancei", 10);
            for (int i = 0; i < names.func_74745_c(); i++) {
                if (type.equals(names.func_150305_b(i).func_74779_i("resistance" + i))) {
                    NBTTagCompound p = points.func_150305_b(i);
                    p.func_74768_a("resistance" + i, p.func_74762_e("resistance" + i) + 1);
                    return;
                }
            }
            String key = "resistance" + names.func_74745_c();
            NBTTagCompound name = new NBTTagCompound(), point = new NBTTagCompound();
            name.func_74778_a(key, type);
            point.func_74768_a(key, 1);
            names.func_74742_a(name);
            points.func_74742_a(point);
        }
    }
}
