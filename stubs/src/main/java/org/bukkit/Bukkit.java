// Stand-in for the Bukkit server and its API (no registry here serves it): only what TekkitLess calls.
package org.bukkit;

import org.bukkit.command.CommandSender;
import org.bukkit.plugin.PluginManager;

public final class Bukkit {
	private static PluginManager pluginManager;
	private static CommandSender consoleSender;

	/**
	 * May be called again, unlike Bukkit's setServer, which throws once a server is set.
	 */
	public static void setServer(PluginManager manager, CommandSender console) {
		pluginManager = manager;
		consoleSender = console;
	}

	public static PluginManager getPluginManager() {
		return pluginManager;
	}

	public static CommandSender getConsoleSender() {
		return consoleSender;
	}
}
