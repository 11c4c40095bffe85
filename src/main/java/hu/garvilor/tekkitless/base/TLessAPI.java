/*
 * Gives access to the shell's add-on registry and version strings through one shared static
 * instance. The shell-taking constructor always overwrites that instance. The no-argument
 * constructor only claims it when it is empty, and it leaves the shell unset.
 */
package hu.garvilor.tekkitless.base;

import hu.garvilor.tekkitless.addon.TLessAddOn;

public final class TLessAPI {

	// File fields
	protected TLessShell _shell;
	
	
	private static TLessAPI _static = null;
	public static TLessAPI get() { return _static; }
	public TLessAPI() {
		if (_static == null) {
			_static = this;
		}
	}
	
	
	// Constructors
	public TLessAPI(TLessShell shell) {
		_shell = shell;
		// Replaces any earlier instance, so get() returns the API of the shell built most
		// recently.
		_static = this;
	}
	
	
	// Getters
	public String getAPIVersion() { return "0.1"; }
	public String getShellVersion() { return _shell.getShellVersion(); }
	public String getKernelVersion() { return _shell.getKernelVersion(); }
	
	
	/* <Overriden Methods> */
	
	public String toString() { return "TekkitLessAPI " + getAPIVersion() + " {" + hashCode() + '}'; }
	
	/* </Overriden Methods> */
	
	
	public void registerAddOn(TLessAddOn addon) {
		_shell.getAddOnHandler().registerAddOn(addon);
	}
	
	
	// Fetchers
	public TLessAddOn[] getAddOns() {
		return _shell.getAddOns();
	}
	
}
