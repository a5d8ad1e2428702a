/*
 * Background task that, when run, calls WaypointListAdapter.shareItem, which passes the folder to
 * LdksActions.deleteFolder; the adapter hands this task to the delete confirmation dialog.
 */
package app.landmarks;

class DeleteWaypointTask2 extends BackgroundTask
{
	final WaypointListAdapter owner;
	private final LocalAccess item;

	DeleteWaypointTask2( WaypointListAdapter owner0, Object lock, LocalAccess item0 )
	{
		super( lock );
		owner = owner0;
		item = item0;
	}

	@Override
	public void run()
	{
		owner.shareItem( item );
	}
}
