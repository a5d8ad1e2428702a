package app.landmarks;

/**
 * The folder of a workspace's maps ("<workspace>/maps/"), where map items keep their files.
 */
public class MapFolder extends StorageFolder {

	public MapFolder(String path) {
		super(path);
	}
}
