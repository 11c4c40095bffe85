/*
 * Built-in add-on that answers its own help command. Once enabled, it sends a chat line to the
 * player who clicks in a crafting, workbench or player inventory. enable registers it as a Bukkit
 * listener the first time only, and the enabled flag is kept apart from that registration.
 */
package hu.garvilor.tekkitless.addon.inbuilt;

import hu.garvilor.tekkitless.addon.TLessAddOn;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;

public class CraftController extends TLessAddOn implements Listener {
	/**
	 * Reported by isEnabled and set by enable and disable.
	 */
	private boolean _enabled = false;
	/**
	 * Set after the first registration, so later enable calls do not register the handlers again.
	 */
	private boolean booted = false;
	
	@Override
	public void enable() {
		if(!booted) {
			this.registerEvents(this);
			booted = true;
		}
		
		_enabled = true;
	}

	@Override
	public void disable() {
		// Only the flag changes; the listener registered by enable stays in place.
		_enabled = false;
	}

	@Override
	public boolean isEnabled() {
		return _enabled;
	}

	@Override
	public void reload() {
	}

	@Override
	public String getName() {
		return "CraftController";
	}

	@Override
	public String getVersion() {
		return "0.1";
	}

	@Override
	public boolean onTekkitLessCommand(CommandSender sender, String[] args) {
		if(args.length > 0) {
			// The argument is lowercased first, so "CC" and "cc" both match.
			String arg0 = args[0].toLowerCase();
			if(arg0.equals("craftcontroller") || arg0.equals("craftcontol") || arg0.equals("cc")) {
				sender.sendMessage("§9=[TekkitLess]== §fCraftControl §9=======");
				sender.sendMessage("§7Currently not working. Under development.");
				sender.sendMessage("§9===================================");
				return true;
			}
		}
		// Reached when there are no arguments or the first one is none of the aliases.
		return false;
	}
	
	@EventHandler
	public void inventory(InventoryClickEvent event) {
		// The branch is chosen by inventory type; e.g. a WORKBENCH inventory sends
		// "WorkbenchClick!".
		if(event.getInventory().getType().equals(InventoryType.CRAFTING)) {
			// Only a Player can be sent the message, so other clickers are ignored.
			if(event.getWhoClicked() instanceof Player) {
				((Player) event.getWhoClicked()).sendMessage("§eCraftingClick!");
			}
		} else if(event.getInventory().getType().equals(InventoryType.WORKBENCH)) {
			if(event.getWhoClicked() instanceof Player) {
				((Player) event.getWhoClicked()).sendMessage("§eWorkbenchClick!");
			}
		} else if(event.getInventory().getType().equals(InventoryType.PLAYER) && (event.getWhoClicked() instanceof Player)) {
			((Player) event.getWhoClicked()).sendMessage("§ePlayerClick!");
		} 
	}
}
