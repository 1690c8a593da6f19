// Stand-in for Minecraft Forge 1.12.2: net.minecraftforge.fml.common.eventhandler.GenericEvent (plain working replacement, see README).
package net.minecraftforge.fml.common.eventhandler;

import java.lang.reflect.Type;

/** An event for one type argument; the bus only hands it to subscribers declared for that same argument. */
public class GenericEvent<T> extends Event {
    private final Class<T> type;

    public GenericEvent(Class<T> type) { this.type = type; }

    public Type getGenericType() { return type; }
}
