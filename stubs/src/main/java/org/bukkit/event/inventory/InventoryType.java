// Stand-in for the Bukkit server and its API (no registry here serves it): only what TekkitLess calls.
package org.bukkit.event.inventory;

public enum InventoryType {
	/**
	 * Bukkit has many more inventory types.
	 */
	CRAFTING, WORKBENCH, PLAYER
}
