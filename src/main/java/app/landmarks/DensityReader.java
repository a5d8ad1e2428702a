package app.landmarks;

import android.content.Context;

/**
 * Reads the screen density: 1 at 160 dpi, 2 at 320 dpi.
 */
public final class DensityReader {

	private DensityReader() {
	}

	public static float read(Context context) {
		return context.getResources().getDisplayMetrics().density;
	}
}
