/*
 * Binds one log file to its button in ErrorReportDialog, so each button opens its own file.
 */
package app.landmarks;

import android.view.View;

import java.io.File;

class LogFileClickListener extends ViewClickListener {
	
	//==============================================================================================
	// Attributes
	//==============================================================================================
	
	final ErrorReportDialog dialog;
	private final File file;
	
	//==============================================================================================
	// Constructor
	//==============================================================================================
	
	LogFileClickListener(ErrorReportDialog dialog, Object owner, File file) {
		super(owner);
		this.dialog = dialog;
		this.file = file;
	}
	
	//==============================================================================================
	// Methods
	//==============================================================================================
	
	/**
	 * Open log file.
	 */
	@Override
	public void handleClick(View control) {
		// openLogFile uses an external viewer when an open intent exists; otherwise it dismisses
		// the form and opens the file in the in-app editor.
		dialog.openLogFile(file);
	}
	
}
