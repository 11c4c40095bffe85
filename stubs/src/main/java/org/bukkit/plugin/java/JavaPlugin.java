// Stand-in for the Bukkit server and its API (no registry here serves it): only what TekkitLess calls.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {
	private String name;
	private File dataFolder;
	private final Map<String, PluginCommand> commands = new HashMap<>();

	/** Called by the plugin manager once it has read the plug-in's plugin.yml. */
	public final void init(String name, File dataFolder, Collection<?> commandNames) {
		this.name = name;
		this.dataFolder = dataFolder;
		for (Object command : commandNames) commands.put(command.toString(), new PluginCommand(command.toString()));
	}

	@Override
	public final String getName() {
		return name;
	}

	public final File getDataFolder() {
		return dataFolder;
	}

	/** A command declared in plugin.yml; null for any other. */
	public PluginCommand getCommand(String name) {
		// Exact name only, unlike Bukkit, which lower-cases it and also checks aliases.
		return commands.get(name);
	}

	@Override
	public void onEnable() {
	}

	@Override
	public void onDisable() {
	}
}
