/*
 * Click on the import button: opens the document picker at the folder's path, and
 * ImportResultHandler receives what is picked.
 */
package app.landmarks;

class ImportClickListener implements ClickListener {

	final FolderListController owner;
	private final StorageFolder folder;
	
	ImportClickListener(final FolderListController owner, final StorageFolder folder) {
		
		this.owner = owner;
		this.folder = folder;
	}
	
	@Override
	public void onClick_UIT(Object dialog, int which) {
		
		OpenDocumentListener onComplete = new ImportResultHandler(this);
		
		OpenDocumentHandler handler = new OpenDocumentHandler(owner.activity, onComplete);
		handler.openDocument(this.folder.getPath());
	}
}
