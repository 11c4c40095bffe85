// Stand-in for the Bukkit server and its API (no registry here serves it): only what TekkitLess calls.
package org.bukkit.command;

import java.util.List;

/** A command that a plug-in declares in its plugin.yml, handed to the executor the plug-in sets on it. */
public final class PluginCommand extends Command {
	private CommandExecutor executor;

	public PluginCommand(String name) {
		super(name);
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	public boolean execute(CommandSender sender, String label, String[] args) {
		// With no executor this returns false; Bukkit's PluginCommand falls back to its owning
		// plug-in.
		return executor != null && executor.onCommand(sender, this, label, args);
	}

	/** What the executor offers when it is a TabCompleter; null, the server's default, otherwise. */
	public List<String> tabComplete(CommandSender sender, String label, String[] args) {
		return executor instanceof TabCompleter completer ? completer.onTabComplete(sender, this, label, args) : null;
	}
}
