package app.landmarks;

import android.content.Context;
import android.net.Uri;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * An input that another app hands over as a content URI, read through the content resolver. Its
 * name is the one the provider gives (or a guess of it), which carries the type's extension.
 */
public class ContentIntent extends ModuleData {

	private final Context context;
	private final Uri uri;
	private final String name;

	ContentIntent(Context context, Uri uri, String name) {
		this.context = context;
		this.uri = uri;
		this.name = name;
	}

	public static ContentIntent create(Context context, Uri uri, String name) {
		return new ContentIntent(context, uri, name);
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public InputStream openStream() throws IOException {
		final InputStream in = ContentResolverUtils.openInputStream(context, uri);
		if (in == null) {
			throw new FileNotFoundException(uri.toString());
		}
		return in;
	}

	@Override
	public long getSize() {
		return ContentResolverUtils.getSize(context, uri);
	}
}
