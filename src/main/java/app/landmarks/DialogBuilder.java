package app.landmarks;

import android.app.AlertDialog;
import android.content.Context;

/**
 * The builder of the app's dialogs: title, icon, message, buttons by string id, view,
 * cancelable, as AlertDialog.Builder has them. AppDialog creates and shows the dialog.
 */
public class DialogBuilder extends AlertDialog.Builder {

	public DialogBuilder(Context context) {
		super(context);
	}
}
