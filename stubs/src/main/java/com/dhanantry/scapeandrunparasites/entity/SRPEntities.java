// Stand-in for Scape and Run: Parasites: com.dhanantry.scapeandrunparasites.entity.SRPEntities, its parasite classes (plain working replacement, see README).
package com.dhanantry.scapeandrunparasites.entity;

import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.registry.EntityRegistry;

/** One parasite of each kind the other mods tell apart (contact tier, brain drop, derived), registered as srparasites:<id>. */
public final class SRPEntities {
    /** Inborn type. */
    public static class EntityRupter extends EntityParasiteBase { public EntityRupter(World w) { super(w); } }
    /** Assimilated type. */
    public static class EntitySimHuman extends EntityParasiteBase { public EntitySimHuman(World w) { super(w); } }
    /** Crude type. */
    public static class EntityHost extends EntityParasiteBase { public EntityHost(World w) { super(w); } }
    /** Primitive type. */
    public static class EntityPriLongarms extends EntityParasiteBase { public EntityPriLongarms(World w) { super(w); } }
    /** Adapted type. */
    public static class EntityAdaLongarms extends EntityParasiteBase { public EntityAdaLongarms(World w) { super(w); } }
    /** Pure type. */
    public static class EntityWarden extends EntityParasiteBase { public EntityWarden(World w) { super(w); } }
    /** Preeminent, derived type. */
    public static class EntityDraconite extends EntityParasiteBase { public EntityDraconite(World w) { super(w); } }
    /** Preeminent, derived type. */
    public static class EntityKirin extends EntityParasiteBase { public EntityKirin(World w) { super(w); } }

    private SRPEntities() {}

    private static void register(String id, Class<? extends EntityParasiteBase> cls, int networkId, Object mod) {
        EntityRegistry.registerModEntity(new ResourceLocation("srparasites", id), cls, id, networkId, mod, 64, 3, true);
    }

    public static void registerAll(Object mod) {
        register("rupter", EntityRupter.class, 1, mod);
        register("sim_human", EntitySimHuman.class, 2, mod);
        register("host", EntityHost.class, 3, mod);
        register("pri_longarms", EntityPriLongarms.class, 4, mod);
        register("ada_longarms", EntityAdaLongarms.class, 5, mod);
        register("warden", EntityWarden.class, 6, mod);
        register("draconite", EntityDraconite.class, 7, mod);
        register("kirin", EntityKirin.class, 8, mod);
    }
}
