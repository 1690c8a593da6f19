package com.rennovex.parasiticbeast.events;

import com.rennovex.parasiticbeast.config.ParasiticBeastArmorConfig;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemArmor;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.client.event.ConfigChangedEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

/**
 * Patches SRP's Living and Sentient armor with the current config values: first the matching
 * {@link ItemArmor.ArmorMaterial} constants, then the registered {@link ItemArmor} instances, and finally
 * logs the resulting item values for verification.
 */
public class SRPArmorMaterialPatcher {

	/** Living armor - matches armor materials whose name contains "living". */
	private static MaterialTarget livingTarget() {
		// Reads the config at call time, so each patch() picks up the current values. Toughness is
		// narrowed to float to match the material and item fields.
		return new MaterialTarget("Living Armor", "living",
				ParasiticBeastArmorConfig.livingArmorHelm,
				ParasiticBeastArmorConfig.livingArmorChest,
				ParasiticBeastArmorConfig.livingArmorPants,
				ParasiticBeastArmorConfig.livingArmorBoots,
				(float) ParasiticBeastArmorConfig.livingArmorToughness,
				ParasiticBeastArmorConfig.livingArmorDurability);
	}

	/** Sentient armor - matches armor materials whose name contains "sentient". */
	private static MaterialTarget sentientTarget() {
		return new MaterialTarget("Sentient Armor", "sentient",
				ParasiticBeastArmorConfig.sentientArmorHelm,
				ParasiticBeastArmorConfig.sentientArmorChest,
				ParasiticBeastArmorConfig.sentientArmorPants,
				ParasiticBeastArmorConfig.sentientArmorBoots,
				(float) ParasiticBeastArmorConfig.sentientArmorToughness,
				ParasiticBeastArmorConfig.sentientArmorDurability);
	}

	// SRP armor item ids, in helm, chest, legs, boots order (matches valueFor's index).
	private static final String[] SENTIENT_ITEM_IDS = {
			"srparasites:armor_helm_sentient",
			"srparasites:armor_chest_sentient",
			"srparasites:armor_pants_sentient",
			"srparasites:armor_boots_sentient",
	};
	private static final String[] LIVING_ITEM_IDS = {
			"srparasites:armor_helm",
			"srparasites:armor_chest",
			"srparasites:armor_pants",
			"srparasites:armor_boots",
	};

	/** index into a per-piece [helm, chest, legs, boots] array -> the matching config value. */
	private static int valueFor(MaterialTarget t, int index) {
		switch (index) {
			case 0:
				return t.helm;
			case 1:
				return t.chest;
			case 2:
				return t.legs;
			case 3:
				return t.boots;
			default:
				// Any index past 3 gives 0 armor. The id arrays hold exactly four entries, so this
				// is never reached.
				return 0;
		}
	}

	public static void patch() {
		// Targets are rebuilt on every call so a config change made since the last patch is
		// applied.
		MaterialTarget living = livingTarget();
		MaterialTarget sentient = sentientTarget();

		try {
			Object[] constants = ItemArmor.ArmorMaterial.class.getEnumConstants();
			if (constants == null) {
				System.err.println("[ParasiticBeast] ItemArmor.ArmorMaterial isn't an enum in this environment.");
				return;
			}
			for (Object material : constants) {
				// "living" is checked before "sentient", so a material name containing both words
				// gets the living values.
				String name = String.valueOf(material).toLowerCase();
				if (name.contains(living.matchKeyword)) {
					applyToMaterial(material, living);
				} else if (name.contains(sentient.matchKeyword)) {
					applyToMaterial(material, sentient);
				}
			}
		} catch (Throwable t) {
			System.err.println("[ParasiticBeast] Failed to patch SRP's baked ArmorMaterial objects: " + t);
		}

		patchItemGroup("Living", LIVING_ITEM_IDS, living);
		patchItemGroup("Sentient", SENTIENT_ITEM_IDS, sentient);
		// Runs after the item patch so the printed max damage reflects the patched state.
		verifyAgainstRegisteredItems(living, sentient);
	}

