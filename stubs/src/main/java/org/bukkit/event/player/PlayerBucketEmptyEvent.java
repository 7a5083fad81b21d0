// Stand-in for the Bukkit API: a player empties a bucket.
package org.bukkit.event.player;

import org.bukkit.Material;
import org.bukkit.entity.Player;

public class PlayerBucketEmptyEvent extends PlayerEvent {
    private final Material bucket;

    public PlayerBucketEmptyEvent(Player player, Material bucket) {
        super(Type.PLAYER_BUCKET_EMPTY, player);
        this.bucket = bucket;
    }

    public Material getBucket() {
        return bucket;
    }
}
