package app.landmarks;

/**
 * A folder to import into, which the import options dialog may change (its folder model): the
 * current folder, and the entry that stands for it.
 */
public class FolderSource {

	private StorageFolder current;

	public FolderSource(StorageFolder current) {
		this.current = current;
	}

	public StorageFolder getCurrent() {
		return current;
	}

	public void setCurrent(StorageFolder folder) {
		current = folder;
	}

	public FolderSource getCurrentEntry() {
		return this;
	}

	/** The current folder if it is of the type, else null. */
	public <T> T getAs(Class<T> type) {
		return type.isInstance(current) ? type.cast(current) : null;
	}
}
