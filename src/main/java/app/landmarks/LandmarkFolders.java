package app.landmarks;

/**
 * The landmarks' folder model: the folder list of the items (folders, sets, waypoints) chosen
 * for the map.
 */
public class LandmarkFolders {

	private final FolderList folderList = new FolderList();

	public FolderList getFolderList() {
		return folderList;
	}
}
