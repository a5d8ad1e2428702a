/*
 * Dialog listener that ends the whole process on any click; AppShell uses it for its blocking
 * restart error.
 */
package app.landmarks;

import android.content.DialogInterface;

class ExitClickListener extends DialogClickListener {

	//==============================================================================================
	// Constructor
	//==============================================================================================

	ExitClickListener(Object parent) {
		super(parent);
	}

	//==============================================================================================
	// Methods
	//==============================================================================================

	@Override
	public void handleClick(DialogInterface dialog, int action) {
		// The clicked button is not checked, so every action exits with status 0.
		System.exit(0);
		android.os.Process.killProcess(android.os.Process.myPid());
	}

}
