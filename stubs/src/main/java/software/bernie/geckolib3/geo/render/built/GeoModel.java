// Stand-in for GeckoLib 3 (Forge 1.12.2): software.bernie.geckolib3.geo.render.built.GeoModel (plain working replacement, see README).
package software.bernie.geckolib3.geo.render.built;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** The bones of a geo model file ("minecraft:geometry" bones with name, parent and rotation in degrees). */
public class GeoModel {
    public final List<GeoBone> topLevelBones = new ArrayList<>();
    /** Every bone, parents before children. */
    public final List<GeoBone> allBones = new ArrayList<>();

    public GeoModel(JsonObject json) {
        for (JsonElement geometry : json.getAsJsonArray("minecraft:geometry")) {
            JsonArray bones = geometry.getAsJsonObject().getAsJsonArray("bones");
            if (bones == null) continue;
            for (JsonElement e : bones) {
                JsonObject b = e.getAsJsonObject();
                GeoBone parent = b.has("parent") ? getBone(b.get("parent").getAsString()).orElse(null) : null;
                // Only name, parent and rotation are read; this stub ignores pivots, cubes and
                // other bone fields, which GeckoLib builds into its bones.
                GeoBone bone = new GeoBone(b.get("name").getAsString(), parent);
                float[] rotation = vector(b, "rotation");
                bone.setRotationX((float) Math.toRadians(rotation[0]));
                bone.setRotationY((float) Math.toRadians(rotation[1]));
                bone.setRotationZ((float) Math.toRadians(rotation[2]));
                (parent == null ? topLevelBones : parent.childBones).add(bone);
                allBones.add(bone);
            }
        }
    }

    private static float[] vector(JsonObject o, String key) {
        float[] v = new float[3];
        if (o.has(key)) for (int i = 0; i < 3; i++) v[i] = o.getAsJsonArray(key).get(i).getAsFloat();
        return v;
    }

    public Optional<GeoBone> getBone(String name) {
        return allBones.stream().filter(b -> b.name.equals(name)).findFirst();
    }
}
