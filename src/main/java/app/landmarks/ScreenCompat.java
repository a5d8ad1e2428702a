/*
 * Tests whether a context lays out right to left and toggles mipmap generation on a bitmap.
 */
package app.landmarks;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

public class ScreenCompat {
	public static boolean isRtlLayout(@NonNull Context context) {
		final int screensize = context.getResources().getConfiguration().screenLayout;
		// Masks the layout direction bits of screenLayout and compares them with the RTL value, so
		// both LTR and an undefined direction give false.
		return (screensize & Configuration.SCREENLAYOUT_LAYOUTDIR_MASK) == Configuration.SCREENLAYOUT_LAYOUTDIR_RTL;
	}
	public static void setHasMipMap(@NonNull Bitmap bitmap, boolean enabled) {
		bitmap.setHasMipMap(enabled);
	}
}
