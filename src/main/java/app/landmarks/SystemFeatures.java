/*
 * Checks for the camera system feature and toggles the WebView app cache through reflection.
 */
package app.landmarks;

import android.content.Context;
import android.content.pm.PackageManager;
import android.webkit.WebSettings;

import androidx.annotation.NonNull;

public class SystemFeatures {
	public static boolean hasCameraFeature(@NonNull Context context) {
		return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA);
	}
	public static void setAppCacheEnabled(@NonNull WebSettings webSettings, boolean enabled) {
		try {
			// The method is found by name at run time; when ReflectionUtils.findMethod returns
			// null the call is skipped, and any throwable from lookup or invoke is logged with its
			// stack trace instead of thrown.
			final java.lang.reflect.Method setAppCacheEnabled = ReflectionUtils.findMethod(WebSettings.class, "setAppCacheEnabled", boolean.class);
			if (setAppCacheEnabled != null) setAppCacheEnabled.invoke(webSettings, enabled);
		} catch (Throwable t) { Log.error(SystemFeatures.class, "setWebViewsAppCacheEnabled", Log.getStackTraceString(t)); }
	}
}
