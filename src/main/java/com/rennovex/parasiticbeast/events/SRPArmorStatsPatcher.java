/*
 * Copies armor settings from ParasiticBeastArmorConfig into static fields of SRP's config class,
 * found by reflection at run time. patch builds a fresh list of StatOverride entries on each call.
 * applyOverride then resolves each entry to the first field name that exists and writes the value
 * in that field's numeric type. onConfigChanged reruns patch when the srparasites config changes,
 * which needs an instance registered on the Forge event bus because the handler is non-static.
 * Each entry succeeds or fails on its own; a failure is logged and the rest still run.
 */
package com.rennovex.parasiticbeast.events;

import com.rennovex.parasiticbeast.config.ParasiticBeastArmorConfig;

import java.lang.reflect.Field;

import net.minecraftforge.fml.client.event.ConfigChangedEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

/**
 * Overwrites SRP's Living and Sentient armor settings in SRPConfig's static fields with the values from
 * {@link ParasiticBeastArmorConfig}.
 */
public class SRPArmorStatsPatcher {

	/**
	 * The class is loaded by name, so this code compiles without SRP. If SRP is absent,
	 * Class.forName throws ClassNotFoundException, and applyOverride ignores that without logging.
	 */
	private static final String SRP_CONFIG_CLASS = "com.dhanantry.scapeandrunparasites.util.config.SRPConfig";

	private static final String SRP_MODID = "srparasites";

	/**
	 * One stat to write into SRPConfig. {@code candidates} are possible field names, tried in order -
	 * only the first one found is patched.
	 */
	private static final class StatOverride {
		final String label;
		final String[] candidates; // field names, tried in order
		/**
		 * Held as Number so a single type can carry both int and double config values.
		 * applyOverride narrows the value to the field's type, so a toughness of 2.5 written to an
		 * int field becomes 2.
		 */
		final Number value;

		StatOverride(String label, Number value, String... candidates) {
			this.label = label;
			this.value = value;
			this.candidates = candidates;
		}
	}

