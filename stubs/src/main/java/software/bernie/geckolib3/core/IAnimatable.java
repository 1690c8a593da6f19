// Stand-in for GeckoLib 3 (Forge 1.12.2): software.bernie.geckolib3.core.IAnimatable (plain working replacement, see README).
package software.bernie.geckolib3.core;

import software.bernie.geckolib3.core.manager.AnimationData;
import software.bernie.geckolib3.core.manager.AnimationFactory;

public interface IAnimatable {
    void registerControllers(AnimationData data);

    AnimationFactory getFactory();
}
