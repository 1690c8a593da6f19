// Stand-in for Minecraft 1.12.2: net.minecraft.item.ItemStack (plain working replacement, see README).
package net.minecraft.item;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.text.translation.I18n;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;

/** A count of an item with its damage and its tag. Empty when it has no item or no count. */
public final class ItemStack {
    public static final ItemStack field_190927_a = new ItemStack((Item) null);

    private final Item item;
    private int count;
    private int itemDamage;
    private NBTTagCompound stackTagCompound;

    public ItemStack(Item item) { this(item, 1); }

    public ItemStack(Item item, int count) { this.item = item; this.count = count; }

    /** Reads a stack written by writeToNBT ("id", "Count", "Damage", "tag"). */
    public ItemStack(NBTTagCompound nbt) {
        this.item = Item.func_111206_d(nbt.func_74779_i("id"));
        this.count = nbt.func_74771_c("Count");
        this.itemDamage = Math.max(0, nbt.func_74762_e("Damage"));
        if (nbt.func_150297_b("tag", 10)) stackTagCompound = nbt.func_74775_l("tag").func_74737_b();
    }

    /**
     * Only the item, air and the count decide emptiness in this stub, unlike Minecraft, which also
     * counts a damage value outside -32768..65535 as empty.
     */
    public boolean func_190926_b() { return this == field_190927_a || item == null || item == Items.AIR || count <= 0; }

    public Item func_77973_b() { return func_190926_b() ? Items.AIR : item; }

    public int func_190916_E() { return func_190926_b() ? 0 : count; }

    public void grow(int amount) { count += amount; }

    public void func_190918_g(int amount) { count -= amount; }

    public int func_77976_d() { return func_77973_b().maxStackSize; }

    /**
     * This stub ignores an Unbreakable flag in the tag, unlike Minecraft, where that flag makes
     * the stack not damageable.
     */
    public boolean func_77984_f() { return !func_190926_b() && item.func_77612_l() > 0; }

    public boolean func_77951_h() { return func_77984_f() && itemDamage > 0; }

    public int func_77952_i() { return itemDamage; }

    public void func_77964_b(int damage) { itemDamage = Math.max(0, damage); }

    public int func_77958_k() { return func_77973_b().func_77612_l(); }

    /** Adds damage (not for creative players); past the max damage the stack loses one item and its damage resets. */
    public void func_77972_a(int amount, EntityLivingBase entity) {
        // Unbreaking enchantments never lower the damage here, unlike Minecraft.
        if (!func_77984_f() || entity instanceof EntityPlayer && ((EntityPlayer) entity).func_184812_l_()) return;
        itemDamage += amount;
        if (itemDamage > func_77958_k()) {
            func_190918_g(1);
            itemDamage = 0;
        }
    }

    public int func_77988_m() { return func_77973_b().func_77626_a(this); }

    public boolean func_77942_o() { return !func_190926_b() && stackTagCompound != null; }

    public NBTTagCompound func_77978_p() { return stackTagCompound; }

    public void func_77982_d(NBTTagCompound tag) { stackTagCompound = tag; }

    public ItemStack func_77946_l() {
        if (func_190926_b()) return field_190927_a;
        ItemStack copy = new ItemStack(item, count);
        copy.itemDamage = itemDamage;
        if (stackTagCompound != null) copy.stackTagCompound = stackTagCompound.func_74737_b();
        return copy;
    }

    /** Takes up to amount items off this stack into a new stack. */
    public ItemStack func_77979_a(int amount) {
        int taken = Math.min(amount, func_190916_E());
        ItemStack split = func_77946_l();
        if (!split.func_190926_b()) split.count = taken;
        func_190918_g(taken);
        return split;
    }

    /** The custom name (tag display.Name) or else the translated item name. */
    public String func_82833_r() {
        NBTTagCompound display = stackTagCompound == null ? null : stackTagCompound.func_74775_l("display");
        if (display != null && display.func_150297_b("Name", 8)) return display.func_74779_i("Name");
        // Minecraft asks the item for its display name here, so an item that overrides it shows
        // another name than in this stub.
        return I18n.translateToLocal(func_77973_b().getUnlocalizedName() + ".name").trim();
    }

    public ItemStack func_151001_c(String name) {
        if (stackTagCompound == null) stackTagCompound = new NBTTagCompound();
        if (!stackTagCompound.func_150297_b("display", 10)) stackTagCompound.func_74782_a("display", new NBTTagCompound());
        stackTagCompound.func_74775_l("display").func_74778_a("Name", name);
        return this;
    }

    public NBTTagCompound func_77955_b(NBTTagCompound nbt) {
        nbt.func_74778_a("id", String.valueOf(func_77973_b().getRegistryName()));
        nbt.func_74774_a("Count", (byte) func_190916_E());
        // Written as an int tag in this stub; Minecraft writes Damage as a short.
        nbt.func_74768_a("Damage", itemDamage);
        if (stackTagCompound != null) nbt.func_74782_a("tag", stackTagCompound.func_74737_b());
        return nbt;
    }

    /** The tooltip lines: the display name, the item's own lines, then what ItemTooltipEvent handlers change. */
    public List<String> getTooltip(@Nullable EntityPlayer player, ITooltipFlag flag) {
        List<String> lines = new ArrayList<>();
        lines.add(func_82833_r());
        func_77973_b().func_77624_a(this, player == null ? null : player.field_70170_p, lines, flag);
        MinecraftForge.EVENT_BUS.post(new ItemTooltipEvent(this, player, lines));
        return lines;
    }

    @Override public String toString() {
        // Minecraft's toString uses the unlocalised name and leaves out the tag.
        return func_190916_E() + "x" + func_77973_b().getRegistryName() + "@" + itemDamage + (stackTagCompound != null ? stackTagCompound : "");
    }
}
