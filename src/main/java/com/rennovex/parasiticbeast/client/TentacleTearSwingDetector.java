package com.rennovex.parasiticbeast.client;

import com.rennovex.parasiticbeast.events.ImmersiveCombatDetection;
import com.rennovex.parasiticbeast.items.ItemMorphedTearingTentacle;
import com.rennovex.parasiticbeast.sounds.ModSounds;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

/**
 * Tracks the Tearing Tentacle's L/R swing alternation on the client, with a short COMBO_WINDOW
 * after L during which the next swing goes on into R.
 *
 * <p>A new swing is detected on client tick END either from the {@code isSwingInProgress} edge
 * (including the swing counter restarting) or from an attack-key press caught on render tick
 * START. Each detected swing queues its tear sound, using the impact variant when the crosshair
 * is on a living entity at swing start.
 *
 * <p>Only active while Immersive Combat is installed and the Tearing Tentacle is held.
 */
public class TentacleTearSwingDetector
{
	/** Seconds to wait after L finishes for a follow-up swing before returning to IDLE. */
	private static final float COMBO_WINDOW_SECONDS = 0.2f;

	/** Multiplier applied to elapsed time when sampling the animation. */
	private static final float PLAYBACK_SPEED = 1.0f;

	/**
	 * Normal flow is IDLE, PLAYING_L, then COMBO_WINDOW or straight to PLAYING_R, then back to
	 * IDLE.
	 */
	private enum State
	{
		IDLE,
		PLAYING_L,
		/** Between L and R -- lingers briefly after L finishes so the next swing can still go into R. */
		COMBO_WINDOW,
		PLAYING_R
	}

	private static State state = State.IDLE;
	private static boolean wasSwinging = false;
	/**
	 * Compared with the current counter to spot a restart mid-swing, for example 4 dropping to 1
	 * while still swinging.
	 */
	private static int lastSwingProgressInt = 0;
	private static float phaseStartTime = 0f;

	/**
	 * Set true when a new swing arrives while L is still playing -- R then starts right after L
	 * finishes instead of going through the combo window.
	 */
	private static boolean queuedR = false;

	/** True between a raw attack-key press and the next client tick END that consumes it. */
	private static volatile boolean pendingKeyClick = false;
	/**
	 * Edge detection, so a held key counts as only one press.
	 */
	private static boolean wasAttackKeyDown = false;

	private static TentacleTearBoneAnimation.Phase lastPhase = TentacleTearBoneAnimation.Phase.L;
	private static float lastAnimTime = 0f;

	/**
	 * A queued tear sound pending its own delayed fire tick -- see {@link #queueSound}.
	 */
	private static final class PendingSound
	{
		final TentacleTearBoneAnimation.Phase phase;
		final boolean impact;
		/**
		 * Decremented before it is checked, so a value of 1 fires on the very next client tick
		 * END.
		 */
		int ticksLeft;
		PendingSound(TentacleTearBoneAnimation.Phase phase, boolean impact, int ticksLeft)
		{
			this.phase = phase;
			this.impact = impact;
			this.ticksLeft = ticksLeft;
		}
	}

	private static final List<PendingSound> pendingSounds = new ArrayList<>();

	/**
	 * Records attack-key presses on render tick START while the tentacle is held and no screen is
	 * open. Consumed on the next client tick END.
	 */
	@SubscribeEvent
	public void onRenderTick(TickEvent.RenderTickEvent event)
	{
		if (event.phase != TickEvent.Phase.START)
		{
			return;
		}
		Minecraft mc = Minecraft.func_71410_x();
		EntityPlayer player = mc.field_71439_g;

		boolean holdingTentacle = player != null
			&& mc.field_71462_r == null
			&& player.func_184614_ca().func_77973_b() instanceof ItemMorphedTearingTentacle
			&& ImmersiveCombatDetection.isInstalled();
		if (!holdingTentacle)
		{
			// Cleared here, so a key still held when the tentacle is back in hand counts as a
			// fresh press.
			wasAttackKeyDown = false;
			return;
		}

		boolean down = mc.field_71474_y.field_74312_F.func_151470_d();
		if (down && !wasAttackKeyDown)
		{
			pendingKeyClick = true;
		}
		wasAttackKeyDown = down;
	}

