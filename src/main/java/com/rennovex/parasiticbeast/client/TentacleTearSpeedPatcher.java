package com.rennovex.parasiticbeast.client;

import com.rennovex.parasiticbeast.events.ImmersiveCombatDetection;
import com.rennovex.parasiticbeast.items.ItemMorphedTearingTentacle;

import java.lang.reflect.Field;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

/**
 * Overrides Immersive Combat's global {@code minimumAttackSpeedTicks} config field while the player
 * holds the Tearing Tentacle, so it swings faster than IC's floor for other weapons.
 *
 * <p>The field is reached by reflection. If the class or field cannot be found, the lookup fails
 * once, an error is logged and the override stays disabled for the session.
 *
 * <p>The field is only overridden while the Tearing Tentacle is held in the main hand, and is
 * restored to the value it held before once the player switches to anything else.
 *
 * <p>Runs on client tick END.
 */
public class TentacleTearSpeedPatcher
{
	/** IC's config class -- the field below lives on it as a static field of type {@code int}. */
	private static final String IC_CONFIG_CLASS = "bettercombat.mod.util.ConfigurationHandler";
	private static final String FIELD_NAME = "minimumAttackSpeedTicks";

	/** The swing-to-swing gap, in ticks, used while the Tearing Tentacle is held. */
	private static final int OVERRIDE_TICKS = 5;

	/**
	 * Null until the first successful lookup, then cached so reflection runs only once per
	 * session.
	 */
	private static Field field = null;
	private static boolean fieldLookupFailed = false;
	private static Integer originalValue = null;
	private static boolean currentlyOverridden = false;

	@SubscribeEvent
	public void onClientTick(TickEvent.ClientTickEvent event)
	{
		if (event.phase != TickEvent.Phase.END) return;
		if (!ImmersiveCombatDetection.isInstalled()) return;

		EntityPlayer player = Minecraft.func_71410_x().field_71439_g;
		boolean holdingTentacle = player != null && player.func_184614_ca().func_77973_b() instanceof ItemMorphedTearingTentacle;

		// The override is written again on every tick the tentacle is held, so a change to the
		// field from elsewhere is replaced by OVERRIDE_TICKS on the next tick.
		if (holdingTentacle)
		{
			applyOverride();
		}
		else if (currentlyOverridden)
		{
			restoreOriginal();
		}
	}

	/**
	 * Returns the reflected field, or null if IC's class/field cannot be found. Logs once and
	 * permanently disables the override for the session rather than throwing.
	 */
	private static Field resolveField()
	{
		if (field == null && !fieldLookupFailed)
		{
			try
			{
				Class<?> icConfig = Class.forName(IC_CONFIG_CLASS);
				Field f = icConfig.getDeclaredField(FIELD_NAME);
				f.setAccessible(true);
				field = f;
			}
			catch (Exception e)
			{
				// Permanent for the session: resolveField never retries the lookup after this.
				fieldLookupFailed = true;
				System.err.println("[ParasiticBeast] Could not find Immersive Combat's " + FIELD_NAME + " field -- IC's internals may have changed. The Tearing Tentacle will keep whatever swing-cooldown floor IC applies to every other weapon instead of its own faster one.");
			}
		}
		return field;
	}

	private static void applyOverride()
	{
		Field f = resolveField();
		if (f == null) return;
		try
		{
			if (!currentlyOverridden)
			{
				// Captured only on entering the override; if it were captured every tick, the
				// second tick would record OVERRIDE_TICKS as the original and restoring would
				// never bring back IC's value.
				originalValue = f.getInt(null);
			}
			f.setInt(null, OVERRIDE_TICKS);
			// Only set once setInt succeeds, so a failed write leaves the flag false and the next
			// tick tries again.
			currentlyOverridden = true;
		}
		catch (Exception e)
		{
			System.err.println("[ParasiticBeast] Failed to override Immersive Combat's " + FIELD_NAME + " field:");
			e.printStackTrace();
		}
	}

	private static void restoreOriginal()
	{
		Field f = resolveField();
		// The flag is cleared even with nothing to restore, so the else branch in onClientTick
		// stops calling this every tick.
		if (f == null || originalValue == null)
		{
			currentlyOverridden = false;
			return;
		}
		try
		{
			f.setInt(null, originalValue);
		}
		catch (Exception e)
		{
			System.err.println("[ParasiticBeast] Failed to restore Immersive Combat's " + FIELD_NAME + " field:");
			e.printStackTrace();
		}
		finally
		{
			// Cleared even when the restore throws, so a failed restore is not retried on every
			// tick.
			currentlyOverridden = false;
		}
	}
}
