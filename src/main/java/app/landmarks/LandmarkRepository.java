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

		return this.store.getStorage().queryChildren(folder);
	}

	public LocalAccess findFolderIn(long userId, long folderId) {

		// userId 1 builds local access from folderId alone without querying storage. Any other id
		// queries storage.
		return userId == 1L ? this.store.createLocalAccess(folderId) :
			this.store.getStorage().queryFolder(userId, folderId);
	}

	public AccessNode findItem(long userId, long folderId) {

		return this.store.getStorage().queryItem(userId, folderId);
	}

	public AccessRegion findMetadata(AccessKey key) {

		return this.store.getStorage().queryRegion(key);
	}

	public FriendsAccess getRootFolder() {

		// The friends root and the root children are both keyed by the session owner's id.
		return this.store.createFriendsAccess(this.store.getOwnerId());
	}
	
	public void removeItem(AccessKey key) {
		// removeItem and addItem only change the stats set. They do not touch storage.
		this.store.getStats().remove(key);
	}
	
	public void addItem(AccessKey key) {
		this.store.getStats().add(key);
	}

	public ArrayList listRootChildren() {

		return this.store.getStorage().queryOwnerChildren(this.store.getOwnerId());
	}
}
