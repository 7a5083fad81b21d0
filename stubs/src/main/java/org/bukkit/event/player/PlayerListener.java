// Stand-in for the Bukkit API: the base of a player events' listener, whose methods are named for the event types.
package org.bukkit.event.player;

import org.bukkit.event.Listener;

public abstract class PlayerListener implements Listener {
}
