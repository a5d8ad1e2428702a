/*
 * Wraps Context.getContentResolver in one static call, so code holding a Context can fetch the
 * resolver.
 */
package app.landmarks;

import android.content.ContentResolver;
import android.content.Context;

/**
 * Context helpers.
 */
public final class ContextUtils {

	private ContextUtils() {
	}

	public static ContentResolver getContentResolver(Context context) {
		return context.getContentResolver();
	}
}
