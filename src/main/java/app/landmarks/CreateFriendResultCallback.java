/*
 * Receives the outcome of a friend creation. onStart shows a success message and reloads the
 * owner's host page. onProgress reopens the add-friend dialog with the same name and an error text
 * chosen by the result code.
 */
package app.landmarks;

class CreateFriendResultCallback implements LdksProgressListener
{
	final FriendActionHandler owner;
	private final String name;

	CreateFriendResultCallback(FriendActionHandler outer, String name)
	{
		owner = outer;
		this.name = name;
	}

	@Override
	public void onStart(HostContext start)
	{
		Messages.show(start, Resources.getString(ResourceIds.landmarks_ldks_create_friend_title)+StringUtils.SEPARATOR+Resources.getString(ResourceIds.core_toolkit_success));
		owner.host.reload();
	}

	@Override
	public void onProgress(HostContext a, long result)
	{
		// Codes -101, -103 and -102 each show their own message; any other value shows the
		// unknown-error text.
		if(result == -101L)
		{	owner.showCreateFriend(name,Resources.getString(ResourceIds.landmarks_ldks_explorer_header_title_offline));
		}
		else if(result == -103L)
		{	owner.showCreateFriend(name,Resources.getString(ResourceIds.landmarks_ldks_verify_email_message_s));
		}
		else if(result == -102L)
		{	owner.showCreateFriend(name,Resources.getString(ResourceIds.search_dialog_no_results_p));
		}
		else
		{	owner.showCreateFriend(name,Resources.getString(ResourceIds.core_toolkit_error_unknown));
		}
	}
}
