// Stand-in for Minecraft 1.12.2: net.minecraft.block.material.Material (plain working replacement, see README).
package net.minecraft.block.material;

/** What a block is made of; some materials burn. */
public class Material {
    public static final Material AIR = new Material(false);
    public static final Material FIRE = new Material(false);
    public static final Material field_151577_b = new Material(false); // grass
    public static final Material field_151578_c = new Material(false); // ground
    public static final Material field_151575_d = new Material(true);  // wood
    public static final Material field_151576_e = new Material(false); // rock
    public static final Material field_151573_f = new Material(false); // iron
    public static final Material field_151574_g = new Material(false); // anvil
    public static final Material field_151584_j = new Material(true);  // leaves
    public static final Material field_151585_k = new Material(true);  // plants
    public static final Material field_151582_l = new Material(true);  // vine
    public static final Material field_151595_p = new Material(false); // sand
    public static final Material field_151597_y = new Material(false); // snow
    public static final Material field_151596_z = new Material(false); // crafted snow
    public static final Material field_151588_w = new Material(false); // ice
    public static final Material field_151598_x = new Material(false); // packed ice
    public static final Material field_151570_A = new Material(false); // cactus
    public static final Material field_151571_B = new Material(false); // clay
    public static final Material field_151572_C = new Material(false); // gourd
    public static final Material field_151589_v = new Material(false); // coral

    private final boolean canBurn;

    public Material(boolean canBurn) { this.canBurn = canBurn; }

    public boolean getCanBurn() { return canBurn; }
}
