// Stand-in for Minecraft Forge 1.12.2: net.minecraftforge.client.event.TextureStitchEvent (plain working replacement, see README).
package net.minecraftforge.client.event;

import net.minecraft.client.renderer.texture.TextureMap;
import net.minecraftforge.fml.common.eventhandler.Event;

public class TextureStitchEvent extends Event {
    private final TextureMap map;

    public TextureStitchEvent(TextureMap map) { this.map = map; }

    public TextureMap getMap() { return map; }

    /** Posted before the atlas is built: register extra sprites here. */
    public static class Pre extends TextureStitchEvent {
        public Pre(TextureMap map) { super(map); }
    }
}
