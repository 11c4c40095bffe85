// Stand-in for the Bukkit server and its API (no registry here serves it): only what TekkitLess calls.
package org.bukkit.command;

public class Command {
	private final String label;

	protected Command(String label) {
		this.label = label;
	}

	public String getLabel() {
		return label;
	}
}
