/*
 * Built-in add-on that answers its own help command and watches chat lines that start with "?".
 * "?block"/"?b" and "?item"/"?i" get a reply to the sender, and the chat line is cancelled. Other
 * "?" lines pass through untouched. The listener is registered once, on the first enable.
 */
package hu.garvilor.tekkitless.addon.inbuilt;

import hu.garvilor.tekkitless.addon.TLessAddOn;

import org.bukkit.command.CommandSender;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class TooLessItems extends TLessAddOn implements Listener {
	private boolean _enabled = false;
	/**
	 * Guards against registering the chat listener more than once across enable calls.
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
		return "TooLessItems";
	}

	@Override
	public String getVersion() {
		return "0.1";
	}

	@Override
	public boolean onTekkitLessCommand(CommandSender sender, String[] args) {
		if(args.length > 0) {
			// The first argument is compared, ignoring case, against the two aliases.
			if(args[0].toLowerCase().equals("toolessitems") || args[0].toLowerCase().equals("tli")) {
				sender.sendMessage("§9=[TekkitLess]== §fTooManyItems §9========");
				sender.sendMessage("§f  ?block <id/name>");
				sender.sendMessage("§f  ?item <id/name>");
				sender.sendMessage("§9==================================");
				return true;
			}
		}
		return false;
	}
	
	@EventHandler
	public void chatEvent(AsyncPlayerChatEvent event) {
		if(event.getMessage().startsWith("?")) {
			// The whole line is lowercased, so the argument sent back is lowercase too.
			String msg = event.getMessage().toLowerCase();
			String root;
			// The command word ends at the first space; e.g. "?B Stone" gives msg "?b stone" and
			// root "?b".
			if(msg.contains(" "))
				root = msg.substring(0, msg.indexOf(" "));
			else root = msg;
			if(root.equals("?block") || root.equals("?b")) {
				// Equal lengths mean nothing follows the command word, so the usage line is shown.
				if(msg.length() == root.length()) {
					event.getPlayer().sendMessage("§7Use: ?block <id/name>");
				} else {
					// Skips the separating space and trims the rest; "?b stone" replies "<Block
					// informations: stone>", while "?b   " leaves an empty argument.
					event.getPlayer().sendMessage("§7<Block informations: "+msg.substring(root.length()+1).trim()+">");
				}
				// Cancelling keeps the query out of public chat.
				event.setCancelled(true);
			} else if(root.equals("?item") || root.equals("?i")) {
				if(msg.length() == root.length()) {
					event.getPlayer().sendMessage("§7Use: ?item <id/name>");
				} else {
					event.getPlayer().sendMessage("§7<Item informations: "+msg.substring(root.length()+1).trim()+">");
				}
				event.setCancelled(true);
			}
		}
	}
	
}
