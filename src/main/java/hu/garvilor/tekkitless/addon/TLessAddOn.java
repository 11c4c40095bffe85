/*
 * Base type for add-ons hosted by the TekkitLess plugin. Subclasses supply the lifecycle, identity
 * and command handling. The final helpers reach the host plugin through Bukkit's plugin manager
 * and derive per-add-on folders from its shell.
 */
package hu.garvilor.tekkitless.addon;

import hu.garvilor.tekkitless.base.TLessKernel;
import hu.garvilor.tekkitless.base.TLessShell;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.event.Listener;
import org.bukkit.plugin.Plugin;

public abstract class TLessAddOn {
	public abstract void enable();
	public abstract void disable();
	public abstract boolean isEnabled();
	public abstract void reload();
	public abstract String getName();
	public abstract String getVersion();
	public abstract boolean onTekkitLessCommand(CommandSender sender, String[] args);
	
	public final TLessKernel getTekkitLessKernel() {
		// The host is looked up by name on each call, giving null when it is absent or is not a
		// TLessKernel.
		Plugin p = Bukkit.getPluginManager().getPlugin("TekkitLess");
		if(p != null && p instanceof TLessKernel) return (TLessKernel) p;
		return null;
	}
	public final TLessShell getTekkitLessShell() {
		TLessKernel kernel = this.getTekkitLessKernel();
		if(kernel != null) return kernel.getShell();
		return null;
	}
	public final File getDataFolder() {
		// The folder is named after getName, e.g. the name "Foo" gives "<absolute add-ons
		// folder>/Foo".
		return new File(this.getTekkitLessShell().getAddOnsFolder().getAbsoluteFile(), this.getName());
	}
	public final File getAddOnsFolder() {
		return this.getTekkitLessShell().getAddOnsFolder();
	}
	public final void registerEvents(Listener listener) {
		// The host plugin is passed as the owner, so Bukkit ties these listeners to that plugin's
		// lifecycle.
		Bukkit.getPluginManager().registerEvents(listener, this.getTekkitLessKernel());
	}
	@Override
	public String toString() {
		return this.getName();
	}
}
