/*
 * Passes the chosen menu id and the long-pressed folder to WaypointListAdapter.handleAction, which
 * dispatches on that id.
 */
package app.landmarks;

class WaypointItemSelectedListener implements MenuEvent
{
	final WaypointListAdapter owner;
	private final LocalAccess item;

	WaypointItemSelectedListener( WaypointListAdapter owner0, LocalAccess item0 )
	{
		super();
		owner = owner0;
		item = item0;
	}

	@Override
	public void onItemSelected_UIT( BaseMenuView menu, MenuItem selItem, int menuItem )
	{
		owner.handleAction( menuItem, item );
	}
}
