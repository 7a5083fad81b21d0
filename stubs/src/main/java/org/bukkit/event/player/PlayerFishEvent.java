// Stand-in for the Bukkit API: a player fishes.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerFishEvent extends PlayerEvent {
    public PlayerFishEvent(Player player) {
        super(Type.PLAYER_FISH, player);
    }
}
