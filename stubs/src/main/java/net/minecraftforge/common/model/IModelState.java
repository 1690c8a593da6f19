// Stand-in for Minecraft Forge 1.12.2: net.minecraftforge.common.model.IModelState (plain working replacement, see README).
package net.minecraftforge.common.model;

/** A model's transform state; nothing is transformed here, so there is one state. */
public interface IModelState {
    IModelState IDENTITY = new IModelState() {};
}
