package me.jalvetor.sayhi;

import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Plugin entry point. It registers the listeners, writes the config defaults and answers the
 * status, shserver, heal and healto commands.
 */
public class Sayhi extends JavaPlugin{

	
	
	public final Logger log = Logger.getLogger("Minecraft");
	public static Sayhi plugin;
	/**
	 * Both listeners read this static field through Sayhi.config. It stays null until
	 * loadConfiguration runs.
	 */
	static FileConfiguration config;
	
	public void loadConfiguration() { //loading my configs (creating them if dont exist)
					
		//------------ Configuration ------------ // Setting things
		
	    config = getConfig(); //Getting the config through bukkit
	    // The spacing rule in this header matches the check in BlocksListener: a space before each
	    // ID and a comma or period after it.
	    config.options().header("#------- Say Hi!, Server Config file -------\n#A short Explain of the plugin,"
	    		+ " well, basicly send messages for many things, most them editable, you can talk with the server (from there the name)\n# "
	    		+ "and has some commands like heal and status ( to make the plugin more interesting....)\n#For now is Simple and auto-Explaniable XD," 
	    		+" but with the time will be better.\n#On the Don't allowed block section, its NESCESARY that every single number has"
	    		+" a space before it and a comma after. like this \n#    - 1, 2, 3, 4. - ...etc"
	    		+"  \n# If this is not true, the plugin will bug, be carefull.\n# The most probably thing that happen if you put a block if here,"
	    		+" is that you won't see that block again.\n#After all, add a 0, just to be sure.");
	    
	    //---------- The messages-----
	    
	    String pmessage = "Welcome to the Server!";
	    
	    

	    //-----------Saving the configuration -------------
	    
	    config.addDefault("Player-Join-Message", pmessage );
	    
	    config.addDefault("Bed.GoodNights-Message", true);
	    
	    config.addDefault("Bed.Wake-Up-Message", true);
	    
	    // The default keeps that rule: every ID has a leading space and a trailing comma.
	    config.addDefault("Dont-Allowed-Blocks", "- 7, 51, 377, 0-");
	    
	    config.addDefault("Bucket.Empty-Message", true);
	    
	    config.addDefault("Bucket.Fill-Message", true);
	    
	    config.addDefault("Misc.Fishing-Messages", true);
	    
	    config.addDefault("Misc.Portal-Messages", true);
	    
	    config.addDefault("Misc.Change-World-Messages", true);
	    
	    // Only missing keys are copied from the defaults. Values the admin already set stay, and
	    // saveConfig then writes the merged file.
	    config.options().copyDefaults(true); //Copy the missing defaults into the config
	    
	    saveConfig(); //Finish. Write the config to disk
		
	} //loading the info
		

    @Override
    public void onDisable() {// when the plugin is disabled
    	
        PluginDescriptionFile pdf = this.getDescription();

        log.info("The plugin " + pdf.getName() + " is now Disabled!");
        
    }
    
    @Override
    public void onEnable() {// when the plugin is enabled
    	    	
    	// ----------initial variables-----------
    	
    	ChatListener listener = new ChatListener(this);
    	
    	BlocksListener blocklistener = new BlocksListener(this);
    	    		
    	PluginManager pm = getServer().getPluginManager(); //getting the plugin manager
    	    	
    	// ------------- event assignment -------------
    	//---------------Player events-------------------
       
    	pm.registerEvent(Event.Type.PLAYER_CHAT, listener, Event.Priority.Normal, this);
  
        pm.registerEvent(Event.Type.PLAYER_BED_ENTER, listener, Event.Priority.Normal, this);
        
        pm.registerEvent(Event.Type.PLAYER_JOIN, listener, Event.Priority.Normal, this);
        
        pm.registerEvent(Event.Type.PLAYER_RESPAWN, listener, Event.Priority.Normal, this);
        
        pm.registerEvent(Event.Type.BLOCK_PLACE, blocklistener, Event.Priority.Normal, this);
        
        pm.registerEvent(Event.Type.PLAYER_BED_LEAVE, listener, Event.Priority.Normal, this);
        
        pm.registerEvent(Event.Type.PLAYER_BUCKET_EMPTY, listener, Event.Priority.Normal, this);
        
        pm.registerEvent(Event.Type.PLAYER_BUCKET_FILL, listener, Event.Priority.Normal, this);
        
        pm.registerEvent(Event.Type.PLAYER_FISH, listener, Event.Priority.Normal, this);
        
        pm.registerEvent(Event.Type.PLAYER_PORTAL, listener, Event.Priority.Normal, this);
    	         
        pm.registerEvent(Event.Type.PLAYER_CHANGED_WORLD, listener, Event.Priority.Normal, this);
        
    	// This runs after registration, so config is set only from here on.
    	loadConfiguration();//Starting the configuration checker
    	
        PluginDescriptionFile pdf = this.getDescription(); //Getting the pluggin description file.

        this.log.info("The plugin " + pdf.getName() + " version " + pdf.getVersion() + " is now enabled"  ); //Showing in the console
    	    	
    }//End OnEnable
    
