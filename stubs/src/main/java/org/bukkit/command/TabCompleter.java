// Stand-in for the Bukkit server and its API (no registry here serves it): only what TekkitLess calls.
package org.bukkit.command;

import java.util.List;

public interface TabCompleter {
	List<String> onTabComplete(CommandSender sender, Command command, String label, String[] args);
}
