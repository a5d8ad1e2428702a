/*
 * Carries AppShell's view refresh onto the UI thread; scheduleRefresh hands it to runOnUiThread.
 */
package app.landmarks;

class ShellRefreshRunnable implements Runnable {

	//==============================================================================================
	// Attributes
	//==============================================================================================

	final AppShell shell;

	//==============================================================================================
	// Constructor
	//==============================================================================================

	ShellRefreshRunnable(AppShell shell) {
		this.shell = shell;
	}

	//==============================================================================================
	// Methods
	//==============================================================================================

	@Override
	public void run() {
		// Has the same effect as AppShell.refresh, run on whichever thread executes the runnable,
		// and reaches the view through the package-visible field.
		this.shell.view.refresh();
	}

}
