package com.rennovex.parasiticbeast.util;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTBase;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.common.util.Constants;

/**
 * Reads parasite-armour adaptation values fresh from the worn armour {@link ItemStack}s' NBT.
 *
 * <h3>Tier detection</h3>
 * Tier is decided from the registry names of the equipped items:
 * <ul>
 *   <li>All four pieces match the {@code srparasites:armor_*_sentient} set → tier {@link Tier#SENTIENT}.</li>
 *   <li>All four pieces match the regular {@code srparasites:armor_*} set (NOT sentient) → tier {@link Tier#LIVING}.</li>
 *   <li>Anything else (mixed / partial) → no full-set tier.</li>
 * </ul>
 *
 * <h3>Value sourcing &amp; cap enforcement</h3>
 * Values are read from each piece's NBT on every call. The point cap
 * ({@code SRPConfig.sentientPointCap} / {@code livingPointCap}, defaults 20 / 40) is not stored
 * in the armour NBT, so each piece's points are clamped to the cap before being converted to a
 * percentage (at most 25% sentient, 24.5% living per piece).
 */
public class AdaptationDataReader {

    // ── Resistance per point for each armour tier ───
    private static final double SENTIENT_REDUCTION_PER_POINT = 1.25;   // 1.25% per point, cap 20 → 25%
    /**
     * Living per-piece ceiling is 40 × 0.6125 = 24.5%, so a full living set tops out at 98%. A
     * full sentient set reaches 4 × 25 = 100%.
     */
    private static final double LIVING_REDUCTION_PER_POINT   = 0.6125; // 0.6125% per point, cap 40 → 24.5%

    // Fallback caps if SRPConfig cannot be reflected at runtime.
    private static final int DEFAULT_SENTIENT_POINT_CAP = 20;
    /**
     * Used only when reflection finds neither the class nor an Integer field under any candidate
     * name.
     */
    private static final int DEFAULT_LIVING_POINT_CAP   = 40;

    // ── Armour slots checked ──
    private static final EntityEquipmentSlot[] ARMOR_SLOTS = {
            EntityEquipmentSlot.HEAD, EntityEquipmentSlot.CHEST,
            EntityEquipmentSlot.LEGS, EntityEquipmentSlot.FEET };

    /** Exact item registry names of the sentient set, one per slot. */
    private static final Map<EntityEquipmentSlot, String> SENTIENT_BY_SLOT;
    /** Exact item registry names of the regular (living) set, one per slot. */
    private static final Map<EntityEquipmentSlot, String> LIVING_BY_SLOT;

    /**
     * Looked up by name, so this class loads without that mod present. If the class or fields are
     * renamed there, the default caps apply with no error.
     */
    private static final String SRP_CONFIG_CLASS = "com.dhanantry.scapeandrunparasites.util.config.SRPConfig";

    static {
        // Slots missing from either map make matchesSlot return false.
        Map<EntityEquipmentSlot, String> s = new EnumMap<>(EntityEquipmentSlot.class);
        s.put(EntityEquipmentSlot.HEAD,  "srparasites:armor_helm_sentient");
        s.put(EntityEquipmentSlot.CHEST, "srparasites:armor_chest_sentient");
        s.put(EntityEquipmentSlot.LEGS,  "srparasites:armor_pants_sentient");
        s.put(EntityEquipmentSlot.FEET,  "srparasites:armor_boots_sentient");
        SENTIENT_BY_SLOT = s;

        Map<EntityEquipmentSlot, String> l = new EnumMap<>(EntityEquipmentSlot.class);
        l.put(EntityEquipmentSlot.HEAD,  "srparasites:armor_helm");
        l.put(EntityEquipmentSlot.CHEST, "srparasites:armor_chest");
        l.put(EntityEquipmentSlot.LEGS,  "srparasites:armor_pants");
        l.put(EntityEquipmentSlot.FEET,  "srparasites:armor_boots");
        LIVING_BY_SLOT = l;
    }

