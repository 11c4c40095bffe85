// Stand-in for the Bukkit server: the host's part. Run in a server folder, it loads and enables every jar in
// plugins/, then reads its console a line at a time (the README lists the lines); end of input disables the plug-ins.
package org.bukkit.server;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.PluginManager;

public final class Console {
	public static void main(String[] args) throws IOException {
		File folder = new File("plugins");
		PluginManager manager = new PluginManager(folder);
		CommandSender console = System.out::println;
		Bukkit.setServer(manager, console);
		File[] jars = folder.listFiles((dir, name) -> name.endsWith(".jar"));
		for (File jar : jars == null ? new File[0] : jars) {
			try {
				manager.loadPlugin(jar);
			} catch (Exception e) {
				System.out.println("Could not load " + jar.getName() + ": " + e);
			}
		}
		manager.enablePlugins();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line = in.readLine(); line != null; line = in.readLine()) {
			try {
				run(manager, console, line);
			} catch (Exception e) {
				e.printStackTrace(System.out);
			}
		}
		manager.disablePlugins();
	}

	private static void run(PluginManager manager, CommandSender console, String line) throws Exception {
		String[] words = line.split(" ", 3);
		if (line.startsWith("/")) {
			boolean tab = line.endsWith("\t");
			String[] parts = line.substring(1, line.length() - (tab ? 1 : 0)).split(" ", tab ? -1 : 0);
			PluginCommand command = manager.getCommand(parts[0]);
			String[] commandArgs = Arrays.copyOfRange(parts, 1, parts.length);
			if (command == null) {
				System.out.println("Unknown command: " + parts[0]);
			} else if (tab) {
				List<String> offers = command.tabComplete(console, parts[0], commandArgs);
				// A null offer list prints an empty line here. In Bukkit, a null from the
				// completer instead falls back to matching online player names.
				System.out.println(offers == null ? "" : String.join(" ", offers));
			} else {
				command.execute(console, parts[0], commandArgs);
			}
		} else if (words[0].equals("chat") && words.length == 3) {
			AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player(words[1]), words[2]);
			manager.callEvent(event);
			if (!event.isCancelled()) System.out.println("<" + words[1] + "> " + event.getMessage());
		} else if (words[0].equals("click") && words.length == 3) {
			InventoryType type = InventoryType.valueOf(words[2].toUpperCase());
			manager.callEvent(new InventoryClickEvent(player(words[1]), () -> type));
		} else if (!line.isBlank()) {
			System.out.println("Unknown line: " + line);
		}
	}

	private static Player player(String name) {
		return message -> System.out.println("[" + name + "] " + message);
	}
}
