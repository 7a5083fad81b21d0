// Stand-in for the Bukkit API: a place, here only the world it is in.
package org.bukkit;

public record Location(World world) {
}
