package me.jalvetor.sayhi;

import java.util.HashSet;
import java.util.Random;
import java.util.Set;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerBedEnterEvent;
import org.bukkit.event.player.PlayerBedLeaveEvent;
import org.bukkit.event.player.PlayerBucketEmptyEvent;
import org.bukkit.event.player.PlayerBucketFillEvent;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.event.player.PlayerChatEvent;
import org.bukkit.event.player.PlayerFishEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerListener;
import org.bukkit.event.player.PlayerPortalEvent;
import org.bukkit.event.player.PlayerRespawnEvent;

/**
 * One instance handles every player event that Sayhi registers. Each handler reads its config
 * switch on every event rather than caching it.
 */
public class ChatListener extends PlayerListener {

	public ChatListener(Sayhi instance) {
		plugin = instance;


	} //End PlayerListener construct
	
	public static Sayhi plugin;

	ChatColor red = ChatColor.RED;
	ChatColor blue = ChatColor.BLUE;
	ChatColor white = ChatColor.WHITE;
	ChatColor yellow = ChatColor.YELLOW;
	ChatColor green = ChatColor.GREEN;
	ChatColor dred = ChatColor.DARK_RED;
	
	/**
	 * The names of the players who are fishing now. Each player's own fishing events add and
	 * remove their name.
	 */
	Set<String> isfishing = new HashSet<String>(); //Who is fishing
	
	public void onPlayerChat(PlayerChatEvent chat){ //The things that happen when the player write something
		
		//Initialize variables
		Player p = chat.getPlayer();
		String message = chat.getMessage(); //getting the message
		String messagelc = message.toLowerCase(); //lower me baby!
		
		// Matching is by substring on the lowercased text, so any word containing "hi", such as
		// "this server", also triggers the greeting.
		if(messagelc.contains("hi") && messagelc.contains("server")){ //Comparing. if hi and sever then respond.
			
			p.sendMessage(red+"[Server] "+white+"Hi, "+blue+p.getName()+white+" how are you?"); //The sending message
			chat.setCancelled(true); //Keeps the original message from being broadcast

		}//End of hi and server

		// This chain is separate from the greeting check above. A message like "hi server, and
		// you" gets both replies.
		if(messagelc.contains("and you") && messagelc.contains("server")){
			
			p.sendMessage(red+"[Server] "+yellow+"Well, thanks you, "+blue+"you are only one that remembers me :(");
			chat.setCancelled(true); //Keeps the original message from being broadcast
			
		}else if(messagelc.contains("fuck") && messagelc.contains("server")){

			p.sendMessage(red+"[Server]"+blue+" Shut up!");
			chat.setCancelled(true);//Keeps the original message from being broadcast
			
		}
		
	} //End of onPlayerChat
	
	public void onPlayerBedEnter(PlayerBedEnterEvent bede){
		
		Player player = bede.getPlayer();
		boolean doit = Sayhi.config.getBoolean("Bed.GoodNights-Message"); //Whether to send the message
		
		if(doit == true){
			player.sendMessage(green+"Good nights!");
		}
	}
	
	public void onPlayerBedLeave(PlayerBedLeaveEvent bedl){
		
		Player player = bedl.getPlayer();
		boolean doit = Sayhi.config.getBoolean("Bed.Wake-Up-Message"); //Whether to send the message
		
		if(doit == true){
			player.sendMessage(green+"Good Morning, "+ yellow +player.getName());
		}
	}
	
	public void onPlayerJoin(PlayerJoinEvent join){
		
		Player player = join.getPlayer();//Getting the player
		String Message = Sayhi.config.getString("Player-Join-Message"); //Getting the message
		
		// The key always has a default after loadConfiguration, so a value is present unless the
		// admin removed it.
		player.sendMessage(Message); //Always sent, there is no switch for this one
		
	}
	
	public void onPlayerRespawn(PlayerRespawnEvent respawn){
		
		Player player = respawn.getPlayer();
		String [] diemessages = {"You die = You suck.", "Go to the hell, wait a moment, you were there!", 
        "Stop fucking this game, a baby plays Better than you.", "Better go to clean the slate."};  //The messages to choose
		Random random = new Random();
		// nextInt(length) returns 0 to 3 here, which is always a valid index.
		String randomdie = diemessages[random.nextInt(diemessages.length)]; //Choose the message randomly
		
		player.sendMessage(yellow+"You have been respawned after you "+green+"die."); //This message will always be here.
		player.sendMessage(red+randomdie);
		player.sendMessage(green+"Feel ashamed.");
		
	}
	
	public void onPlayerBucketFill(PlayerBucketFillEvent fill){
		
		Player player = fill.getPlayer();
		boolean doit = Sayhi.config.getBoolean("Bucket.Fill-Message"); //Getting the value (to send the message or not)
		
		if(doit == true){
			player.sendMessage("You fill  a bucket");
		}
	}
	
	public void onPlayerBucketEmpty(PlayerBucketEmptyEvent empty){
		
		Player player = empty.getPlayer();
		boolean doit = Sayhi.config.getBoolean("Bucket.Empty-Message"); // getting the information
		Material bucket= empty.getBucket(); //Get the bucket that was emptied
		int wbucket = bucket.getId(); //Getting the id of the bucket
		
		// Only these two IDs produce a message. Emptying any other bucket with the switch on sends
		// nothing.
		if(doit == true){
			// if its water
			if(wbucket == Material.WATER_BUCKET.getId()){
				player.sendMessage(green+"You did that "+blue+"water"+ green +" should be borne by the floor");

			}
			//If its Lava
			if(wbucket == Material.LAVA_BUCKET.getId()){
				player.sendMessage(white+"You did that "+dred+"Lava" + white +" should be borne by the floor");
				
			}
		}
	}
	
	public void onPlayerFish(PlayerFishEvent fish){
		
		Player player = fish.getPlayer();
		boolean doit = Sayhi.config.getBoolean("Misc.Fishing-Messages");
		
		if (doit == true){
			// Each player's first event in a pair gets the start message and the second gets the
			// stop message. This relies on that player's events alternating.
			if (!isfishing.contains(player.getName())){ //not fishing yet, the player is starting to fish
				
				player.sendMessage("So you're fishing, eh? "+ green +" Ah, i remember when i use to fish...");
				isfishing.add(player.getName()); //the player is now fishing
			}
			else {//already fishing, the player has stoped to fish
				
				player.sendMessage(yellow+"I knew that soon or late you will get bored.");
				isfishing.remove(player.getName()); //the player is no longer fishing
			}
		}
		
	}
	
	public void onPlayerPortal(PlayerPortalEvent portal){
		
		Player player = portal.getPlayer();
		boolean doit = Sayhi.config.getBoolean("Misc.Portal-Messages");
		Location from = portal.getFrom();
		Location to = portal.getTo();
		
		if(doit == true){
			// The Location objects are concatenated directly, so their default string form is what
			// gets sent.
			player.sendMessage("You are moving from "+ from+" To "+ to);
		}	
	}
	
	public void onPlayerChangedWorld(PlayerChangedWorldEvent cworld){
		
		Player player = cworld.getPlayer();
		boolean doit = Sayhi.config.getBoolean("Misc.Change-World-Messages");
		World from = cworld.getFrom(); //The world the player has left
		
		if(doit == true){
		
			// The World object is printed through its default string form.
			player.sendMessage("You are now leaving the world "+from);
		}
		
	}
}
