/*
 * Buffers the whole stream in memory and decodes it into one bitmap, which getBitmap then returns.
 * With a maximum size, a bounds-only decode comes first, then the sample size is picked, then the
 * pixels are decoded. An unreadable image ends the constructor with an IOException.
 */
package app.landmarks;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * A bitmap decoded from a stream with the given options, sampled down by powers of two until it
 * fits the maximum size (when one is given).
 */
class StreamBitmapSource implements BitmapSource {

	private final Bitmap bitmap;

	StreamBitmapSource(InputStream source, BitmapFactory.Options opts, Size maxsize) throws IOException {
		final ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		final byte[] chunk = new byte[8192];
		// read returns -1 at the end, so a zero-length read keeps the loop going. The bytes are
		// kept because they are decoded twice.
		for (int n = source.read(chunk); n >= 0; n = source.read(chunk)) {
			buffer.write(chunk, 0, n);
		}
		final byte[] data = buffer.toByteArray();
		// Caller-given options are changed in place by the lines below.
		final BitmapFactory.Options options = opts != null ? opts : new BitmapFactory.Options();
		if (maxsize != null) {
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeByteArray(data, 0, data.length, options);
			options.inJustDecodeBounds = false;
			options.inSampleSize = 1;
			// Integer division, doubling each step: 5000x3000 into 1024x1024 goes through 5000,
			// 2500, 1250, then 625 at 8, where the height is 375, so inSampleSize ends at 8.
			while (options.outWidth / options.inSampleSize > maxsize.width
					|| options.outHeight / options.inSampleSize > maxsize.height) {
				options.inSampleSize *= 2;
			}
		}
		bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
		// decodeByteArray gives null when the bytes cannot be decoded.
		if (bitmap == null) throw new IOException("not a readable image");
	}

	@Override
	public Bitmap getBitmap() {
		return bitmap;
	}
}