	/** Mapping of SRPConfig fields to our Living and Sentient armor configs */
	private static StatOverride[] buildOverrides() {
		// Rebuilt on every patch call so the config values are read as they are at that moment,
		// not when the class loads. Several Sentient entries list a living field name last. If no
		// sentient-named field exists, the Sentient value is written into that living field.
		return new StatOverride[]{

				// Living Armor
				new StatOverride("Living Armor Helm", ParasiticBeastArmorConfig.livingArmorHelm,
						"livingHelm", "livingArmorHelm", "livingArmorHelmet"),
				new StatOverride("Living Armor Chest", ParasiticBeastArmorConfig.livingArmorChest,
						"livingChest", "livingArmorChest", "livingArmorChestplate"),
				new StatOverride("Living Armor Pants", ParasiticBeastArmorConfig.livingArmorPants,
						"livingLegs", "livingArmorPants", "livingArmorLeggings"),
				new StatOverride("Living Armor Boots", ParasiticBeastArmorConfig.livingArmorBoots,
						"livingBoots", "livingArmorBoots"),
				new StatOverride("Living Armor Durability", ParasiticBeastArmorConfig.livingArmorDurability,
						"livingDura", "livingArmorDurability"),
				new StatOverride("Living Armor Toughness", ParasiticBeastArmorConfig.livingArmorToughness,
						"livingToughness", "livingArmorToughness"),
				new StatOverride("Living Armor DAMAGE Evolve", ParasiticBeastArmorConfig.livingArmorDamageEvolve,
						"weapon_livingSentient_DAMAGE_needed", "livingArmorDAMAGEEvolve", "livingArmorDamageEvolve",
						"livingArmorDamageEvolveValue"),
				new StatOverride("Living Armor Damage Type Cap", ParasiticBeastArmorConfig.livingArmorDamageTypeCap,
						"livingDamageCap", "livingArmorDamageTypeCap"),
				new StatOverride("Living Armor Point Cap", ParasiticBeastArmorConfig.livingArmorPointCap,
						"livingPointCap", "livingArmorPointCap"),
				new StatOverride("Living Armor Point Chance to Learn", ParasiticBeastArmorConfig.livingArmorPointChanceToLearn,
						"livingChanceLe", "livingArmorPointChanceToLearn", "livingArmorChanceToLearn"),
				new StatOverride("Living Armor Point Reduction Value", ParasiticBeastArmorConfig.livingArmorPointReductionValue,
						"livingPointReduction", "livingArmorPointReductionValue", "livingArmorReductionValue"),

				// Sentient Armor
				new StatOverride("Sentient Armor Helm", ParasiticBeastArmorConfig.sentientArmorHelm,
						"sentientHelm", "sentientArmorHelm", "sentientArmorHelmet"),
				new StatOverride("Sentient Armor Chest", ParasiticBeastArmorConfig.sentientArmorChest,
						"sentientChest", "sentientArmorChest", "sentientArmorChestplate"),
				new StatOverride("Sentient Armor Pants", ParasiticBeastArmorConfig.sentientArmorPants,
						"sentientLegs", "sentientArmorPants", "sentientArmorLeggings"),
				new StatOverride("Sentient Armor Boots", ParasiticBeastArmorConfig.sentientArmorBoots,
						"sentientBoots", "sentientArmorBoots"),
				new StatOverride("Sentient Armor Durability", ParasiticBeastArmorConfig.sentientArmorDurability,
						"sentienDura", "sentientDura", "sentientArmorDurability"),
				new StatOverride("Sentient Armor Toughness", ParasiticBeastArmorConfig.sentientArmorToughness,
						"sentientToughness", "sentientArmorToughness"),
				new StatOverride("Sentient Armor Damage Type Cap", ParasiticBeastArmorConfig.sentientArmorDamageTypeCap,
						"sentientDamageCap", "sentientArmorDamageTypeCap", "livingArmorDamageTypeCap"),
				new StatOverride("Sentient Armor Point Cap", ParasiticBeastArmorConfig.sentientArmorPointCap,
						"sentientPointCap", "sentientArmorPointCap", "livingArmorPointCap"),
				new StatOverride("Sentient Armor Point Chance to Learn", ParasiticBeastArmorConfig.sentientArmorPointChanceToLearn,
						"sentientChanceLe", "sentientArmorPointChanceToLearn", "livingArmorPointChanceToLearn"),
				new StatOverride("Sentient Armor Point Reduction Value", ParasiticBeastArmorConfig.sentientArmorPointReductionValue,
						"sentientPointReduction", "sentientArmorPointReductionValue", "livingArmorPointReductionValue"),
		};
	}

	/**
	 * Re-applies the config values to SRPConfig's fields.
	 */
	public static void patch() {
		// Overrides run in array order. The Sentient fallbacks come after the Living entries, so
		// they can overwrite a living field that was patched earlier in the same pass.
		for (StatOverride override : buildOverrides()) {
			applyOverride(override);
		}
	}

	/**
	 * Re-applies the config values when the srparasites config changes.
	 */
	@SubscribeEvent
	public void onConfigChanged(ConfigChangedEvent.OnConfigChangedEvent event) {
		// Changes to any other mod's config are ignored.
		if (!SRP_MODID.equals(event.getModID())) {
			return;
		}
		patch();
	}

