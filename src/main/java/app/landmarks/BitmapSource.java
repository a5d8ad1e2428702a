package app.landmarks;

import android.graphics.Bitmap;

/**
 * Where a bitmap comes from.
 */
public interface BitmapSource {

	Bitmap getBitmap();
}
