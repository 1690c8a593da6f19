// Stand-in for Minecraft 1.12.2: net.minecraft.util.DamageSource (plain working replacement, see README).
package net.minecraft.util;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;

/** A kind of damage ("magic", "player", ...), maybe caused by an entity. */
public class DamageSource {
    /**
     * Unlike the real onFire source, this one does not bypass armor.
     */
    public static final DamageSource ON_FIRE = new DamageSource("onFire").setFireDamage();
    /**
     * Unlike the real magic source, this one neither bypasses armor nor counts as magic damage.
     */
    public static final DamageSource field_76376_m = new DamageSource("magic");

    public final String damageType;
    private Entity trueSource;
    private boolean fire;
    private boolean absolute;

    public DamageSource(String damageType) { this.damageType = damageType; }

    public static DamageSource func_76358_a(EntityLivingBase mob) { return byEntity("mob", mob); }

    public static DamageSource func_76365_a(EntityPlayer player) { return byEntity("player", player); }

    private static DamageSource byEntity(String type, Entity entity) {
        DamageSource source = new DamageSource(type);
        source.trueSource = entity;
        return source;
    }

    public Entity func_76346_g() { return trueSource; }

    public boolean func_76347_k() { return fire; }

    public DamageSource setFireDamage() { fire = true; return this; }

    public DamageSource func_151518_m() { absolute = true; return this; }

    @Override public String toString() { return "DamageSource[" + damageType + (trueSource != null ? " by " + trueSource : "") + "]"; }
}
