/*
 * Handles the tekkitless and addons commands, and tab completion of their first argument. It reads
 * the shell's add-on list fresh on each call. For tekkitless, each add-on in turn gets the
 * arguments, and the first one to return true ends handling; otherwise a status banner is sent.
 * For addons, all names are joined into one colored line.
 */
package hu.garvilor.tekkitless.base;

import hu.garvilor.tekkitless.addon.TLessAddOn;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;

public class TLessExecutor implements CommandExecutor, TabCompleter {

	// File fields
	private TLessShell _shell;
	
	
	// Constructor
	public TLessExecutor(TLessShell shell) {
		_shell = shell;
	}
	
	
	public List<String> onTabComplete(CommandSender sender, Command cmd, String label, String[] args) {
		if (cmd.getLabel().toLowerCase().equals("tekkitless") && args.length == 1) {
			List<String> names = new ArrayList<String>();
			for (TLessAddOn addon : _shell.getAddOns()) {
				String name = addon.getName().toLowerCase();
				// Matching ignores case and returns the lowercased name, so the argument "Cr"
				// offers an add-on named CraftController as "craftcontroller".
				if (name.startsWith(args[0].toLowerCase())) names.add(name);
			}
			return names;
		}
		// Returning null for other commands or argument positions lets Bukkit fall back to its
		// default completion.
		return null;
	}
	
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (cmd.getLabel().toLowerCase().equals("tekkitless")) {
			for (TLessAddOn addon : _shell.getAddOns()) {
				// With no arguments no add-on is asked, so the banner is always shown.
				if (args.length > 0 && addon.onTekkitLessCommand(sender, args)) return true;
			}
			sender.sendMessage("§9===== §fTekkit§8less §9===========");
			sender.sendMessage("§9Addons: §f" + _shell.getAddOns().length);
			sender.sendMessage("§9Version: §f0.1");
			sender.sendMessage("§9==================================");
		} else if (cmd.getLabel().toLowerCase().equals("addons")) {
			TLessAddOn[] addons = _shell.getAddOns();
			if (addons.length > 0) {
				String text = "§fAddOns (" + addons.length + "): §a" + getDisplayName(addons[0]);
				if (addons.length > 1) {
					for (int i = 1; i < addons.length; ++i) {
						text += "§f, §a" + getDisplayName(addons[i]);
					}
				}
				sender.sendMessage(text);
			} else {
				sender.sendMessage("§7No TekkitLess addons registered.");
			}
		}
		// Returning false, even after messages were sent, makes Bukkit also show the command's
		// usage text if one is configured.
		return false;
	}
	
	
	/**
	 * Enabled names are green and disabled ones red; a null name shows as "unnamed" in dark grey
	 * or dark red.
	 */
	private String getDisplayName(TLessAddOn addon) {
		String name = addon.getName();
		if (name != null) {
			if (addon.isEnabled()) return "§a" + name;
			return "§c" + name;
		} else {
			if (addon.isEnabled()) return "§8unnamed";
			return "§4unnamed";
		}
	}
	
}
