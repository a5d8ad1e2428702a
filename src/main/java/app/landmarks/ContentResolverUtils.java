package app.landmarks;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import java.io.FileNotFoundException;
import java.io.InputStream;

/**
 * What the content resolver tells of a content URI: the provider's display name and size, its
 * MIME type, and a stream of its bytes.
 */
public final class ContentResolverUtils {

	private ContentResolverUtils() {
	}

	/** The provider's display name of the content, or def when it gives none. */
	public static String getFileName(Context context, Uri uri, String def) {
		final String name = query(context, uri, OpenableColumns.DISPLAY_NAME);
		return StringUtils.isEmpty(name) ? def : name;
	}

	/** The size in bytes that the provider gives, -1 when it gives none. */
	public static long getSize(Context context, Uri uri) {
		final String size = query(context, uri, OpenableColumns.SIZE);
		try {
			return size != null ? Long.parseLong(size) : -1;
		} catch (NumberFormatException e) {
			return -1;
		}
	}

	public static String getMimeType(Context context, Uri uri) {
		return context.getContentResolver().getType(uri);
	}

	/** A stream of the content, or null when the provider has none. */
	public static InputStream openInputStream(Context context, Uri uri) throws FileNotFoundException {
		return context.getContentResolver().openInputStream(uri);
	}

	private static String query(Context context, Uri uri, String column) {
		try (Cursor cursor = context.getContentResolver().query(uri, new String[] { column }, null, null, null)) {
			if (cursor != null && cursor.moveToFirst()) {
				final int index = cursor.getColumnIndex(column);
				return index >= 0 && !cursor.isNull(index) ? cursor.getString(index) : null;
			}
		} catch (RuntimeException e) {
			Log.warn(ContentResolverUtils.class, "query", uri + ": " + e);
		}
		return null;
	}
}
