// Stand-in for Scape and Run: Parasites: com.dhanantry.scapeandrunparasites.entity.EntityParasiteBase (plain working replacement, see README).
package com.dhanantry.scapeandrunparasites.entity;

import net.minecraft.entity.EntityLiving;
import net.minecraft.world.World;

/** A parasite mob; its skin variant picks the coating it drops (5 viral, 6 berserker, 7 breacher). */
public abstract class EntityParasiteBase extends EntityLiving {
    private int skin;

    public EntityParasiteBase(World world) {
        super(world);
    }

    public int getSkin() { return skin; }

    public void setSkin(int skin) { this.skin = skin; }
}
