/*
 * Builds a StreamBitmapSource from an input stream, decoding options and a Size, passing all three
 * through unchanged.
 */
package app.landmarks;

import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

public class BitmapDecoders {
	public static BitmapSource createBitmapDecoder(InputStream source, BitmapFactory.Options opts, Size sampleSize) throws IOException {
		return new StreamBitmapSource(source, opts, sampleSize);
	}
}