    /** True if any armour slot holds a piece of either the sentient or the living set.
     *  Broader than {@link #isWearingFullSet}: partial and mixed sets count too. */
    public static boolean isWearingAnyPiece(EntityPlayer player) {
        for (EntityEquipmentSlot slot : ARMOR_SLOTS) {
            ItemStack stack = player.func_184582_a(slot);
            // Returns at the first matching slot. Sentient names are checked before living ones.
            if (tierForStack(stack, slot) != null) return true;
        }
        return false;
    }

    /** True only if the player wears a complete, same-tier set (all living or all sentient).
     *  Compares registry names only, without scanning NBT. */
    public static boolean isWearingFullSet(EntityPlayer player) {
        return detectTier(player) != null;
    }

    /** Maps a single worn stack to its tier for its slot, or null if it belongs to neither set. */
    private static Tier tierForStack(ItemStack stack, EntityEquipmentSlot slot) {
        if (matchesSlot(stack, slot, SENTIENT_BY_SLOT)) return Tier.SENTIENT;
        if (matchesSlot(stack, slot, LIVING_BY_SLOT))   return Tier.LIVING;
        return null;
    }

    private enum Tier { LIVING, SENTIENT }

    /**
     * Resolves the worn set's tier from the equipped ItemStacks —
     * SENTIENT if all 4 slots are sentient, LIVING if all 4 are the regular set, else
     * null (mixed / partial / empty). Backs {@link #isWearingFullSet}.
     */
    private static Tier detectTier(EntityPlayer player) {
        // Both flags start true and each slot can only clear them. An empty slot clears both, so
        // any gap yields null. The two sets never share a name, so at most one flag survives.
        boolean allSentient = true, allLiving = true;
        for (EntityEquipmentSlot slot : ARMOR_SLOTS) {
            ItemStack stack = player.func_184582_a(slot);
            if (!matchesSlot(stack, slot, SENTIENT_BY_SLOT)) allSentient = false;
            if (!matchesSlot(stack, slot, LIVING_BY_SLOT))   allLiving   = false;
        }
        if (allSentient) return Tier.SENTIENT;
        if (allLiving)   return Tier.LIVING;
        return null;
    }

    /**
     * Reads and aggregates all adaptation entries from the worn armour pieces.
     * Each entry carries the summed percentage for one resistance id (capped at 100%),
     * in the order the ids were first seen.
     */
    public static List<AdaptationEntry> readAll(EntityPlayer player) {
        Map<String, Double> summedPercent = new LinkedHashMap<>();

        for (EntityEquipmentSlot slot : ARMOR_SLOTS) {
            ItemStack stack = player.func_184582_a(slot);
            // A set piece with no tag at all is skipped before the tier lookup and contributes
            // nothing.
            if (stack.func_190926_b() || !stack.func_77942_o()) continue;

            // Only pieces of the living or sentient set contribute.
            Tier tier = tierForStack(stack, slot);
            if (tier == null) continue;

            // Cap per-piece points, convert to percent, then sum per resistance id.
            int cap = readPointCap(tier);
            double reductionPerPoint = (tier == Tier.SENTIENT) ? SENTIENT_REDUCTION_PER_POINT : LIVING_REDUCTION_PER_POINT;

            NBTTagCompound tag = stack.func_77978_p();
            Map<String, Integer> perPiece = readResistancePairs(tag);
            // The fallback runs whenever no name/points pair has positive points. That includes
            // lists that exist but hold only zero or unpaired entries.
            if (perPiece.isEmpty()) {
                perPiece = new LinkedHashMap<>();
                scanFlat(tag, perPiece);
            }

            for (Map.Entry<String, Integer> e : perPiece.entrySet()) {
                int rawPoints = e.getValue();
                // Example: a sentient piece with 30 points and cap 20 gives 20 × 1.25 = 25%. A cap
                // of zero or below disables clamping.
                int effective = (cap > 0) ? Math.min(rawPoints, cap) : rawPoints;
                double piecePercent = effective * reductionPerPoint;
                // The same id on several pieces adds up. For example, 25% on each of four sentient
                // pieces sums to 100%.
                summedPercent.merge(e.getKey(), piecePercent, Double::sum);
            }
        }

        List<AdaptationEntry> result = new ArrayList<>();
        for (Map.Entry<String, Double> e : summedPercent.entrySet()) {
            // With the default caps four pieces stay at or under 100%, so this only bites when a
            // reflected cap is larger.
            double pct = Math.min(e.getValue(), 100.0);
            // points is fixed at 1 and the summed percent goes in as reductionPerPoint, so
            // percent() returns it unchanged. cap 0 makes isMaxed() false.
            result.add(new AdaptationEntry(e.getKey(), 1, 0, pct));
        }

        return result;
    }

