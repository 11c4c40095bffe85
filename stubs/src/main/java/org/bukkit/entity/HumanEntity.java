// Stand-in for the Bukkit server and its API (no registry here serves it): only what TekkitLess calls.
package org.bukkit.entity;

public interface HumanEntity {
}
