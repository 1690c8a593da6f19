// Stand-in for Minecraft 1.12.2: net.minecraft.client.renderer.ItemRenderer (plain working replacement, see README).
package net.minecraft.client.renderer;

import net.minecraft.client.renderer.block.model.ItemCameraTransforms;
import net.minecraft.client.renderer.tileentity.TileEntityItemStackRenderer;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemStack;

public class ItemRenderer {
    /** The last item drawn and how (read by tests). */
    public ItemStack lastStack;
    public ItemCameraTransforms.TransformType lastTransform;

    /** Draws the item held by an entity: an item with its own stack renderer is drawn by it. */
    public void func_187462_a(EntityLivingBase entity, ItemStack stack, ItemCameraTransforms.TransformType transform, boolean leftHanded) {
        if (stack.func_190926_b()) return;
        lastStack = stack;
        lastTransform = transform;
        TileEntityItemStackRenderer renderer = stack.func_77973_b().getTileEntityItemStackRenderer();
        // Called for any item that has one; the game uses the stack renderer only for built-in
        // models.
        if (renderer != null) renderer.func_192838_a(stack, 1.0F);
    }
}
