// Stand-in for Minecraft Forge 1.12.2: net.minecraftforge.client.event.GuiScreenEvent (plain working replacement, see README).
package net.minecraftforge.client.event;

import net.minecraft.client.gui.GuiScreen;
import net.minecraftforge.fml.common.eventhandler.Event;

public class GuiScreenEvent extends Event {
    private final GuiScreen gui;

    public GuiScreenEvent(GuiScreen gui) { this.gui = gui; }

    public GuiScreen getGui() { return gui; }

    public static class DrawScreenEvent extends GuiScreenEvent {
        public DrawScreenEvent(GuiScreen gui) { super(gui); }

        /** Posted after the screen has drawn itself. */
        public static class Post extends DrawScreenEvent {
            public Post(GuiScreen gui) { super(gui); }
        }
    }
}