    // ── Set-piece identity check ───────────────────────────────────────────

    /**
     * True iff {@code stack}'s item registry name exactly equals the expected item for
     * {@code slot} in {@code slotMap} (the sentient or living set). Empty stack, unknown slot,
     * or no registry name → false.
     */
    private static boolean matchesSlot(ItemStack stack, EntityEquipmentSlot slot,
                                       Map<EntityEquipmentSlot, String> slotMap) {
        if (stack.func_190926_b()) return false;
        String expected = slotMap.get(slot);
        if (expected == null) return false;
        // This is an exact, case-sensitive comparison of the full "namespace:path" string.
        ResourceLocation rn = stack.func_77973_b().getRegistryName();
        return rn != null && expected.equals(rn.toString());
    }

    // ── Resistance-pair reading ────────────────────────────────────────────

    /**
     * Reads the {@code sprresistances} (index→name) and {@code sprresistancei}
     * (index→points) lists from the armour NBT and pairs them by index.
     * Entries without positive points are skipped.
     */
    private static Map<String, Integer> readResistancePairs(NBTTagCompound tag) {
        Map<Integer, String> names = readIndexedStrings(tag, "sprresistances");
        Map<Integer, Integer> points = readIndexedInts(tag, "sprresistancei");
        Map<String, Integer> out = new LinkedHashMap<>();
        for (Map.Entry<Integer, String> e : names.entrySet()) {
            // An index with a name but missing or non-positive points is dropped. Points with no
            // matching name are ignored.
            Integer pts = points.get(e.getKey());
            if (pts == null || pts <= 0) continue;
            String id = e.getValue();
            // An empty name still counts, under a placeholder key built from its index.
            String key = (id != null && !id.isEmpty()) ? id : ("unknown_resistance_" + e.getKey());
            // Duplicate ids keep the highest value rather than adding up.
            out.merge(key, pts, Math::max);
        }
        return out;
    }

    private static Map<Integer, String> readIndexedStrings(NBTTagCompound tag, String listKey) {
        Map<Integer, String> map = new LinkedHashMap<>();
        // An absent key or a non-list value yields an empty map. The list is requested with
        // compound elements.
        if (!tag.func_150297_b(listKey, Constants.NBT.TAG_LIST)) return map;
        NBTTagList list = tag.func_150295_c(listKey, Constants.NBT.TAG_COMPOUND);
        for (int i = 0; i < list.func_74745_c(); i++) {
            NBTTagCompound entry = list.func_150305_b(i);
            // One entry compound may hold several resistanceN keys. A later duplicate index
            // overwrites an earlier one.
            for (String key : entry.func_150296_c()) {
                Integer idx = parseResistanceIndex(key);
                if (idx != null) map.put(idx, entry.func_74779_i(key));
            }
        }
        return map;
    }

    private static Map<Integer, Integer> readIndexedInts(NBTTagCompound tag, String listKey) {
        Map<Integer, Integer> map = new LinkedHashMap<>();
        if (!tag.func_150297_b(listKey, Constants.NBT.TAG_LIST)) return map;
        NBTTagList list = tag.func_150295_c(listKey, Constants.NBT.TAG_COMPOUND);
        for (int i = 0; i < list.func_74745_c(); i++) {
            NBTTagCompound entry = list.func_150305_b(i);
            for (String key : entry.func_150296_c()) {
                Integer idx = parseResistanceIndex(key);
                if (idx != null) map.put(idx, entry.func_74762_e(key));
            }
        }
        return map;
    }

