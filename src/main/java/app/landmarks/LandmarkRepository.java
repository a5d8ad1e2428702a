package app.landmarks;

import java.util.ArrayList;

public class LandmarkRepository {

	private final OnlineSession store;

	public LandmarkRepository(OnlineSession store) {

		this.store = store;
	}

	public LocalAccess findFolder(long folderId) {

		return this.store.createLocalAccess(folderId);
	}

	public ArrayList listChildren(AccessKey folder) {

		return this.store.getStorage().listByKey(folder);
	}

	public LocalAccess findFolderIn(long userId, long folderId) {

		// userId 1 builds local access from folderId alone without querying storage. Any other id
		// queries storage.
		return userId == 1L ? this.store.createLocalAccess(folderId) :
			this.store.getStorage().getSpan(userId, folderId);
	}

	public AccessNode findItem(long userId, long folderId) {

		return this.store.getStorage().getRange(userId, folderId);
	}

	public AccessRegion findMetadata(AccessKey key) {

		return this.store.getStorage().getByKey(key);
	}

	public FriendsAccess getRootFolder() {

		// The friends root and the root children are both keyed by the session owner's id.
		return this.store.createFriendsAccess(this.store.getOwnerId());
	}
	
	public void removeItem(AccessKey key) {
		// Opening a folder refreshes it from the server when its last refresh is a day old.
		this.store.getStats().refreshFolder(key);
	}
	
	public void addItem(AccessKey key) {
		// The folder menu's Refresh: refreshed now, whatever its age.
		this.store.getStats().markFolderFresh(key);
	}

	public ArrayList listRootChildren() {

		return this.store.getStorage().listByTile(this.store.getOwnerId());
	}
}
