package me.jalvetor.sayhi;

import org.bukkit.ChatColor;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockListener;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.inventory.ItemStack;

/**
 * Handles block placement. A placed block whose type ID is on the config's disallowed list is
 * removed, and one item of that type goes back to the player.
 */
public class BlocksListener extends BlockListener{

    public BlocksListener(Sayhi instance) {
		plugin = instance;


	}// BlockListener Construct End
	
	public static Sayhi plugin;

	ChatColor red = ChatColor.RED;
	ChatColor blue = ChatColor.BLUE;
	ChatColor white = ChatColor.WHITE;
	ChatColor yellow = ChatColor.YELLOW;
	ChatColor green = ChatColor.GREEN;
	
	public void onBlockPlace(BlockPlaceEvent blockplace){

		//Initial variables
		Player player = blockplace.getPlayer();
		Block block = blockplace.getBlockPlaced();
		int idblock = block.getTypeId();
		String sidblock = Integer.toString(idblock);
	
		ItemStack blockreturn = new ItemStack(idblock, 1);// One item of the placed block's type, to give back
		
		//Getters
		String dontallowed = Sayhi.config.getString("Dont-Allowed-Blocks"); //Getting the chain with the disallowed IDs.
	

		// An ID matches only with a space before it and a comma or period after it. With "- 7, 51,
		// 377, 0-", placing 51 matches " 51,", but placing 5 does not.
		if( dontallowed.contains(" "+sidblock+",") || dontallowed.contains(" "+sidblock+".") ){ //Escaping and comparing

			player.sendMessage(red+"Bad boy!");
			block.setTypeId(0); //Removing the block that was placed
			player.getInventory().addItem(blockreturn); //Add the item again to the inventory(the block, not the diamond sword :3)
			
		}
	}

	
}
