/*
 * Thin static wrappers over Android APIs for geocoding, the camera count, external storage and the
 * app settings action. It also has an orientation setter that can swap landscape and portrait for
 * their reverse forms.
 */
package app.landmarks;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.hardware.Camera;
import android.location.Geocoder;
import android.os.Environment;
import android.provider.Settings;

import androidx.annotation.Nullable;

public class AppUtils {
	public static DefaultHelper createDefaultHelper() {
		return new DefaultHelper();
	}
	public static String getAppSettingsAction() {
		return Settings.ACTION_APPLICATION_DETAILS_SETTINGS;
	}
	@Nullable
	public static Geocoder createGeocoderIfPresent(Context context) {
		// Returns null when the platform reports no geocoder service, so callers must check the
		// result before geocoding.
		return Geocoder.isPresent() ? new Geocoder(context) : null;
	}
	public static boolean isGeocoderPresent() {
		return Geocoder.isPresent();
	}
	public static boolean hasCamera(Context context) {
		return Camera.getNumberOfCameras() > 0;
	}
	public static boolean isExternalStorageRemovable() {
		return Environment.isExternalStorageRemovable();
	}
	/**
	 * With invert set, LANDSCAPE becomes REVERSE_LANDSCAPE and PORTRAIT becomes REVERSE_PORTRAIT;
	 * any other mode, or invert false, is requested unchanged.
	 */
	public static void setOrientationMapped(Activity activity, int mode, boolean invert) {
		if (invert) {
			if (mode == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
			else if (mode == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)  activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
			else activity.setRequestedOrientation(mode);
		}
		else {
			activity.setRequestedOrientation(mode);
		}
	}
}
