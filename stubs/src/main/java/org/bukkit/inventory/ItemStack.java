// Stand-in for the Bukkit API: an amount of items of one type id.
package org.bukkit.inventory;

public record ItemStack(int typeId, int amount) {
}
