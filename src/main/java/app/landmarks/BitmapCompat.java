/*
 * Sets or clears the alpha flag on a bitmap through one static call.
 */
package app.landmarks;

import android.graphics.Bitmap;

public class BitmapCompat {
	public static void setHasAlpha(Bitmap bitmap, boolean enabled) {
		bitmap.setHasAlpha(enabled);
	}
}
