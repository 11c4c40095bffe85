/*
 * An add-on with an enabled flag that only enable and disable change, an empty reload, and fixed
 * name and version strings. Its one behaviour is to answer the keyword toolbox with a three-line
 * notice.
 */
package hu.garvilor.tekkitless.addon.inbuilt;

import hu.garvilor.tekkitless.addon.TLessAddOn;

import org.bukkit.command.CommandSender;

public class Toolbox extends TLessAddOn {
	private boolean _enabled = false;
	
	@Override
	public void enable() {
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
		return "Toolbox";
	}

	@Override
	public String getVersion() {
		return "0.1";
	}

	@Override
	public boolean onTekkitLessCommand(CommandSender sender, String[] args) {
		// The keyword matches in any letter case, so TOOLBOX also matches. An empty args array or
		// any other first word returns false, which tells the caller this add-on did not handle
		// the command.
		if(args.length > 0 && args[0].toLowerCase().equals("toolbox")) {
			sender.sendMessage("§9=[TekkitLess]== §fToolbox §9===========");
			sender.sendMessage("§7Currently not working. Under development.");
			sender.sendMessage("§9===================================");
			return true;
		}
		return false;
	}
}
