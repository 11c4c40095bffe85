/*
 * Serves as the plugin entry point. On enable it creates the data folder and builds the shell,
 * which wires the commands and loads the add-ons. On disable it disables all add-ons, but only if
 * a shell was built.
 */
package hu.garvilor.tekkitless.base;

import org.bukkit.plugin.java.JavaPlugin;

public final class TLessKernel extends JavaPlugin {
	
	// File fields
	protected TLessShell _shell;
	
	public TLessShell getShell() { return _shell; }
	
	
	@Override
	public void onEnable() {
		// Create plugin directory if not exists.
		if (!this.getDataFolder().exists()) {
			this.getDataFolder().mkdirs();
		}
		
		_shell = new TLessShell(this);
	}

	
	@Override
	public void onDisable() {
		if (_shell != null) _shell.getAddOnHandler().disableAll();
	}
	
	
	// Getters
	public String getKernelVersion() { return "0.1"; }
	
	
	/* <Overriden Methods> */
	
	public String toString() { return "TekkitLessKernel " + getKernelVersion() + " {" + hashCode() + '}'; }
	
	/* </Overriden Methods> */
	
}
