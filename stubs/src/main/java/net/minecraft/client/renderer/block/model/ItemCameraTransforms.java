// Stand-in for Minecraft 1.12.2: net.minecraft.client.renderer.block.model.ItemCameraTransforms (plain working replacement, see README).
package net.minecraft.client.renderer.block.model;

public class ItemCameraTransforms {
    public enum TransformType { FIRST_PERSON_LEFT_HAND, FIRST_PERSON_RIGHT_HAND }
}
