package app.landmarks;

/**
 * The icons of a folder selection (the folders a feature offers to pick, under a root): handed to
 * the folder lists it accepts.
 */
public class SelectionHandler extends FolderIconProvider {

	private final StorageFolder root;

	public SelectionHandler(StorageFolder root) {
		super(root);
		this.root = root;
	}

	/** Whether the folder lies under the selection's root. */
	public boolean accepts(StorageFolder folder) {
		return folder.getPath().startsWith(root.getPath());
	}
}
