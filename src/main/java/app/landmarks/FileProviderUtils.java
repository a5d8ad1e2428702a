package app.landmarks;

import android.content.Context;
import android.net.Uri;

import java.io.File;

/**
 * Uris that hand the app's files to other apps.
 */
final class FileProviderUtils {

	private FileProviderUtils() {
	}

	/**
	 * A content uri of the provider with that authority, its path the file's absolute path; a
	 * file uri without an authority; null when no provider has that authority.
	 */
	static Uri getUriForFileOpt(Context context, File file, String authority) {
		if (authority == null) return Uri.fromFile(file);
		if (context.getPackageManager().resolveContentProvider(authority, 0) == null) return null;
		return new Uri.Builder().scheme("content").authority(authority).path(file.getAbsolutePath()).build();
	}
}
