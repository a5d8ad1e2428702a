/*
 * Handles the create-folder dialog's buttons. On the positive button, when the dialog is a
 * CreateFolderDialog with a non-null name, it asks the owning FolderActionHandler to create that
 * folder under the stored parent; any other button does nothing.
 */
package app.landmarks;

import android.content.DialogInterface;

class CreateFolderCallback implements ClickListener
{
	final FolderActionHandler owner;
	private final LocalAccess folder;

	CreateFolderCallback(FolderActionHandler outer, LocalAccess folder)
	{
		owner = outer;
		this.folder = folder;
	}

	@Override
	public void onClick_UIT(Object dialog_unsafe, int which)
	{
		if(which == DialogInterface.BUTTON_POSITIVE)
		{
			if(dialog_unsafe instanceof CreateFolderDialog)
			{
				String name = ((CreateFolderDialog)dialog_unsafe).getFolderName();
				if(name != null)
				{
					owner.createFolder(folder,name);
				}
			}
		}
// else cancelled.
	}
}
