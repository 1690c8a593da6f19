// Stand-in for GeckoLib 3 (Forge 1.12.2): software.bernie.geckolib3.core.processor.IBone (plain working replacement, see README).
package software.bernie.geckolib3.core.processor;

/** A model bone: rotations in radians, positions in model units (1/16 block), scales as factors. */
public interface IBone {
    String getName();

    float getRotationX();
    float getRotationZ();
    float getPositionX();
    float getPositionZ();
    float getScaleX();

    void setRotationX(float value);
    void setRotationY(float value);
    void setRotationZ(float value);
    void setPositionX(float value);
    void setPositionY(float value);
    void setPositionZ(float value);
    void setScaleX(float value);
    void setScaleY(float value);
    void setScaleZ(float value);
}
