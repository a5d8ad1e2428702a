package app.landmarks;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.Spanned;

/**
 * Context and system-service helpers used by the clipboard, display and format code.
 */
public final class ClipboardUtils {

	private ClipboardUtils() {
	}

	public static String getPackageName(Context context) {
		return context.getPackageName();
	}

	/** Null when the system has no such service. */
	public static Object getSystemService(Context context, String name) {
		return Platform.getSystemService(context, name);
	}

	/** Immersive sticky mode exists from Android 4.4 (API 19). */
	public static boolean isImmersiveSupported(Activity activity) {
		return Build.VERSION.SDK_INT >= 19;
	}

	public static Spanned fromHtml(String html) {
		return Platform.fromHtml(html);
	}
}