	@SubscribeEvent
	public void onClientTick(TickEvent.ClientTickEvent event)
	{
		if (event.phase != TickEvent.Phase.END)
		{
			return;
		}

		EntityPlayer player = Minecraft.func_71410_x().field_71439_g;
		if (player == null)
		{
			// Dropping state and queued sounds here stops a half-finished swing from carrying over
			// once a player exists again.
			reset();
			return;
		}

		ItemStack heldItem = player.func_184614_ca();
		boolean holdingTentacle = heldItem.func_77973_b() instanceof ItemMorphedTearingTentacle
			&& ImmersiveCombatDetection.isInstalled();

		if (!holdingTentacle)
		{
			reset();
			return;
		}

		boolean isSwinging = player.field_82175_bq;
		int swingProgressInt = player.field_110158_av;
		// Ticks divided by 20 give seconds, for example 30 ticks is 1.5 s. Time moves in 0.05 s
		// steps, so the 0.2 s combo window spans roughly four ticks.
		float nowTime = player.field_70173_aa / 20.0f;

		// A swing starting, or the swing counter snapping back while swinging, counts as a new swing.
		boolean swingEdge = isSwinging && (!wasSwinging || swingProgressInt < lastSwingProgressInt);

		// Updated before the key press is merged in, so a key click never changes the swing-edge
		// tracking.
		wasSwinging = isSwinging;
		lastSwingProgressInt = swingProgressInt;

		// An attack-key press seen on render tick also counts as a new swing.
		if (pendingKeyClick)
		{
			swingEdge = true;
			pendingKeyClick = false;
		}

		// Runs before the switch, so a sound queued this tick is not decremented until the next
		// tick.
		tickPendingSounds(player);

		switch (state)
		{
			case IDLE:
				if (swingEdge)
				{
					state = State.PLAYING_L;
					phaseStartTime = nowTime;
					queuedR = false;
					queueSound(player, TentacleTearBoneAnimation.Phase.L);
				}
				break;

			case PLAYING_L:
				if (swingEdge)
				{
					// The R sound is queued now, but the R animation only starts once L has
					// finished.
					queuedR = true;
					queueSound(player, TentacleTearBoneAnimation.Phase.R);
				}
				float elapsed = nowTime - phaseStartTime;
				if (elapsed >= TentacleTearBoneAnimation.ANIMATION_LENGTH_L)
				{
					if (queuedR)
					{
						// A queued R skips the combo window and starts on the same tick L ends.
						state = State.PLAYING_R;
						phaseStartTime = nowTime;
						queuedR = false;
					}
					else
					{
						state = State.COMBO_WINDOW;
						phaseStartTime = nowTime;
					}
				}
				break;

			case COMBO_WINDOW:
				if (swingEdge)
				{
					state = State.PLAYING_R;
					phaseStartTime = nowTime;
					queueSound(player, TentacleTearBoneAnimation.Phase.R);
				}
				else if (nowTime - phaseStartTime >= COMBO_WINDOW_SECONDS)
				{
					state = State.IDLE;
				}
				break;

			case PLAYING_R:
				if (swingEdge)
				{
					// No third phase to go into -- only the sound plays again.
					queueSound(player, TentacleTearBoneAnimation.Phase.R);
				}
				// Repeated swings during R do not restart phaseStartTime, so R still ends on its
				// original schedule.
				elapsed = nowTime - phaseStartTime;
				if (elapsed >= TentacleTearBoneAnimation.ANIMATION_LENGTH_R)
				{
					state = State.IDLE;
				}
				break;
		}

		// Sampled after the transitions, so getPhase and getAnimTime reflect this tick's state.
		updateSample(nowTime);
	}

	/**
	 * Queues the swing sound for {@code phase}, choosing the impact variant when the entity under
	 * the crosshair is a living entity at swing start. The sound plays one client tick later.
	 */
	private static void queueSound(EntityPlayer player, TentacleTearBoneAnimation.Phase phase)
	{
		// Impact is decided when the swing is queued, not when the sound plays a tick later.
		boolean impact = hasTarget();
		pendingSounds.add(new PendingSound(phase, impact, 1));
	}

	private static void tickPendingSounds(EntityPlayer player)
	{
		Iterator<PendingSound> it = pendingSounds.iterator();
		while (it.hasNext())
		{
			PendingSound ps = it.next();
			ps.ticksLeft--;
			if (ps.ticksLeft <= 0)
			{
				playQueuedSound(player, ps);
				// Removing through the iterator avoids a ConcurrentModificationException during
				// the loop.
				it.remove();
			}
		}
	}

	private static void playQueuedSound(EntityPlayer player, PendingSound ps)
	{
		SoundEvent event;
		if (ps.phase == TentacleTearBoneAnimation.Phase.L)
		{
			event = ps.impact ? ModSounds.TEAR_L_IMPACT : ModSounds.TEAR_L_IMPACTNOT;
		}
		else
		{
			event = ps.impact ? ModSounds.TEAR_R_IMPACT : ModSounds.TEAR_R_IMPACTNOT;
		}
		player.field_70170_p.func_184148_a(player, player.field_70165_t, player.field_70163_u, player.field_70161_v, event, SoundCategory.PLAYERS, 1.0f, 1.0f);
	}

	private static boolean hasTarget()
	{
		Entity pointed = Minecraft.func_71410_x().field_147125_j;
		return pointed instanceof EntityLivingBase;
	}

	private static void updateSample(float nowTime)
	{
		switch (state)
		{
			case PLAYING_L:
			{
				lastPhase = TentacleTearBoneAnimation.Phase.L;
				float elapsedL = nowTime - phaseStartTime;
				// Clamped, so L holds its last frame until the state changes.
				lastAnimTime = Math.min(elapsedL * PLAYBACK_SPEED, TentacleTearBoneAnimation.ANIMATION_LENGTH_L);
				break;
			}
			case COMBO_WINDOW:
			{
				lastPhase = TentacleTearBoneAnimation.Phase.L;
				// The combo window holds L's final frame.
				lastAnimTime = TentacleTearBoneAnimation.ANIMATION_LENGTH_L;
				break;
			}
			case PLAYING_R:
			{
				lastPhase = TentacleTearBoneAnimation.Phase.R;
				float elapsedR = nowTime - phaseStartTime;
				lastAnimTime = Math.min(elapsedR * PLAYBACK_SPEED, TentacleTearBoneAnimation.ANIMATION_LENGTH_R);
				break;
			}
			// IDLE samples L at time 0, which is the rest pose.
			default:
				lastPhase = TentacleTearBoneAnimation.Phase.L;
				lastAnimTime = 0f;
		}
	}

	private static void reset()
	{
		state = State.IDLE;
		wasSwinging = false;
		lastSwingProgressInt = 0;
		queuedR = false;
		pendingKeyClick = false;
		wasAttackKeyDown = false;
		lastPhase = TentacleTearBoneAnimation.Phase.L;
		lastAnimTime = 0f;
		// Sounds that are queued but not yet played are dropped.
		pendingSounds.clear();
	}

	public static TentacleTearBoneAnimation.Phase getPhase()
	{
		return lastPhase;
	}

	public static float getAnimTime()
	{
		return lastAnimTime;
	}
}
