package app.landmarks;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;

/**
 * Finds the intent an activity works on, whether it can be handled and how, and an activity's
 * label.
 */
abstract class IntentResolverBase {

	/** The intent that started the activity. */
	public Intent resolveIntent(Activity activity) {
		return activity.getIntent();
	}

	public abstract boolean canHandle(Activity activity, Intent intent);

	public abstract void handle(Activity activity, Intent intent);

	/** The label the activity's app gives it. */
	public String resolveLabel(Context context, ActivityInfo info) {
		return info.loadLabel(context.getPackageManager()).toString();
	}
}
