// Stand-in for the Bukkit API: a player goes through a portal.
package org.bukkit.event.player;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public class PlayerPortalEvent extends PlayerEvent {
    private final Location from;
    private final Location to;

    public PlayerPortalEvent(Player player, Location from, Location to) {
        super(Type.PLAYER_PORTAL, player);
        this.from = from;
        this.to = to;
    }

    public Location getFrom() {
        return from;
    }

    public Location getTo() {
        return to;
    }
}
