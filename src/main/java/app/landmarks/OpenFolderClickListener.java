/*
 * Click on the limited access note: launches HelpLauncher with the controller's folder path.
 */
package app.landmarks;

class OpenFolderClickListener implements ClickListener {
	
	final FolderListController owner;
	
	OpenFolderClickListener(final FolderListController owner) {
		
		this.owner = owner;
	}
	
	@Override
	public void onClick_UIT(Object dialog, int which) {
		
		HelpLauncher.launch(owner.activity.getContext(), owner.folderPath);
	}
}
