package app.landmarks;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

/**
 * A picture file shown at the scale asked (decoded once, sampled down for thumbnails).
 */
public class PictureView extends ImageView {

	private final String path;

	public PictureView(Context context, String path, ImageScale scale) {
		super(context);
		this.path = path;
		setScaleType(ScaleType.CENTER_CROP);
		final BitmapFactory.Options bounds = new BitmapFactory.Options();
		bounds.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, bounds);
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inSampleSize = sampleSize(Math.max(bounds.outWidth, bounds.outHeight), scale.getMaxSize());
		final Bitmap bitmap = BitmapFactory.decodeFile(path, options);
		if (bitmap != null) setImageBitmap(bitmap);
	}

	public String getPath() {
		return path;
	}

	/** The power of two that brings a side of this length down to the target, no further. */
	static int sampleSize(int length, int target) {
		int size = 1;
		while (target > 0 && length / (size * 2) >= target) {
			size *= 2;
		}
		return size;
	}
}
