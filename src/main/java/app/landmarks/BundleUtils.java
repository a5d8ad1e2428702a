package app.landmarks;

import android.content.Context;
import android.os.Bundle;

/**
 * Bundle helpers.
 */
public final class BundleUtils {

	private BundleUtils() {
	}

	/** Puts the bytes under the key. */
	public static void putBytes(Context context, Bundle bundle, String key, byte[] data) {
		bundle.putByteArray(key, data);
	}
}
