/*
 * Routes a provider menu click by its action code. CREATE_FOLDER_ACTION calls
 * onCreateFolderRequest and CREATE_HIDDEN_FOLDER_ACTION calls onDeleteFolder for the stored
 * folder; other codes are ignored.
 */
package app.landmarks;

class FolderMenuCallback implements ClickListener
{
	final FolderActionHandler owner;
	private final LocalAccess folder;

	FolderMenuCallback(FolderActionHandler owner, LocalAccess folder)
	{
		this.owner = owner;
		this.folder = folder;
	}

	@Override
	public void onClick_UIT(Object stateObj, int a_directory)
	{
		if(a_directory == FolderActionHandler.CREATE_FOLDER_ACTION)
		{
			owner.onCreateFolderRequest(folder);
		}
		else if(a_directory == FolderActionHandler.CREATE_HIDDEN_FOLDER_ACTION)
		{
			owner.onDeleteFolder(folder);
		}
	}
}
