// Stand-in for the Bukkit server and its API (no registry here serves it): only what TekkitLess calls.
package org.bukkit.plugin;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.command.PluginCommand;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public final class PluginManager {
	private final File pluginsFolder;
	private final Map<String, JavaPlugin> plugins = new LinkedHashMap<>();
	private final List<Map.Entry<Listener, Method>> handlers = new ArrayList<>();

	public PluginManager(File pluginsFolder) {
		this.pluginsFolder = pluginsFolder;
	}

	/** Loads a plug-in from a jar or a classes folder by its plugin.yml: its name, main class and commands. */
	public Plugin loadPlugin(File file) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] { file.toURI().toURL() }, getClass().getClassLoader());
		URL yml = loader.findResource("plugin.yml");
		if (yml == null) throw new IOException("no plugin.yml in " + file);
		Map<String, Object> description;
		try (InputStream in = yml.openStream()) {
			description = new Yaml().load(in);
		}
		String name = (String) description.get("name");
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(name, new File(pluginsFolder, name), description.get("commands") instanceof Map<?, ?> commands ? commands.keySet() : Set.of());
		plugins.put(name, plugin);
		return plugin;
	}

	public void enablePlugins() {
		for (Plugin plugin : plugins.values()) plugin.onEnable();
	}

	public void disablePlugins() {
		for (Plugin plugin : plugins.values()) plugin.onDisable();
	}

	public Plugin getPlugin(String name) {
		return plugins.get(name);
	}

	/** The command of that name that a loaded plug-in declares; null when none does. */
	public PluginCommand getCommand(String name) {
		for (JavaPlugin plugin : plugins.values()) {
			PluginCommand command = plugin.getCommand(name);
			if (command != null) return command;
		}
		return null;
	}

	public void registerEvents(Listener listener, Plugin plugin) {
		for (Method method : listener.getClass().getMethods()) {
			// Any one-parameter handler counts, without Bukkit's check that the parameter is an
			// Event.
			if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1) handlers.add(Map.entry(listener, method));
		}
	}

	/** Calls each registered handler whose parameter type the event is of. */
	public void callEvent(Event event) throws ReflectiveOperationException {
		for (Map.Entry<Listener, Method> handler : handlers) {
			// Handlers run in registration order, with no priorities and no skipping of cancelled
			// events, unlike Bukkit.
			if (handler.getValue().getParameterTypes()[0].isInstance(event)) handler.getValue().invoke(handler.getKey(), event);
		}
	}
}