    public boolean onCommand(CommandSender sender, Command cmd, String commandlabel, String[] args){
    	
    	// Every command below uses the sender as a Player, so the console or a command block is
    	// turned away first.
    	if(!(sender instanceof Player)){
    		sender.sendMessage("Only a player can use this command");
    		return true;
    	}
    	Player player = (Player) sender;
    	
    	//Colors!
    	
    	ChatColor red = ChatColor.RED;
    	ChatColor blue = ChatColor.BLUE;
    	ChatColor white = ChatColor.WHITE;
    	ChatColor yellow = ChatColor.YELLOW;
    	ChatColor green = ChatColor.GREEN;
    	    	
    	//------------------ The commands and messajes -----------------
    	
    	if(cmd.getName().equalsIgnoreCase("status")){
    		// With no argument the sender sees their own stats. With a name they see that player's
    		// stats, which needs op or shserver.status.access.
    		if(args.length == 0){//If the player just write "/status"
    			    			
    			String name = player.getName();

    			double exp = player.getExperience();
    			
    			double food = player.getFoodLevel();
    			    			
    			GameMode gamemode = player.getGameMode();
    			
    			player.sendMessage(white + "You, " + blue + name + white+ " , have " + red + exp
    					+ white + " EXP points,   your energy is " + red + food + white + " and you are on "+green +gamemode +white
    					+" mode.");
    			
    			return true;
    			
    		} else {
    			
    			// The name in args[0] is looked up before the permission check.
    			Player player2 = Bukkit.getServer().getPlayer(args[0]);
    			
    			if(player2 == null){ //Not online, or a wrong name
    				player.sendMessage(red+"The player "+args[0]+" is not online");
    				return true;
    			}
    			
    			String name2 = player2.getName();
    			
    			if (player.isOp() || player.hasPermission("shserver.status.access")){
    				    				
    				//player is operator? or have permissions?
    				    				
    				GameMode gamemode = player2.getGameMode();
    				
    				double exp2 = player2.getExperience();
    				
        			double food2 = player2.getFoodLevel();
        			
			    	player.sendMessage(blue + name2 + white + ", have " + red + exp2 + white + " EXP points, his energy is " + red + food2 + 
			    			white+ " and is    on " + green + gamemode + white + " mode.");
			    	    				    			
			    	return true;

    			}else{
    				
    				player.sendMessage(red+"You can't do that");
    				
    				return true;
    			}
    		}
    	}
    	//---------------------new Command--------------------
    	
    	if(cmd.getName().equalsIgnoreCase("shserver")){
    		if(args.length == 0){
    			
    			player.sendMessage(red+"This is not a valid command. Do you mean:");
    			player.sendMessage(red+"/shserver "+ yellow +"help");
    			return true;	    
    			
    		}else{	
    			// equals is case-sensitive, so only the lowercase "help" shows the help text.
    			// Anything else falls through to return false.
    			if(args[0].equals("help")){ //Getting the help in the chat
    				
    				player.sendMessage(green+ "-----"+ yellow +"Say hi!, Server Help"+green+"-----");
        			player.sendMessage(red+"Use Command:");
        			player.sendMessage(red+"/"+yellow+"status "+ green +"(player)");
        			player.sendMessage(red+"/"+yellow+ "heal" + green + "[Quantity]");
        			player.sendMessage(red+"/"+yellow+ "healto"+blue+"[Player]"+green + "[Quantity]");
        			player.sendMessage(blue+"Or just try to talk with the server!");
		    	    	
        			return true;
    			}		    			    	
    		}
    	}
    	//----------------New command (use  to heal themself)------------
    	
    	if(cmd.getName().equalsIgnoreCase("heal")) {
    		
    		if(player.isOp() || player.hasPermission("shserver.heal.yourself")){
    			
    			if(args.length == 0){
        			    			
        			player.sendMessage(red+"You must insert a quantity");
        			player.sendMessage(red+"/heal "+green+"[Quantity]");
					
					return true;    				
    			}//End of 0
          
    			// Two or more arguments are rejected here. Only exactly one reaches the parse
    			// below.
    			if(args.length >= 2){
        			
    				player.sendMessage(red+"You just need to add one argument:");
    				player.sendMessage(red+"/"+green+"heal "+blue+"[quantity]");
    				
    				return true;
    			}//End 2
    			

    			if(args.length == 1){
    				
	        		int health = player.getHealth();
	    			
	        		// The sum is set first and clamped afterwards. For example, health 15 plus 10
	        		// sets 25, then 20. A negative quantity lowers health, so 15 plus -5 gives 10.
	        		int plushealt;
	        		try {
	        			plushealt = Integer.parseInt(args[0]);
	        		} catch (NumberFormatException e) {
	        			return false; //Not a whole number, Bukkit shows the usage
	        		}

	        		int afterhealt = health + plushealt;
	    			
	        		player.setHealth(afterhealt);
	    			
    				if (player.getHealth() > 20){ 
    					//If the healt is more than 20
	    			
    					player.setHealth(20);
	    			
    					player.sendMessage(red+"Your health connot be more than 20!");
    					player.sendMessage("Your healt is increased on "+blue+plushealt+white+" and now is on "+green+player.getHealth());
    					return true;
	    		
    				}//end of more than 20
    				else {if (player.getHealth() <= 20){
    					//If the healt is less or equal than 20
    					player.sendMessage("Your healt is increased on "+blue+plushealt+white+" and now is on "+green+player.getHealth());
    					return true;
    				}//end of Less orEqual
	    			
	    			
				}//end of less or equals
    				
				}//end of args.length == 1
    		} else 
    		{
				player.sendMessage(red+"You can't do that");
				return true;
    		}//end of ops/permissions
    	}//end of command
    	    	
    	//---------------------HealTo Command --------------------------
    	// For changing others health
    	if(cmd.getName().equalsIgnoreCase("healto")){
    		// your aperence as a op???
    		if(player.isOp() || player.hasPermission("shserver.heal.healto")){
    			
	    		// Only exactly two arguments, a player name then a quantity, perform the heal.
	    		// Zero, one, or three or more arguments only get a message.
	    		if(args.length == 0){
	    			
	    			player.sendMessage(red+"The command must be:");
	    			player.sendMessage(red+"/"+yellow+ "healto "+blue +"[player] "+green +"[quantity]");
	    			
	    			return true;
	    			
	    		}else{if(args.length == 1){
	    			
	    			player.sendMessage(red+"To few arguments");
	    			
	    			return true;
	    			
	    		}else{if(args.length == 2){
	    				    			    			
	    				Player player2 = Bukkit.getServer().getPlayer(args[0]);
	    				
	    				if(player2 == null){ //Not online, or a wrong name
	    					player.sendMessage(red+"The player "+args[0]+" is not online");
	    					return true;
	    				}
	    				
	    				int healt = player2.getHealth();
	    				
	    				int plushealt;
	    				try {
	    					plushealt = Integer.parseInt(args[1]);
	    				} catch (NumberFormatException e) {
	    					return false; //Not a whole number, Bukkit shows the usage
	    				}
	    				
	    				int afterhealt = healt + plushealt;
	    				
	    				// As with heal, the raw sum is applied before the 20 cap below. For
	    				// example, 18 plus 5 sets 23, then 20.
	    				player2.setHealth(afterhealt);
	    				
	    				if(player2.getHealth() > 20){ 
	    					//If the healt is more than 20
	    					
	    					player2.setHealth(20);
			    				
		    				// The sender gets the cap warning and a summary. The target gets only
		    				// their own health message.
		    				player.sendMessage(red+"The healt cannot be more than 20!!!");	    				
		    				player2.sendMessage("Your healt is increased on "+blue+plushealt+white+" and now is on "+green+ player2.getHealth());
		    				player.sendMessage("The health of the player "+red+player2.getName()+white+" is incrased on "+blue+plushealt+
		    						white+" and now is "+green+player2.getHealth());
    				
		    				return true;
			    		}//end of more 20
	    				
	    				else{
	    					
	    					if(player2.getHealth() <= 20){
	    						//if the healt is less or equals than 20
	    						player2.sendMessage("Your healt is increased on "+blue+plushealt+white+" and now is on "+green+ player2.getHealth());
			    				player.sendMessage("The health of the player "+red+player2.getName()+white+" is incrased on "+blue+plushealt+
			    						white+" and now is "+green+player2.getHealth());
			    				
			    				return true;
			    			
	    					}
	    					
			    		} //end of less or equal 20


	    			}else{if(args.length >= 3){//End of 2
						
	    					player.sendMessage(red+"Too many arguments");
	    					return true;
	    						    				
	    				}//end of 2 or more
					}//end of 1 argument
				}//end of 0 argument 
				}
			}else{
				player.sendMessage(red+"You can't do that");
				return true;
			}//end of operators
    	}//end of command
		// Returning false makes Bukkit show the command's usage text. This is reached for
		// unrecognised shserver arguments and any unmatched command.
		return false;
    }//end of OnCommand   	    	
}
