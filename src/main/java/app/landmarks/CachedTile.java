/*
 * Holds a tile bitmap, which may be null, with its date and stored data size.
 */
package app.landmarks;

import android.graphics.Bitmap;

public class CachedTile {

	public final Bitmap bitmap;
	public final long date;
	public final int dataSize;

	public CachedTile(Bitmap bmp, long ts, int s) {
		bitmap = bmp;
		date = ts;
		dataSize = s;
	}
}
