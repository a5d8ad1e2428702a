/*
 * Receives the outcome of a hidden-folder creation. onStart shows a success message and reloads
 * the owner's host page. onProgress treats its result as a failure and reopens the create-folder
 * dialog with the same parent and name, plus an error text chosen by the result code.
 */
package app.landmarks;

class CreateFolderResultCallback implements LdksProgressListener
{
	final FolderActionHandler owner;
	private final LocalAccess folder;
	private final String name;

	CreateFolderResultCallback(FolderActionHandler outer, LocalAccess folder, String name)
	{
		owner = outer;
		this.folder = folder;
		this.name = name;
	}

	@Override
	public void onStart(HostContext start)
	{
		Messages.show(start, Resources.getString(ResourceIds.landmarks_ldks_create_folder_hidden_title)+StringUtils.SEPARATOR+Resources.getString(ResourceIds.core_toolkit_success));
		owner.host.reload();
	}

	@Override
	public void onProgress(HostContext a, long result)
	{
		// Codes -101, -103 and -102 each show their own message resource; any other value, such as
		// -1, falls to the unknown-error text.
		if(result == -101L)
		{	owner.showCreateFolder(folder,name,Resources.getString(ResourceIds.landmarks_ldks_explorer_header_title_offline));
		}
		else if(result == -103L)
		{	owner.showCreateFolder(folder,name,Resources.getString(ResourceIds.landmarks_ldks_verify_email_message_s));
		}
		else if(result == -102L)
		{	owner.showCreateFolder(folder,name,Resources.getString(ResourceIds.search_dialog_no_results_p));
		}
		else
		{	owner.showCreateFolder(folder,name,Resources.getString(ResourceIds.core_toolkit_error_unknown));
		}
	}

}
