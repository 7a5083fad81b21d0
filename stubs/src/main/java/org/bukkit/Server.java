// Stand-in for the Minecraft server: loads the plug-in that plugin.yml names, then reads one player action a line
// from standard input (join, chat, bed, wake, respawn, fill, empty, fish, portal, place, op, perm, console, stop)
// and acts it.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.PlayerBedEnterEvent;
import org.bukkit.event.player.PlayerBedLeaveEvent;
import org.bukkit.event.player.PlayerBucketEmptyEvent;
import org.bukkit.event.player.PlayerBucketFillEvent;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.event.player.PlayerChatEvent;
import org.bukkit.event.player.PlayerFishEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerPortalEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
    /** The server's own console, which types commands too; each message it gets is printed as "to console: ...". */
    private static final CommandSender CONSOLE = message -> System.out.println("to console: " + message.replaceAll("\u00A7.", ""));
    private final PluginManager pluginManager = new PluginManager();
    private final Map<String, Player> players = new LinkedHashMap<>();
    private final PluginDescriptionFile description;
    private final JavaPlugin plugin;

    private Server(File pluginsFolder) throws ReflectiveOperationException {
        description = new PluginDescriptionFile(Server.class.getResourceAsStream("/plugin.yml"));
        plugin = (JavaPlugin) Class.forName(description.getMain()).getDeclaredConstructor().newInstance();
        plugin.initialize(this, description, new File(pluginsFolder, description.getName()));
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    /**
     * Exact, case-sensitive lookup only; Bukkit's getPlayer ignores case and also matches a unique
     * name prefix.
     */
    public Player getPlayer(String name) {
        return players.get(name);
    }

    /** The one argument, if any, is the plugins folder (default "plugins"). */
    public static void main(String[] args) throws Exception {
        Server server = new Server(new File(args.length > 0 ? args[0] : "plugins"));
        Bukkit.setServer(server);
        server.plugin.onEnable();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("stop"); ) {
            try {
                if (!line.isBlank()) {
                    server.act(line.trim().split(" ", 3));
                }
            } catch (RuntimeException e) {
                System.out.println("Cannot do: " + line);
            }
        }
        server.plugin.onDisable();
    }

    private void act(String[] words) {
        if (words[0].equals("join")) {
            Player player = new Player(words[1], new Location(new World("world")));
            players.put(player.getName(), player);
            pluginManager.callEvent(new PlayerJoinEvent(player));
            return;
        }
        if (words[0].equals("console")) { // console /COMMAND ARGS...
            command(CONSOLE, String.join(" ", words).substring("console /".length()).split(" +"));
            return;
        }
        Player player = players.get(words[1]);
        if (player == null) {
            System.out.println(words[1] + " is not online");
            return;
        }
        switch (words[0]) {
            case "chat" -> chat(player, words[2]);
            case "bed" -> pluginManager.callEvent(new PlayerBedEnterEvent(player));
            case "wake" -> pluginManager.callEvent(new PlayerBedLeaveEvent(player));
            case "respawn" -> pluginManager.callEvent(new PlayerRespawnEvent(player));
            case "fill" -> pluginManager.callEvent(new PlayerBucketFillEvent(player));
            case "empty" -> pluginManager.callEvent(new PlayerBucketEmptyEvent(player, Material.valueOf(words[2])));
            case "fish" -> pluginManager.callEvent(new PlayerFishEvent(player));
            case "portal" -> {
                Location from = player.getLocation();
                Location to = new Location(new World(words[2]));
                pluginManager.callEvent(new PlayerPortalEvent(player, from, to));
                player.teleport(to);
                pluginManager.callEvent(new PlayerChangedWorldEvent(player, from.world()));
            }
            case "place" -> {
                Block block = new Block(Integer.parseInt(words[2]));
                pluginManager.callEvent(new BlockPlaceEvent(block, player));
                System.out.println("block " + block.getTypeId() + "; inventory of " + player.getName() + ": " + player.getInventory());
            }
            case "op" -> player.setOp(true);
            case "perm" -> player.addPermission(words[2]);
            default -> System.out.println("Unknown action: " + words[0]);
        }
    }

    private void chat(Player player, String text) {
        if (text.startsWith("/")) {
            command(player, text.substring(1).split(" +"));
            return;
        }
        PlayerChatEvent event = new PlayerChatEvent(player, text);
        pluginManager.callEvent(event);
        if (!event.isCancelled()) {
            for (Player each : players.values()) {
                each.sendMessage("<" + player.getName() + "> " + event.getMessage());
            }
        }
    }

    private void command(CommandSender sender, String[] words) {
        String label = words[0];
        // Only the command's own name in plugin.yml is looked up; aliases declared there are
        // ignored, unlike Bukkit, which registers them too.
        Map<String, Object> declared = description.getCommands().get(label.toLowerCase());
        if (declared == null) {
            sender.sendMessage("Unknown command. Type \"help\" for help.");
            return;
        }
        try {
            if (!plugin.onCommand(sender, new Command(label.toLowerCase()), label, Arrays.copyOfRange(words, 1, words.length))) {
                sender.sendMessage(String.valueOf(declared.get("usage")).replace("<command>", label));
            }
        } catch (RuntimeException e) {
            sender.sendMessage("An internal error occurred while attempting to perform this command");
            Logger.getLogger("Minecraft").log(Level.SEVERE, "Exception executing command '" + label + "'", e);
        }
    }
}
