/*
 * Handles the add-friend dialog's buttons. On the positive button from a CreateFriendDialog whose
 * friend id is above zero, it passes the typed name and that id to the owning FriendActionHandler;
 * an id of zero or less is ignored.
 */
package app.landmarks;

import android.content.DialogInterface;

class CreateFriendCallback implements ClickListener
{
	final FriendActionHandler owner;

	CreateFriendCallback(FriendActionHandler outer)
	{
		owner = outer;
	}

	@Override
	public void onClick_UIT(Object dialog_unsafe, int which)
	{
		if(which == DialogInterface.BUTTON_POSITIVE)
		{
			if(dialog_unsafe instanceof CreateFriendDialog)
			{
				CreateFriendDialog dlg = (CreateFriendDialog)dialog_unsafe;
				long friend_id = dlg.getFriendId();

				if(friend_id > 0)
				{
					owner.createFriend(dlg.getFriendName(),friend_id);
				}
			}
		}
// else cancelled.
	}
}
