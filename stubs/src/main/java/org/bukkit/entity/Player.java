// Stand-in for the Bukkit API: an online player. Each message it gets is printed with its name, without colour codes.
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

public class Player implements CommandSender {
    private final String name;
    private final PlayerInventory inventory = new PlayerInventory();
    private final Set<String> permissions = new HashSet<>();
    private final int experience = 0;
    private final int foodLevel = 20;
    private final GameMode gameMode = GameMode.SURVIVAL;
    private int health = 20;
    private boolean op;
    private Location location;

    public Player(String name, Location location) {
        this.name = name;
        this.location = location;
    }

    public String getName() {
        return name;
    }

    @Override
    public void sendMessage(String message) {
        System.out.println("to " + name + ": " + String.valueOf(message).replaceAll("\u00A7.", ""));
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    public int getExperience() {
        return experience;
    }

    public int getFoodLevel() {
        return foodLevel;
    }

    public GameMode getGameMode() {
        return gameMode;
    }

    public boolean isOp() {
        return op;
    }

    public void setOp(boolean op) {
        this.op = op;
    }

    /**
     * Only nodes added by addPermission count here, even for an op; in Bukkit an op also holds
     * nodes whose default is op, which undeclared nodes are.
     */
    public boolean hasPermission(String node) {
        return permissions.contains(node);
    }

    public void addPermission(String node) {
        permissions.add(node);
    }

    public int getHealth() {
        return health;
    }

    /** Stores the health as given; callers clamp it. */
    public void setHealth(int health) {
        this.health = health;
    }

    public Location getLocation() {
        return location;
    }

    public void teleport(Location location) {
        this.location = location;
    }
}
