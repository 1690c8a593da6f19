package com.rennovex.parasiticbeast;

import com.rennovex.parasiticbeast.events.SoulboundArmorHandler;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.advancements.Advancement;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.potion.PotionEffect;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.FoodStats;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.WorldServer;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.relauncher.Side;

/**
 * The game as the example starts it: the mod loaded once, through the stand-in Forge, on a client with its
 * integrated server. Tests build their scene on the server world with new players and mobs.
 */
public abstract class GameTest {

    /**
     * This path is relative to the working directory the tests run in.
     */
    public static final File GAME_DIR = new File("target/game");
    /**
     * This counter makes every name from newPlayer unique for the whole run: Tester1, Tester2, and
     * so on.
     */
    private static int players = 0;

    /** SRP's config file as an earlier start with SRP left it, there before the mod loads (J44, J45). */
    public static final File SRP_CONFIG = new File(GAME_DIR, "config/srparasites/SRParasites.cfg");

    static {
        SRP_CONFIG.getParentFile().mkdirs();
        try {
            // The file is written over on every run before the mods load, so SRP starts with these
            // learning and cap values.
            Files.write(SRP_CONFIG.toPath(), ("parasite_properties {\n    S:\"Damage Cap BlackList Items\" <\n        minecraft:stick\n     >\n}\n\n"
                    + "tools {\n    S:\"Living Armor Point Chance to Learn\"=0.3\n    I:\"Sentient Armor Point Cap\"=5\n"
                    + "    I:\"Living Armor Damage Type Cap\"=7\n    B:\"Living Armor Evolves\"=true\n}\n").getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        // The game loads once, at class initialisation, and every test class shares it.
        Loader.instance().loadMods(Side.CLIENT, GAME_DIR);
    }

    protected static MinecraftServer server() {
        return FMLCommonHandler.instance().getMinecraftServerInstance();
    }

    protected static WorldServer world() {
        return server().worlds.get(0);
    }

    protected static Minecraft mc() {
        return Minecraft.func_71410_x();
    }

    /** The server player of the client (the client's packets are handled for it). */
    protected static EntityPlayerMP clientsServerPlayer() {
        // Index 0 is the client's player, which joins before any test adds one with newPlayer.
        return server().func_184103_al().func_181057_v().get(0);
    }

    /**
     * A scene with the client's server player (the server handles the client's packets for it, and the client's
     * player follows what it holds and wears), both players at (x, 64, z), it looking along +z. Afterwards it gets back
     * its inventory, effects, food, chat, place and open container, the screen closes and the client ticks once.
     * Soulbinding is off meanwhile, so that a set worn here does not enter its soulbind ledger.
     */
    protected static void withClientsPlayer(double x, double z, Consumer<EntityPlayerMP> scene) {
        EntityPlayerMP p = clientsServerPlayer();
        EntityPlayerSP client = mc().field_71439_g;
        Vec3d at = p.func_174791_d(), clientAt = client.func_174791_d();
        float yaw = p.field_70177_z, pitch = p.field_70125_A;
        ItemStack[] inventory = new ItemStack[p.field_71071_by.func_70302_i_()];
        for (int i = 0; i < inventory.length; i++) inventory[i] = p.field_71071_by.func_70301_a(i);
        List<PotionEffect> effects = new ArrayList<>(p.func_70651_bq());
        FoodStats food = p.func_71024_bL();
        int foodLevel = food.func_75116_a(), chat = p.chat.size();
        float saturation = food.func_75115_e();
        boolean binding = SoulboundArmorHandler.bindingEnabled;
        // Binding is switched off before the try, so the finally always puts back the value saved
        // here.
        SoulboundArmorHandler.bindingEnabled = false;
        try {
            p.func_70107_b(x, 64, z);
            client.func_70107_b(x, 64, z);
            // The previous-tick angles are zeroed as well, so even an interpolated look is exactly
            // along +z.
            p.field_70177_z = p.field_70126_B = p.field_70125_A = p.field_70127_C = 0;
            scene.accept(p);
        } finally {
            for (int i = 0; i < inventory.length; i++) p.field_71071_by.func_70299_a(i, inventory[i]);
            // Setting the open container back to the inventory container drops any container the
            // scene opened.
            p.field_71070_bA = p.field_71069_bz;
            p.func_70071_h_(); // set bonuses come off
            // The list is copied because effects are removed while it is walked.
            for (PotionEffect e : new ArrayList<>(p.func_70651_bq())) p.func_184589_d(e.func_188419_a());
            for (PotionEffect e : effects) p.func_70690_d(e);
            p.func_70107_b(at.field_72450_a, at.field_72448_b, at.field_72449_c);
            client.func_70107_b(clientAt.field_72450_a, clientAt.field_72448_b, clientAt.field_72449_c);
            p.field_70177_z = p.field_70126_B = yaw;
            p.field_70125_A = p.field_70127_C = pitch;
            food.func_75114_a(foodLevel);
            food.func_75119_b(saturation);
            // Only the chat lines the scene added are dropped; earlier ones stay.
            p.chat.subList(chat, p.chat.size()).clear();
            SoulboundArmorHandler.bindingEnabled = binding;
            client.field_71070_bA = client.field_71069_bz;
            // The client ticks after the screen closes, so its player catches up with the restored
            // server state before the next test.
            mc().func_147108_a(null);
            mc().runTick();
        }
    }

    /** A new player logged in on the server at the origin. */
    protected static EntityPlayerMP newPlayer() {
        EntityPlayerMP player = new EntityPlayerMP(world(), "Tester" + (++players));
        server().func_184103_al().addPlayer(player);
        return player;
    }

    /** A new plain mob spawned in the server world at a position. */
    protected static EntityLiving newMob(double x, double y, double z) {
        EntityLiving mob = new EntityLiving(world());
        mob.func_70107_b(x, y, z);
        world().func_72838_d(mob);
        return mob;
    }

    protected static Item item(String id) {
        return Item.func_111206_d(id);
    }

    protected static ItemStack stack(String id) {
        return new ItemStack(item(id));
    }

    private static final EntityEquipmentSlot[] ARMOR = {
            EntityEquipmentSlot.HEAD, EntityEquipmentSlot.CHEST, EntityEquipmentSlot.LEGS, EntityEquipmentSlot.FEET };
    private static final String[] PIECES = { "helm", "chest", "pants", "boots" };

    /** Puts on SRP's Living set (sentient = false) or Beast set (sentient = true). */
    protected static void wearSet(EntityPlayerMP player, boolean sentient) {
        for (int i = 0; i < 4; i++) {
            // For example, i = 1 with sentient gives "srparasites:armor_chest_sentient".
            player.func_184201_a(ARMOR[i], stack("srparasites:armor_" + PIECES[i] + (sentient ? "_sentient" : "")));
        }
    }

    protected static Advancement advancement(String path) {
        return server().func_191949_aK().func_192778_a(new ResourceLocation(ParasiticBeastMod.MODID, path));
    }

    /** Grants every criterion of one of the mod's advancements. */
    protected static void grant(EntityPlayerMP player, String path) {
        Advancement adv = advancement(path);
        // Every criterion is granted, so the advancement completes however many criteria it has.
        for (String criterion : adv.func_192073_f().keySet()) {
            player.func_192039_O().func_192750_a(adv, criterion);
        }
    }

    protected static boolean isDone(EntityPlayerMP player, String path) {
        return player.func_192039_O().func_192747_a(advancement(path)).func_192105_a();
    }

    /** SRP's learned lists: one damage type with its points. */
    protected static NBTTagCompound learned(String type, int points) {
        NBTTagCompound name = new NBTTagCompound(), point = new NBTTagCompound(), tag = new NBTTagCompound();
        // Both lists use the key resistance0. For example, learned("x", 3) gives sprresistances
        // [{resistance0:"x"}] and sprresistancei [{resistance0:3}].
        name.func_74778_a("resistance0", type);
        point.func_74768_a("resistance0", points);
        NBTTagList names = new NBTTagList(), pointList = new NBTTagList();
        names.func_74742_a(name);
        pointList.func_74742_a(point);
        tag.func_74782_a("sprresistances", names);
        tag.func_74782_a("sprresistancei", pointList);
        return tag;
    }
}
