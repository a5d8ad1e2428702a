/*
 * Wraps a device file as ModuleData, so its name, byte stream, size and local file all come
 * straight from that File object.
 */
package app.landmarks;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Inputs that are files on this device.
 */
public final class FileUris {

	private FileUris() {
	}

	public static ModuleData fromFile(final File file) {
		return new ModuleData() {
			@Override
			public String getName() {
				return file.getName();
			}

			@Override
			public InputStream openStream() throws IOException {
				return FileUtils.openStream(file);
			}

			@Override
			public long getSize() {
				// File.length gives 0 for a file that is missing.
				return file.length();
			}

			@Override
			public File getLocalFile() {
				return file;
			}
		};
	}
}
