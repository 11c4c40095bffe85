/*
 * Wires the plugin together at startup. It creates the API, which becomes the static instance, and
 * binds both commands to one executor. It then makes sure the AddOns folder exists, loads add-ons
 * from it, registers three in-built add-ons, enables everything and reports the count to the
 * console. Its getters delegate to the kernel or the add-on handler.
 */
package hu.garvilor.tekkitless.base;

import hu.garvilor.tekkitless.addon.TLessAddOn;
import hu.garvilor.tekkitless.addon.TLessAddOnHandler;
import hu.garvilor.tekkitless.addon.inbuilt.CraftController;
import hu.garvilor.tekkitless.addon.inbuilt.TooLessItems;
import hu.garvilor.tekkitless.addon.inbuilt.Toolbox;

import java.io.File;

import org.bukkit.Bukkit;

public final class TLessShell {
	
	// File fields
	private TLessKernel _kernel;
	private TLessAPI _api;
	private TLessExecutor _exe;
	private TLessAddOnHandler _addonH;
	
	
	// Constructor
	public TLessShell(TLessKernel kernel) {
		_kernel = kernel;
		_api = new TLessAPI(this);
		_exe = new TLessExecutor(this);
		
		// Register in-built commands
		_kernel.getCommand("tekkitless").setExecutor(_exe);
		// getCommand returns null for a command not declared in plugin.yml, so both names must be
		// declared there.
		_kernel.getCommand("addons").setExecutor(_exe);
		
		// Create ADdOns folder if not exists.
		File addOnsFolder = getAddOnsFolder();
		if (!addOnsFolder.exists()) addOnsFolder.mkdirs();
		
		// Init and load addon handler
		_addonH = new TLessAddOnHandler();
		_addonH.loadAddOnsFromFolder(getAddOnsFolder());
		
		// Register inbuilt add-on
		_addonH.registerAddOn(new CraftController());
		_addonH.registerAddOn(new Toolbox());
		_addonH.registerAddOn(new TooLessItems());
		
		// Enable all add-on
		_addonH.enableAll();
		
		Bukkit.getConsoleSender().sendMessage("[§9TekkitLess§r] Loaded " + _addonH.getAddOnCount() + " addon.");
	}
	
	
	// Getters
	public TLessAddOnHandler getAddOnHandler() { return _addonH; }
	/**
	 * Builds a new File on each call, under the absolute path of the data folder.
	 */
	public File getAddOnsFolder() { return new File(_kernel.getDataFolder().getAbsoluteFile(), "AddOns"); }
	
	public String getShellVersion() { return "0.1"; }
	public String getKernelVersion() { return _kernel.getKernelVersion(); }
	
	
	/* <Overriden Methods> */
	
	public String toString() { return "TekkitLessShell " + getShellVersion() + " {" + hashCode() + '}'; }
	
	/* </Overriden Methods> */
	
	
	// Fetchers
	public TLessAddOn[] getAddOns() {
		return _addonH.getAddOns();
	}
	
	
}
