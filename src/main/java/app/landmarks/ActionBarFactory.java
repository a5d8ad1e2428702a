package app.landmarks;

import android.content.Context;
import android.view.View;

/**
 * Makes the view of an explorer page's action bar, or keeps the one it made before.
 */
public class ActionBarFactory {

	protected final Context context;

	public ActionBarFactory(Context context) {
		this.context = context;
	}

	/** Whether view is one this factory makes, so that it can be kept. */
	protected boolean isBackupView(View view) {
		return view instanceof ActionBarViewBase;
	}

	protected ItemView createBackupView(Context context) {
		return new ActionBarViewBase(context);
	}

	/** The view for the bar: old when it is one of this factory's, else a new one. */
	public ItemView getView(View old) {
		return old != null && isBackupView(old) ? (ItemView) old : createBackupView(context);
	}
}
