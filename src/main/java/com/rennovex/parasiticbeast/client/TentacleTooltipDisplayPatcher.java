package com.rennovex.parasiticbeast.client;

import com.rennovex.parasiticbeast.events.ImmersiveCombatDetection;
import com.rennovex.parasiticbeast.items.ItemMorphedSlashingTentacle;
import com.rennovex.parasiticbeast.items.ItemMorphedStabbingTentacle;
import com.rennovex.parasiticbeast.items.ItemMorphedTearingTentacle;
import com.rennovex.parasiticbeast.items.ItemPaxel;
import com.rennovex.parasiticbeast.items.ItemPhaxel;

import java.util.List;
import java.util.Locale;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.text.TextFormatting;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.fml.common.eventhandler.EventPriority;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

/**
 * Rewrites the attack-damage and attack-speed lines in the tooltips of the tentacle weapons,
 * the Paxel and the Phaxel to fixed display values.
 *
 * Only applies while Immersive Combat is installed.
 */
public class TentacleTooltipDisplayPatcher
{
	/**
	 * LOWEST priority so this runs after the other ItemTooltipEvent handlers and sees their lines.
	 */
	@SubscribeEvent (priority = EventPriority.LOWEST)
	public void onTooltip(ItemTooltipEvent event)
	{
		if (!ImmersiveCombatDetection.isInstalled())
		{
			return;
		}
		ItemStack stack = event.getItemStack();
		// Empty stacks are left untouched.
		if (stack.func_190926_b())
		{
			return;
		}
		Item item = stack.func_77973_b();
		List<String> tooltip = event.getToolTip();
		if (item instanceof ItemMorphedSlashingTentacle)
		{
			// The cast truncates, for example 7.5 shows as 7.
			this.fixDamageLine(tooltip, (int) ItemMorphedSlashingTentacle.ATTACK_DAMAGE);
			this.fixSpeedLine(tooltip, ItemMorphedSlashingTentacle.ATTACK_SPEED);
		}
		else if (item instanceof ItemMorphedStabbingTentacle)
		{
			this.fixDamageLine(tooltip, (int) ItemMorphedStabbingTentacle.ATTACK_DAMAGE);
			this.fixSpeedLine(tooltip, ItemMorphedStabbingTentacle.ATTACK_SPEED);
		}
		else if (item instanceof ItemMorphedTearingTentacle)
		{
			this.fixDamageLine(tooltip, (int) ItemMorphedTearingTentacle.ATTACK_DAMAGE);
			this.fixSpeedLine(tooltip, ItemMorphedTearingTentacle.ATTACK_SPEED);
		}
		else if (item instanceof ItemPaxel)
		{
			this.fixDamageLine(tooltip, (int) ItemPaxel.ATTACK_DAMAGE);
			this.fixSpeedLine(tooltip, ItemPaxel.ATTACK_SPEED);
		}
		else if (item instanceof ItemPhaxel)
		{
			this.fixDamageLine(tooltip, (int) ItemPhaxel.ATTACK_DAMAGE);
			this.fixSpeedLine(tooltip, ItemPhaxel.ATTACK_SPEED);
		}
	}

	/** Replaces the first line ending in "Attack Damage" with the given damage value. */
	private void fixDamageLine(List<String> tooltip, int correctDamage)
	{
		// The whole line is replaced, so any prefix the original line carried is lost.
		this.replaceBySuffix(tooltip, "Attack Damage", " " + TextFormatting.DARK_GREEN + correctDamage + " Attack Damage");
	}

	/** Replaces the first line ending in "Attack Speed" with the given speed, rounded to two decimals. */
	private void fixSpeedLine(List<String> tooltip, double correctSpeed)
	{
		// Locale.ROOT keeps '.' as the decimal separator in every locale, for example 1.6 becomes
		// "1.60".
		String correctString = String.format(Locale.ROOT, "%.2f", correctSpeed);
		this.replaceBySuffix(tooltip, "Attack Speed", " " + TextFormatting.DARK_GREEN + correctString + " Attack Speed");
	}

	/**
	 * Replaces the first line of {@code tooltip} that ends with {@code suffix} by {@code correct};
	 * does nothing if no such line is present.
	 */
	private void replaceBySuffix(List<String> tooltip, String suffix, String correct)
	{
		for (int i = 0; i < tooltip.size(); i++)
		{
			String line = tooltip.get(i);
			// Null lines are skipped. Matching uses the literal English suffix, so a line worded
			// any other way is left unchanged.
			if (line != null && line.endsWith(suffix))
			{
				tooltip.set(i, correct);
				// Only the first matching line is replaced.
				return;
			}
		}
	}
}
