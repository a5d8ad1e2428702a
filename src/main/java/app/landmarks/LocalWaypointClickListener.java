/*
 * Starts waypoint creation with online set to false, which makes startCreate insert the default
 * icon into the dialog's choices. The location and selection come from the CategoryGroup at click
 * time.
 */
package app.landmarks;

class LocalWaypointClickListener implements ClickListener
{
	final LdksLocalWaypointAction owner;
	private final CategoryGroup info;

	LocalWaypointClickListener( LdksLocalWaypointAction owner0, CategoryGroup info0 )
	{
		super();
		owner = owner0;
		info = info0;
	}

	@Override
	public void onClick_UIT( Object button, int whichButton )
	{
		owner.startCreate( info.getLocation(), false, info.getSelection() );
	}
}
