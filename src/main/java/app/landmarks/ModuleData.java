package app.landmarks;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * An input that the app reads, such as a file handed over by another app: a file on this device
 * (FileUris.fromFile) or a content URI (ContentIntent.create).
 */
public abstract class ModuleData {

	/** The input's file name ("track.gpx"). */
	public abstract String getName();

	/** The name without its extension ("track"). */
	public String id() {
		final String name = getName();
		final int dot = name.lastIndexOf('.');
		return dot > 0 ? name.substring(0, dot) : name;
	}

	public abstract InputStream openStream() throws IOException;

	/** The size in bytes, -1 when it is not known. */
	public abstract long getSize();

	/** The file, when the input is one on this device; null otherwise. */
	public File getLocalFile() {
		return null;
	}

	/** All the bytes of the input. */
	public byte[] getBytes() throws IOException {
		try (InputStream in = openStream()) {
			final ByteArrayOutputStream out = new ByteArrayOutputStream();
			FileUtils.copy(in, out, true);
			return out.toByteArray();
		}
	}

	/** Deletes a local input; true when it is gone. */
	public boolean delete() {
		final File file = getLocalFile();
		return file != null && file.delete();
	}

	@Override
	public String toString() {
		return getName();
	}
}
