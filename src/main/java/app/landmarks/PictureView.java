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
		int largest = Math.max(bounds.outWidth, bounds.outHeight);
		while (scale.getMaxSize() > 0 && largest / 2 >= scale.getMaxSize()) {
			options.inSampleSize = Math.max(1, options.inSampleSize) * 2;
			largest /= 2;
		}
		final Bitmap bitmap = BitmapFactory.decodeFile(path, options);
		if (bitmap != null) setImageBitmap(bitmap);
	}

	public String getPath() {
		return path;
	}
}
