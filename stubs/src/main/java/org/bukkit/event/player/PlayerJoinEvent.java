// Stand-in for the Bukkit API: a player comes online.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerJoinEvent extends PlayerEvent {
    public PlayerJoinEvent(Player player) {
        super(Type.PLAYER_JOIN, player);
    }
}
