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

	/** The API level as a number: 35. */
	public static int getSdkVersion() {
		return Build.VERSION.SDK_INT;
	}

	/** The Android release: "15". */
	public static String getVersion() {
		return Build.VERSION.RELEASE;
	}
}
