// Stand-in for GeckoLib 3 (Forge 1.12.2): software.bernie.geckolib3.core.manager.AnimationData (plain working replacement, see README).
package software.bernie.geckolib3.core.manager;

/** The animation controllers of one animatable instance (none are used here). */
public class AnimationData {}