	private static void applyOverride(StatOverride override) {
		try {
			// Resolved again for every override. If the class is missing, each entry ends quietly
			// in the ClassNotFoundException branch.
			Class<?> srpConfig = Class.forName(SRP_CONFIG_CLASS);

			// Try each candidate name in order until one resolves.
			Field field = null;
			String matchedName = null;
			for (String candidate : override.candidates) {
				try {
					// getDeclaredField only sees fields declared directly on SRPConfig, not
					// inherited ones. The first name that resolves wins, and the later candidates
					// are never tried.
					field = srpConfig.getDeclaredField(candidate);
					field.setAccessible(true);
					matchedName = candidate;
					break;
				} catch (NoSuchFieldException ignored) {
					// try the next candidate
				}
			}
			if (field == null) {
				System.err.println("[ParasiticBeast] SRPConfig has none of the expected fields for \""
						+ override.label + "\" ("
						+ String.join(", ", override.candidates) + "). Declared SRPConfig fields containing a related keyword:");
				// Cuts the first candidate at its first uppercase letter or digit to get a
				// lowercase search keyword. For example, "livingHelm" gives "living" and
				// "sentienDura" gives "sentien". "weapon_livingSentient_DAMAGE_needed" gives
				// "weapon_living", so that entry lists only fields whose names contain that longer
				// prefix.
				String keyword = override.candidates[0].replaceAll("[A-Z0-9].*$", "").toLowerCase();
				for (Field f : srpConfig.getDeclaredFields()) {
					String fieldName = f.getName().toLowerCase();
					if (fieldName.contains(keyword)) {
						System.err.println("    -> " + f.getType().getSimpleName() + " " + f.getName());
					}
				}
				System.err.println("[ParasiticBeast] Add the correct name to the candidate list for \""
						+ override.label + "\" in SRPArmorStatsPatcher and rebuild.");
				return;
			}

			// The declared type decides which getter and setter are used, so the one Number value
			// can serve int, double, float or long fields.
			Class<?> type = field.getType();
			if (type == int.class || type == Integer.class) {
				// The target object is null because the SRPConfig fields are static.
				int current = field.getInt(null);
				int target = override.value.intValue();
				// Writes only when the value differs, so patching twice with the same config
				// prints nothing the second time.
				if (current != target) {
					field.setInt(null, target);
					System.out.println("[ParasiticBeast] Patched SRPConfig." + matchedName + " (" + override.label + ") " + current + " -> " + target);
				}
			} else if (type == double.class || type == Double.class) {
				double current = field.getDouble(null);
				double target = override.value.doubleValue();
				// Compared exactly. A config value of 1.5 against a stored 1.5 causes no write,
				// while 1.5 against 1.50001 does.
				if (current != target) {
					field.setDouble(null, target);
					System.out.println("[ParasiticBeast] Patched SRPConfig." + matchedName + " (" + override.label + ") " + current + " -> " + target);
				}
			} else if (type == float.class || type == Float.class) {
				float current = field.getFloat(null);
				// doubleValue-to-float narrowing rounds to the nearest float. For example, 0.1
				// becomes 0.1f, which is not exactly equal to the double 0.1.
				float target = override.value.floatValue();
				if (current != target) {
					field.setFloat(null, target);
					System.out.println("[ParasiticBeast] Patched SRPConfig." + matchedName + " (" + override.label + ") " + current + " -> " + target);
				}
			} else if (type == long.class || type == Long.class) {
				long current = field.getLong(null);
				// longValue truncates any fractional part, so 3.9 becomes 3.
				long target = override.value.longValue();
				if (current != target) {
					field.setLong(null, target);
					System.out.println("[ParasiticBeast] Patched SRPConfig." + matchedName + " (" + override.label + ") " + current + " -> " + target);
				}
			} else {
				// Not a numeric field; skip it rather than coerce the value.
				System.err.println("[ParasiticBeast] SRPConfig." + matchedName
						+ " (" + override.label + ") is a " + type.getSimpleName() + ", not a numeric type as expected \u2014 patch skipped.");
			}
		} catch (ClassNotFoundException e) {
			// SRP isn't installed; nothing to patch
		} catch (Exception e) {
			// Any other exception from the lookup, read or write is logged with the entry's label.
			// It does not stop the loop in patch.
			System.err.println("[ParasiticBeast] Failed to patch SRPConfig for \"" + override.label + "\": " + e);
		}
	}
}
