// Stand-in for the Bukkit API: the base of a block events' listener, whose methods are named for the event types.
package org.bukkit.event.block;

import org.bukkit.event.Listener;

public abstract class BlockListener implements Listener {
}
