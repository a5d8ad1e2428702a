/*
 * Forwards any click to the owning FriendActionHandler's onCreateFriendRequest, whichever button
 * index is reported.
 */
package app.landmarks;

class ClickDispatchListener implements ClickListener
{
	final FriendActionHandler owner;

	ClickDispatchListener( FriendActionHandler owner0 )
	{
		super();
		owner = owner0;
	}

	@Override
	public void onClick_UIT( Object button, int whichButton )
	{
		owner.onCreateFriendRequest();
	}
}
