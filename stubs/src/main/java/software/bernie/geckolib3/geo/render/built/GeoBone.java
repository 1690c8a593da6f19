// Stand-in for GeckoLib 3 (Forge 1.12.2): software.bernie.geckolib3.geo.render.built.GeoBone (plain working replacement, see README).
package software.bernie.geckolib3.geo.render.built;

import java.util.ArrayList;
import java.util.List;

import software.bernie.geckolib3.core.processor.IBone;

/**
 * Unlike GeckoLib's GeoBone, this one holds no cubes or pivot points and has no getters for Y
 * rotation, position or scale.
 */
public class GeoBone implements IBone {
    public final String name;
    public final GeoBone parent;
    public final List<GeoBone> childBones = new ArrayList<>();
    private float rotX, rotY, rotZ, posX, posY, posZ, scaleX = 1, scaleY = 1, scaleZ = 1;

    public GeoBone(String name, GeoBone parent) { this.name = name; this.parent = parent; }

    @Override public String getName() { return name; }
    @Override public float getRotationX() { return rotX; }
    @Override public float getRotationZ() { return rotZ; }
    @Override public float getPositionX() { return posX; }
    @Override public float getPositionZ() { return posZ; }
    @Override public float getScaleX() { return scaleX; }
    @Override public void setRotationX(float v) { rotX = v; }
    @Override public void setRotationY(float v) { rotY = v; }
    @Override public void setRotationZ(float v) { rotZ = v; }
    @Override public void setPositionX(float v) { posX = v; }
    @Override public void setPositionY(float v) { posY = v; }
    @Override public void setPositionZ(float v) { posZ = v; }
    @Override public void setScaleX(float v) { scaleX = v; }
    @Override public void setScaleY(float v) { scaleY = v; }
    @Override public void setScaleZ(float v) { scaleZ = v; }
}
