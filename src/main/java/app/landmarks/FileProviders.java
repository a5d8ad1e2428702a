/*
 * Serves the app's files to other apps, read-only, through content URIs whose path is the file's
 * absolute path. openFile and query both resolve the URI with fileOf, which decides what may be
 * reached. Any URI that fileOf refuses becomes FileNotFoundException in openFile and a null cursor
 * in query.
 */
package app.landmarks;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * The app's file provider (authority DEFAULT_PROVIDER): it lets the app that an intent starts read
 * a file of the app's folder, by a content URI whose path is the file's absolute path
 * (FileProviderUtils). Files elsewhere are refused.
 */
public class FileProviders extends ContentProvider {

	public static final String DEFAULT_PROVIDER = "app.landmarks.files";

	@Override
	public boolean onCreate() {
		// Nothing is set up here; the storage folder is looked up again on each request.
		return true;
	}

	/** The file of the URI, when it lies in the app's folder. */
	private File fileOf(Uri uri) throws FileNotFoundException {
		try {
			// The canonical form resolves ".." and links first, so a path like folder/../other
			// ends outside the folder and fails the check.
			final File file = new File(uri.getPath()).getCanonicalFile();
			final File folder = new File(AppServices.storage.getFolder(false)).getCanonicalFile();
			// The added separator stops a sibling such as /a/bc from matching folder /a/b. isFile
			// turns away the folder itself and its subfolders.
			if (file.getPath().startsWith(folder.getPath() + File.separator) && file.isFile()) {
				return file;
			}
		} catch (IOException | RuntimeException e) {
			// A null path or a storage failure is logged and then refused like any other path.
			Log.warn(this, "fileOf", uri + ": " + e);
		}
		throw new FileNotFoundException(String.valueOf(uri));
	}

	@Override
	public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
		// The file always opens read-only, whatever mode is asked.
		return ParcelFileDescriptor.open(fileOf(uri), ParcelFileDescriptor.MODE_READ_ONLY);
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		final File file;
		try {
			file = fileOf(uri);
		} catch (FileNotFoundException e) {
			return null;
		}
		final MatrixCursor cursor = new MatrixCursor(new String[] { OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE });
		// Only the name and size columns are returned; the projection is not used.
		cursor.addRow(new Object[] { file.getName(), file.length() });
		return cursor;
	}

	@Override
	public String getType(Uri uri) {
		final String ext = StringUtils.getExtension(uri.getLastPathSegment());
		// substring(1) drops the extension's leading dot before the MIME lookup. No extension or
		// an unknown one falls back to octet-stream.
		final String type = ext != null ? MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext.substring(1)) : null;
		return type != null ? type : "application/octet-stream";
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		throw new UnsupportedOperationException("read only");
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		throw new UnsupportedOperationException("read only");
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		throw new UnsupportedOperationException("read only");
	}
}