    private static Integer parseResistanceIndex(String key) {
        // Accepts "resistance" followed by an integer, e.g. "resistance3" → 3. A bare "resistance"
        // or a non-numeric suffix is rejected. A signed suffix such as "-1" also parses.
        if (key == null || !key.startsWith("resistance")) return null;
        String suffix = key.substring("resistance".length());
        if (suffix.isEmpty()) return null;
        try {
            return Integer.parseInt(suffix);
        } catch (NumberFormatException nfe) {
            return null;
        }
    }

    // ── Flat-NBT fallback scan ────

    /**
     * Recursively scans a tag for compound/list sub-entries and flat integer fields whose
     * key names match a known damage type (case-insensitive). Used when the piece has no
     * resistance lists.
     */
    private static void scanFlat(NBTTagCompound tag, Map<String, Integer> out) {
        // Descends into nested compounds, and into compound elements of lists, at any depth.
        // Non-compound list elements are skipped.
        for (String key : tag.func_150296_c()) {
            NBTBase value = tag.func_74781_a(key);
            if (value instanceof NBTTagCompound) {
                scanFlat((NBTTagCompound) value, out);
            } else if (value instanceof NBTTagList) {
                NBTTagList list = (NBTTagList) value;
                for (int i = 0; i < list.func_74745_c(); i++) {
                    NBTBase item = list.func_179238_g(i);
                    if (item instanceof NBTTagCompound) scanFlat((NBTTagCompound) item, out);
                }
            } else if (isIntLike(tag, key) && matchesKnownDamageType(key)) {
                int val = tag.func_74762_e(key);
                if (val > 0) {
                    // Keys keep their stored case, so "Fall" and "fall" become separate ids. A
                    // repeated key overwrites the earlier value instead of keeping the maximum as
                    // readResistancePairs does.
                    out.put(key, val);
                }
            }
        }
    }

    private static boolean isIntLike(NBTTagCompound tag, String key) {
        int id = tag.func_150299_b(key);
        // NBT type ids 1–4 are byte, short, int and long. Float and double fields (5, 6) are not
        // counted.
        return id == 1 || id == 2 || id == 3 || id == 4; // byte/short/int/long
    }

    private static final String[] KNOWN_DAMAGE_TYPES = {
        "inFire", "lightningBolt", "onFire", "lava", "hotFloor", "inWall",
        "cramming", "drown", "starve", "cactus", "fall", "flyIntoWall",
        "outOfWorld", "generic", "magic", "wither", "anvil", "fallingBlock",
        "dragonBreath", "fireworks", "player", "mob", "arrow",
        "indirectMagic", "thorns"
    };

    private static boolean matchesKnownDamageType(String key) {
        for (String dt : KNOWN_DAMAGE_TYPES) {
            if (dt.equalsIgnoreCase(key)) return true;
        }
        return false;
    }

    /**
     * Reads the per-piece point cap for the tier from SRPConfig by reflection, falling back to
     * the defaults (20 sentient / 40 living) if the class or field is absent.
     */
    private static int readPointCap(Tier tier) {
        // The first candidate holding an Integer wins. A primitive int field is boxed by Field.get
        // and matches.
        String[] candidates = (tier == Tier.SENTIENT)
                ? new String[]{"sentientPointCap", "sentientArmorPointCap"}
                : new String[]{"livingPointCap",   "livingArmorPointCap"};
        // A missing class or an access failure lands in the outer catch. A field of another type
        // falls through to the next candidate, then to the default.
        try {
            Class<?> srpConfig = Class.forName(SRP_CONFIG_CLASS);
            for (String candidate : candidates) {
                try {
                    Field f = srpConfig.getDeclaredField(candidate);
                    // Needed when the field is not public.
                    f.setAccessible(true);
                    Object v = f.get(null);
                    if (v instanceof Integer) {
                        return (Integer) v;
                    }
                } catch (NoSuchFieldException ignore) {
                    // try next candidate
                }
            }
        } catch (Exception ignore) {
            // SRPConfig absent — fall through to default
        }
        return tier == Tier.SENTIENT ? DEFAULT_SENTIENT_POINT_CAP : DEFAULT_LIVING_POINT_CAP;
    }
}
