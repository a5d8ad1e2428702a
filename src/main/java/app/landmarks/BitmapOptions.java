package app.landmarks;

import android.graphics.BitmapFactory;

/**
 * Decoding options for tile images.
 */
public final class BitmapOptions {

	/** Plain decoding: full size, ARGB 8888. */
	public static final BitmapFactory.Options DEFAULT = new BitmapFactory.Options();

	private BitmapOptions() {
	}
}
