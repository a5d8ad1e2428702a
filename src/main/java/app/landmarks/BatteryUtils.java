/*
 * Two static wrappers: one applies a text appearance style resource to a TextView, the other asks
 * the power manager whether battery optimizations are waived for this app's own package.
 */
package app.landmarks;

import android.app.Activity;
import android.content.Context;
import android.os.PowerManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

public class BatteryUtils {
	public static void setTextAppearanceLegacy(TextView textView, int resourceId) {
		textView.setTextAppearance(resourceId);
	}
	public static boolean isIgnoringBatteryOptimizations2(@NonNull Activity activity) {
		return ((PowerManager) activity.getSystemService(Context.POWER_SERVICE)).isIgnoringBatteryOptimizations(activity.getPackageName());
	}
}
