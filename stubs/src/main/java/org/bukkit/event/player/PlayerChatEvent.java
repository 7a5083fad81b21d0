// Stand-in for the Bukkit API: a player types a chat line; a cancelled one is not broadcast.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerChatEvent extends PlayerEvent {
    private final String message;
    private boolean cancelled;

    public PlayerChatEvent(Player player, String message) {
        super(Type.PLAYER_CHAT, player);
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }
}
