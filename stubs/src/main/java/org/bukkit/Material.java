// Stand-in for the Bukkit API: the materials that a bucket can be emptied of, with their type ids.
package org.bukkit;

public enum Material {
    WATER_BUCKET(326), LAVA_BUCKET(327);

    private final int id;

    Material(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
