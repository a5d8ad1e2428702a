/*
 * Loader installed on the first request for a folder. It lists the folder through the controller
 * and stores the listing under "FLD", where onFolderRequest looks for it.
 */
package app.landmarks;

class FolderListingCallback implements ExplorerLoader {
	
	final FolderListController owner;
	private final StorageFolder folder;
	
	FolderListingCallback(final FolderListController owner, final StorageFolder folder) {
		this.owner = owner;
		this.folder = folder;
	}
	
	@Override
	public void load(ExplorerStateHolder request, LoadingPlaceView loadingView) {
		
		FolderListing listing = new FolderListing();
		
		owner.listFolder(folder, listing);
		
		request.getStore().put("FLD", listing);
	}
}
