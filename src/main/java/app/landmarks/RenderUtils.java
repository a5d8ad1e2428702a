package app.landmarks;

import android.graphics.Canvas;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.view.WindowManager;

/**
 * Rendering set-up of windows and views.
 */
public final class RenderUtils {

	private RenderUtils() {
	}

	/**
	 * True when the window is not hardware accelerated by default: Android turns acceleration on
	 * only for apps that target API 14 or later.
	 */
	public static boolean needsFix(Window window) {
		return window.getContext().getApplicationInfo().targetSdkVersion < 14;
	}

	public static boolean isFixed(Window window) {
		return (window.getAttributes().flags & WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED) != 0;
	}

	/** prepare under the placemark menu's name. */
	public static void applyIconStyle(ImageView view) {
		prepare(view);
	}

	/** Icons keep their proportions, shrunk to fit their view. */
	public static void prepare(ImageView view) {
		view.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
	}

	/** Turns hardware acceleration on for the window; must run before its content is set. */
	public static void applyFix(Window window) {
		window.setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
				WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
	}

	/** Before Android 9 a shadow layer on a path draws only in software. */
	public static void setupLayerType(View view) {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
			view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}
	}

	public static boolean supportsShadowLayer(Canvas canvas) {
		return !canvas.isHardwareAccelerated() || Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
	}
}