	/**
	 * Writes the armor value and toughness fields of each registered armor item reflectively and sets its
	 * max damage. Lists ItemArmor's declared fields if a field couldn't be found.
	 */
	private static void patchItemGroup(String label, String[] itemIds, MaterialTarget target) {
		for (int i = 0; i < itemIds.length; i++) {
			String id = itemIds[i];
			try {
				Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(id));
				if (item == null) {
					System.out.println("[ParasiticBeast]   " + id + ": not registered, skipping item-level patch.");
					continue;
				}
				if (!(item instanceof ItemArmor)) {
					System.out.println("[ParasiticBeast]   " + id + ": not an ItemArmor, skipping item-level patch.");
					continue;
				}

				ItemArmor armorItem = (ItemArmor) item;

				// Patch damageReduceAmount and toughness by trying each candidate field name
				int wantedArmor = valueFor(target, i);
				// Tries plain names and SRG "field_" names so the lookup resolves both in a
				// development run and in a normal game.
				boolean patchedReduce = setIntFieldOnInstance(ItemArmor.class, armorItem, new String[]{"damageReduceAmount", "field_77877_a", "protectionAmount", "field_77879_b"},
						wantedArmor, id, "damageReduceAmount (armor value)");
						boolean patchedToughness = setFloatFieldOnInstance(ItemArmor.class, armorItem, new String[]{"field_189415_e", "toughness", "field_185084_T", "armorToughness"},
							target.toughness, id, "toughness");

				// maxDamage via setMaxDamage
				armorItem.func_77656_e(target.durability);
				System.out.println("[ParasiticBeast]   " + id + ": setMaxDamage -> " + target.durability);
					// The field dump is printed only when a lookup failed, to show which names
					// exist on this runtime's ItemArmor.
					if (!patchedReduce || !patchedToughness) {
						System.err.println("[ParasiticBeast]   " + id
						+ ": could not locate all instance fields on ItemArmor. Declared fields on ItemArmor.class:");
						for (Field f : ItemArmor.class.getDeclaredFields()) {
							System.err.println("    -> " + f.getType().getSimpleName() + " " + f.getName());
						}
						System.err.println("[ParasiticBeast]   Add the correct field name to the candidate list(s) above and rebuild.");
					}
			} catch (Throwable t) {
				System.err.println("[ParasiticBeast]   " + id + ": item-level patch failed: " + t);
			}
		}
	}

	/**
	 * Prints the live max damage value of each target item next to the expected durability.
	 */
	private static void verifyAgainstRegisteredItems(MaterialTarget living, MaterialTarget sentient) {
		System.out.println("[ParasiticBeast] --- Verifying actual item instance values (post item-level patch) ---");
		verifyGroup("Living", LIVING_ITEM_IDS, living);
		verifyGroup("Sentient", SENTIENT_ITEM_IDS, sentient);
	}

	private static void verifyGroup(String label, String[] itemIds, MaterialTarget target) {
		for (String id : itemIds) {
			try {
				Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(id));
				if (item instanceof ItemArmor) {
					ItemArmor armorItem = (ItemArmor) item;
					EntityEquipmentSlot slot = armorItem.func_185083_B_();
					armorItem.func_82812_d().func_78044_b(slot);
					System.out.println("[ParasiticBeast]   " + id + " (" + slot + "): item maxDamage="
							+ armorItem.func_77612_l()
							+ " (should be " + target.durability + ")");
				}
			} catch (Throwable t) {
				System.out.println("[ParasiticBeast]   " + id + ": verification failed: " + t);
			}
		}
	}

	/**
	 * Rewrites a baked armor material's per-slot armor values, toughness and durability factor.
	 */
	private static void applyToMaterial(Object material, MaterialTarget t) {
		// getDeclaredField only searches this exact class, not its superclasses.
		Class<?> cls = material.getClass();

		// The reduction array is indexed boots=0 .. helm=3
		setIntArrayField(cls, material, new String[] {"field_78049_g", "damageReductionAmountArray"},
				new int[]{3, 2, 1, 0},
				new int[]{t.helm, t.chest, t.legs, t.boots}, t.label);
		setFloatField(cls, material, new String[] {"field_189417_k", "toughness"}, t.toughness, t.label, "Toughness");
		setIntField(cls, material, new String[] {"field_78048_f", "maxDamageFactor"}, t.durability, t.label,
				"Durability");
	}

	/**
	 * Looks up a declared field by name (trying each candidate in order) and makes it accessible.
	 * Returns {@code null} if none of the candidates match.
	 */
	private static Field findField(Class<?> cls, String[] candidates) {
		for (String name : candidates) {
			try {
				Field f = cls.getDeclaredField(name);
				// Made accessible before returning so callers can read and write private fields.
				f.setAccessible(true);
				return f;
			} catch (NoSuchFieldException e) {
				// try the next candidate
			}
		}
		// Returning null lets each caller report failure as false instead of throwing.
		return null;
	}

	/**
	 * Strips the {@code final} modifier from a field so it can be written reflectively.
	 */
	private static void unfinalize(Field f) throws Exception {
		// Non-final fields are returned early so Field's internals are touched only when needed.
		if ((f.getModifiers() & Modifier.FINAL) == 0) {
			return; // already non-final, nothing to do
		}
		// Any exception here propagates to the calling setter, which logs it and returns false.
		Field modifiersField = Field.class.getDeclaredField("modifiers");
		modifiersField.setAccessible(true);
		modifiersField.setInt(f, f.getModifiers() & ~Modifier.FINAL);
	}

	/**
	 * Sets an {@code int} instance field found by candidate names and logs the old and new value.
	 * Returns false if no field was found or the write failed.
	 */
	private static boolean setIntFieldOnInstance(Class<?> cls, Object instance, String[] candidates, int value, String label, String statName) {
		Field field = findField(cls, candidates);
		if (field == null) {
			return false;
		}
		try {
			unfinalize(field);
			int old = field.getInt(instance);
			field.setInt(instance, value);
			System.out.println("[ParasiticBeast]   " + label + " " + statName + ": " + old + " -> " + value);
			return true;
		} catch (Exception e) {
			System.err.println("[ParasiticBeast]   " + label + " " + statName + " patch failed: " + e);
			return false;
		}
	}

	private static boolean setFloatFieldOnInstance(Class<?> cls, Object instance, String[] candidates, float value, String label, String statName) {
		Field field = findField(cls, candidates);
		if (field == null) {
			return false;
		}
		try {
			unfinalize(field);
			float old = field.getFloat(instance);
			field.setFloat(instance, value);
			System.out.println("[ParasiticBeast]   " + label + " " + statName + ": " + old + " -> " + value);
			return true;
		} catch (Exception e) {
			System.err.println("[ParasiticBeast]   " + label + " " + statName + " patch failed: " + e);
			return false;
		}
	}

	private static boolean setIntArrayField(Class<?> cls, Object instance, String[] candidates, int[] slots, int[] values, String label) {
		Field field = findField(cls, candidates);
		if (field == null) {
			return false;
		}
		try {
			unfinalize(field);
			// The existing array is changed in place rather than replaced, so every reference to
			// this same array object sees the new values.
			int[] arr = (int[]) field.get(instance);
			// Indices up to 3 are written, so a null or shorter array is left alone and reported
			// as not patched.
			if (arr == null || arr.length < 4) {
				return false;
			}
			for (int i = 0; i < slots.length; i++) {
				arr[slots[i]] = values[i];
			}
			System.out.println("[ParasiticBeast] Patched " + label + " material damageReductionAmountArray");
			return true;
		} catch (Exception e) {
			System.err.println("[ParasiticBeast] Failed to patch " + label + " damage reduction array: " + e);
			return false;
		}
	}

	private static boolean setFloatField(Class<?> cls, Object instance, String[] candidates, float value, String label, String statName) {
		Field field = findField(cls, candidates);
		if (field == null) {
			return false;
		}
		try {
			unfinalize(field);
			field.setFloat(instance, value);
			return true;
		} catch (Exception e) {
			System.err.println("[ParasiticBeast] Failed to patch " + label + " " + statName + ": " + e);
			return false;
		}
	}

	private static boolean setIntField(Class<?> cls, Object instance, String[] candidates, int value, String label, String statName) {
		Field field = findField(cls, candidates);
		if (field == null) {
			return false;
		}
		try {
			unfinalize(field);
			field.setInt(instance, value);
			return true;
		} catch (Exception e) {
			System.err.println("[ParasiticBeast] Failed to patch " + label + " " + statName + ": " + e);
			return false;
		}
	}

	/** Bundle of everything to patch on a single SRP armor set (one material family). */
	private static final class MaterialTarget {
		final String label;
		final String matchKeyword;
		final int helm, chest, legs, boots, durability;
		final float toughness;

		MaterialTarget(String label, String matchKeyword, int helm, int chest, int legs, int boots, float toughness, int durability) {
			this.label = label;
			this.matchKeyword = matchKeyword;
			this.helm = helm;
			this.chest = chest;
			this.legs = legs;
			this.boots = boots;
			this.toughness = toughness;
			this.durability = durability;
		}
	}

	/**
	 * Re-applies the config values when the srparasites config changes.
	 */
	@SubscribeEvent
	public void onConfigChanged(ConfigChangedEvent.OnConfigChangedEvent event) {
		// Only srparasites config events trigger this. Other mods' config changes, including this
		// mod's own, do not.
		if (!"srparasites".equals(event.getModID())) {
			return;
		}
		patch();
	}
}
