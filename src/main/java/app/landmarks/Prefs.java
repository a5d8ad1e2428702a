package app.landmarks;

import android.content.SharedPreferences;

/**
 * Stores preference changes.
 */
final class Prefs {

	private Prefs() {
	}

	/** Writes in the background; the change is visible at once. */
	static void save(SharedPreferences.Editor editor) {
		editor.apply();
	}
}
