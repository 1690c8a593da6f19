// Stand-in for Minecraft Forge 1.12.2: net.minecraftforge.fml.client.event.ConfigChangedEvent (plain working replacement, see README).
package net.minecraftforge.fml.client.event;

import net.minecraftforge.fml.common.eventhandler.Event;

public class ConfigChangedEvent extends Event {
    private final String modID;

    public ConfigChangedEvent(String modID) { this.modID = modID; }

    public String getModID() { return modID; }

    /** Posted when a mod's configuration was changed in game. */
    public static class OnConfigChangedEvent extends ConfigChangedEvent {
        public OnConfigChangedEvent(String modID) { super(modID); }
    }
}
