// Stand-in for Minecraft Forge 1.12.2: net.minecraftforge.fml.common.eventhandler.EventBus (plain working replacement, see README).
package net.minecraftforge.fml.common.eventhandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * register(instance) subscribes its instance @SubscribeEvent methods, register(Class) its static ones.
 * post(event) calls the matching subscribers by priority (registration order within a priority), skipping
 * those without receiveCanceled once the event is canceled, and returns whether it ended canceled.
 */
public class EventBus {
    private static final class Listener {
        final Object owner; final Object target; final Method method; final Class<?> eventType; final Type generic;
        final EventPriority priority; final boolean receiveCanceled;

        Listener(Object owner, Object target, Method method, Class<?> eventType, Type generic, SubscribeEvent sub) {
            this.owner = owner; this.target = target; this.method = method; this.eventType = eventType;
            this.generic = generic; this.priority = sub.priority(); this.receiveCanceled = sub.receiveCanceled();
        }
    }

    private final List<Listener> listeners = new ArrayList<>();
    private final List<Object> registered = new ArrayList<>();

    public synchronized void register(Object target) {
        if (isRegistered(target)) return;
        registered.add(target);
        boolean isClass = target instanceof Class;
        List<Listener> found = new ArrayList<>();
        for (Class<?> c = isClass ? (Class<?>) target : target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            // Walks the declared methods of each superclass and opens them with setAccessible, so
            // private and protected subscribers are registered here; Forge's bus takes only public
            // methods, through getMethods.
            for (Method m : c.getDeclaredMethods()) {
                SubscribeEvent sub = m.getAnnotation(SubscribeEvent.class);
                if (sub == null || Modifier.isStatic(m.getModifiers()) != isClass) continue;
                if (m.getParameterCount() != 1 || !Event.class.isAssignableFrom(m.getParameterTypes()[0]))
                    throw new IllegalArgumentException("Method " + m + " has @SubscribeEvent but does not take exactly one Event");
                if (!isClass && overridden(found, m)) continue;
                Type generic = null;
                if (GenericEvent.class.isAssignableFrom(m.getParameterTypes()[0])) {
                    Type p = m.getGenericParameterTypes()[0];
                    if (p instanceof ParameterizedType) {
                        generic = ((ParameterizedType) p).getActualTypeArguments()[0];
                        if (generic instanceof ParameterizedType) generic = ((ParameterizedType) generic).getRawType();
                    }
                }
                m.setAccessible(true);
                found.add(new Listener(target, isClass ? null : target, m, m.getParameterTypes()[0], generic, sub));
            }
        }
        for (Listener l : found) {
            int i = listeners.size();
            while (i > 0 && listeners.get(i - 1).priority.compareTo(l.priority) > 0) i--;
            listeners.add(i, l);
        }
    }

    private static boolean overridden(List<Listener> found, Method m) {
        for (Listener l : found)
            if (l.method.getName().equals(m.getName()) && l.eventType == m.getParameterTypes()[0]) return true;
        return false;
    }

    public synchronized void unregister(Object target) {
        if (!registered.removeIf(o -> o == target)) return;
        listeners.removeIf(l -> l.owner == target);
    }

    private boolean isRegistered(Object target) {
        for (Object o : registered) if (o == target) return true;
        return false;
    }

    /** The registered handler objects and classes, in registration order. */
    public synchronized List<Object> getRegistered() { return new ArrayList<>(registered); }

    public boolean post(Event event) {
        List<Listener> snapshot;
        synchronized (this) { snapshot = listeners.isEmpty() ? Collections.<Listener>emptyList() : new ArrayList<>(listeners); }
        for (Listener l : snapshot) {
            if (!l.eventType.isInstance(event)) continue;
            if (l.generic != null && !l.generic.equals(((GenericEvent<?>) event).getGenericType())) continue;
            if (event.isCanceled() && !l.receiveCanceled) continue;
            try {
                l.method.invoke(l.target, event);
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException) throw (RuntimeException) cause;
                if (cause instanceof Error) throw (Error) cause;
                throw new RuntimeException(cause);
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
        return event.isCanceled();
    }
}
