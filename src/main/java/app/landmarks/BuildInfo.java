/*
 * Static helpers that read build identifiers, join address fields into one line, and query display
 * density and the screen size class.
 */
package app.landmarks;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.location.Address;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.annotation.NonNull;

public class BuildInfo {
	public static String getCodename() {
		return Build.VERSION.CODENAME;
	}
	public static String getDeviceFingerprint() {
		// Brand, product, device, board and manufacturer in that order; "; " follows the brand and
		// "/" separates the rest.
		return Build.BRAND + "; " + Build.PRODUCT + "/" + Build.DEVICE + "/" + Build.BOARD + "/" + Build.MANUFACTURER;
	}
	public static void setContentDescription(View view, CharSequence text) {
		view.setContentDescription(text);
	}
	public static String formatFullAddress(@NonNull Address address) {
		// Fields are joined by StringUtils.separator in the order postal code, sub-locality,
		// locality, admin area, country.
		return Arrays.join(new String[]{address.getPostalCode(), address.getSubLocality(), address.getLocality(), address.getAdminArea(), address.getCountryName()}, StringUtils.separator);
	}
	public static void setPackageName(@NonNull Intent i, String packageName) {
		i.setPackage(packageName);
	}
	public static int getDensityDpi(@NonNull DisplayMetrics displayMetrics) {
		return displayMetrics.densityDpi;
	}
	public static boolean isLargeScreen(@NonNull Context context) {
		final int screensize = context.getResources().getConfiguration().screenLayout;
		// The mask keeps only the size bits; 3 is SCREENLAYOUT_SIZE_LARGE, so large and xlarge (4)
		// pass while small and normal do not.
		return ((screensize & Configuration.SCREENLAYOUT_SIZE_MASK) >= 3);
	}
	public static String getCpuAbi() {
		return Build.CPU_ABI;
	}
}
