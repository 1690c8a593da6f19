// Stand-in for GeckoLib 3 (Forge 1.12.2): software.bernie.geckolib3.core.manager.AnimationFactory (plain working replacement, see README).
package software.bernie.geckolib3.core.manager;

import software.bernie.geckolib3.core.IAnimatable;

public class AnimationFactory {
    private final IAnimatable animatable;

    public AnimationFactory(IAnimatable animatable) { this.animatable = animatable; }
}
