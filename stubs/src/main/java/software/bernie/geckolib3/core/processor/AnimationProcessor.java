// Stand-in for GeckoLib 3 (Forge 1.12.2): software.bernie.geckolib3.core.processor.AnimationProcessor (plain working replacement, see README: the bones of the model last loaded).
package software.bernie.geckolib3.core.processor;

import java.util.ArrayList;
import java.util.List;

import software.bernie.geckolib3.core.IAnimatable;

public class AnimationProcessor<T extends IAnimatable> {
    private final List<IBone> bones = new ArrayList<>();

    public void registerModelRenderer(IBone bone) { bones.add(bone); }

    public void clearModelRendererList() { bones.clear(); }

    public IBone getBone(String name) {
        for (IBone bone : bones) if (bone.getName().equals(name)) return bone;
        return null;
    }
}
