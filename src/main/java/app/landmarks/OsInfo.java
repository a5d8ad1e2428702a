package app.landmarks;

import android.os.Build;

/**
 * The Android version the app runs on.
 */
public final class OsInfo {

	private OsInfo() {
	}

	/** The API level: "API 35". */
	public static String getName() {
		return "API " + Build.VERSION.SDK_INT;
	}
}
