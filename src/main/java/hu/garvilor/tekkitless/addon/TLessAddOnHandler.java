/*
 * Keeps an ordered list of add-on instances. Each jar in a folder gets its own TLessAddOnLoader,
 * and each instance that loads is registered. The list can then be enabled, disabled or copied out
 * as a whole.
 */
package hu.garvilor.tekkitless.addon;

import hu.garvilor.tekkitless.addon.load.TLessAddOnLoader;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class TLessAddOnHandler {
	private List<TLessAddOn> _addons;
	
	public TLessAddOnHandler() {
		_addons = new ArrayList<TLessAddOn>();
	}
	
	public void registerAddOn(TLessAddOn addon) {
		// contains uses equals, which TLessAddOn does not override, so the same instance is never
		// added twice.
		if(!_addons.contains(addon)) _addons.add(addon);
	}
	public void unregisterAddOn(TLessAddOn addon) {
		if(_addons.contains(addon)) _addons.remove(addon);
	}
	public void loadAddOnsFromFolder(File addOnsFolder) {
		// listFiles returns null when the path is not a readable directory, and then nothing is
		// loaded.
		File[] files = addOnsFolder.listFiles(jarFinder);
		if(files != null) {
			for(File jar : files) {
				TLessAddOnLoader loading = new TLessAddOnLoader(jar, TLessAddOn.class);
				try {
					loading.load();
				} catch (TLessAddOnLoader.InvalidAddOnException iae) {
					iae.printStackTrace();
				} catch (IOException ioe) {
					ioe.printStackTrace();
				}
				// Load errors are printed and that jar is skipped; a jar is registered only when
				// its loader holds an instance.
				if(loading.isLoaded()) {
					TLessAddOn addon = (TLessAddOn) loading.getAddOn();
					this.registerAddOn(addon);
				}
			}
		}
	}
	private static final FileFilter jarFinder = new FileFilter() {
		public boolean accept(File file) {
			// Only names ending in lowercase ".jar" pass, so "a.JAR" is not listed.
			if(file.getName().endsWith(".jar")) return true;
			return false;
		}
	};
	
	public TLessAddOn[] getAddOns() {
		TLessAddOn[] addons = new TLessAddOn[_addons.size()];
		for(int i = 0; i < _addons.size(); i++)
			addons[i] = _addons.get(i);
		return addons;
	}
	public int getAddOnCount() {
		return _addons.size();
	}
	public void enableAll() {
		for(TLessAddOn addon : _addons) {
			// Only add-ons in the opposite state are toggled, so repeated calls change nothing
			// further.
			if(!addon.isEnabled()) addon.enable();
		}
	}
	public void disableAll() {
		for(TLessAddOn addon : _addons) {
			if(addon.isEnabled()) addon.disable();
		}
	}
}
