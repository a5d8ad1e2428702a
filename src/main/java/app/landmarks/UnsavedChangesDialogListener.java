/*
 * Answer to the unsaved-list dialog: the positive button opens the empty name prompt with the
 * waiting callback, the negative button runs the callback without saving, and any other button,
 * such as cancel, leaves the callback unrun.
 */
package app.landmarks;

import android.content.DialogInterface;

class UnsavedChangesDialogListener extends DialogClickListener {

	private final BackgroundTask callback;
	final FavoritesController owner;
	
	UnsavedChangesDialogListener(FavoritesController owner, 
			Object dialog, BackgroundTask callback) {
		super(dialog);
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public void handleClick(DialogInterface dialog, int which) {
		if (which == DialogInterface.BUTTON_POSITIVE) {
			// Display the user dialog for saving
			owner.promptSaveSet(
				null, 
				null, 
				callback);
		} else if (which == DialogInterface.BUTTON_NEGATIVE) {
			// Continue without saving
			TaskRunner.execute(callback);
		}
	}
}
