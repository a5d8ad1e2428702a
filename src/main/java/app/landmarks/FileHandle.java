package app.landmarks;

/**
 * A file named by its path.
 */
public interface FileHandle {

	String getPath();
}
