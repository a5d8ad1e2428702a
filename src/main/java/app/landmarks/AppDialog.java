package app.landmarks;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Button;

/**
 * A dialog created from a DialogBuilder. Its buttons exist once it is shown.
 */
public class AppDialog implements DialogInterface {

	private final AlertDialog dialog;

	public AppDialog(DialogBuilder builder) {
		this.dialog = builder.create();
	}

	public void show() {
		dialog.show();
	}

	/** The button (DialogInterface.BUTTON_POSITIVE, ...), null if the dialog has none. */
	public Button getButton(int which) {
		return dialog.getButton(which);
	}

	@Override
	public void cancel() {
		dialog.cancel();
	}

	@Override
	public void dismiss() {
		dialog.dismiss();
	}
}
