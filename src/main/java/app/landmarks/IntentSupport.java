package app.landmarks;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;

/**
 * Intents that hand the app an input (data or EXTRA_STREAM), and starting intents in other apps.
 */
final class IntentSupport {

	private IntentSupport() {
	}

	/** The activity's intent when it carries an input; null otherwise. */
	static Intent resolve(Activity activity) {
		final Intent intent = activity.getIntent();
		return intent != null && (intent.getData() != null || intent.hasExtra(Intent.EXTRA_STREAM)) ? intent : null;
	}

	/** Whether an app of the device takes the intent. */
	static boolean canHandle(Activity activity, Intent intent) {
		return intent.resolveActivity(activity.getPackageManager()) != null;
	}

	static void handle(Activity activity, Intent intent) {
		activity.startActivity(intent);
	}

	/** The label written in the activity's manifest entry, null when it names a resource. */
	static String label(ActivityInfo info) {
		return info.nonLocalizedLabel != null ? info.nonLocalizedLabel.toString() : null;
	}
}
