// Stand-in for the Bukkit API: an event, with the types that listeners register for.
package org.bukkit.event;

public abstract class Event {
    public enum Type {
        PLAYER_CHAT, PLAYER_BED_ENTER, PLAYER_BED_LEAVE, PLAYER_JOIN, PLAYER_RESPAWN, PLAYER_BUCKET_EMPTY,
        PLAYER_BUCKET_FILL, PLAYER_FISH, PLAYER_PORTAL, PLAYER_CHANGED_WORLD, BLOCK_PLACE
    }

    public enum Priority {
        Normal
    }

    private final Type type;

    protected Event(Type type) {
        this.type = type;
    }

    public Type getType() {
        return type;
    }
}
