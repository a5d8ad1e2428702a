/*
 * Static factory that wraps a file path in a new FileHandleImpl.
 */
package app.landmarks;

public class FileHandleFactory {
	public static FileHandle createFileHandleImpl(String filePath) {
		return new FileHandleImpl(filePath);
	}
}
