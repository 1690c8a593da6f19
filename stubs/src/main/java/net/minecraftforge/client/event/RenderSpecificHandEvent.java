// Stand-in for Minecraft Forge 1.12.2: net.minecraftforge.client.event.RenderSpecificHandEvent (plain working replacement, see README).
package net.minecraftforge.client.event;

import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;
import net.minecraftforge.fml.common.eventhandler.Cancelable;
import net.minecraftforge.fml.common.eventhandler.Event;

/** Posted before a hand is drawn in first person; cancel to draw it yourself. */
@Cancelable
public class RenderSpecificHandEvent extends Event {
    private final EnumHand hand;
    private final float partialTicks, equipProgress;
    private final ItemStack stack;

    public RenderSpecificHandEvent(EnumHand hand, float partialTicks, float equipProgress, ItemStack stack) {
        this.hand = hand;
        this.partialTicks = partialTicks;
        this.equipProgress = equipProgress;
        this.stack = stack;
    }

    public EnumHand getHand() { return hand; }
    public float getPartialTicks() { return partialTicks; }
    public float getEquipProgress() { return equipProgress; }
    public ItemStack getItemStack() { return stack; }
}
