// Stand-in for the Bukkit API: keeps the listeners registered for each event type and hands each event to them.
package org.bukkit.plugin;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.event.Event;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
    private final Map<Event.Type, List<Listener>> listeners = new EnumMap<>(Event.Type.class);

    public void registerEvent(Event.Type type, Listener listener, Event.Priority priority, JavaPlugin plugin) {
        listeners.computeIfAbsent(type, t -> new ArrayList<>()).add(listener);
    }

    /** Calls, on each listener registered for the event's type, the method named for it: PLAYER_CHAT, onPlayerChat. */
    public void callEvent(Event event) {
        StringBuilder method = new StringBuilder("on");
        for (String word : event.getType().name().split("_")) {
            method.append(word.charAt(0)).append(word.substring(1).toLowerCase());
        }
        for (Listener listener : listeners.getOrDefault(event.getType(), List.of())) {
            try {
                listener.getClass().getMethod(method.toString(), event.getClass()).invoke(listener, event);
            } catch (NoSuchMethodException e) {
                // the listener does not handle this type
            } catch (ReflectiveOperationException e) {
                Logger.getLogger("Minecraft").log(Level.SEVERE, "Could not pass " + event.getType() + " to " + listener, e.getCause());
            }
        }
    }
}
