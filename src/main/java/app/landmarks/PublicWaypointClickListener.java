/*
 * Creates a public waypoint at the CategoryGroup's location when its menu item is clicked,
 * whichever button index is reported.
 */
package app.landmarks;

class PublicWaypointClickListener implements ClickListener
{
	final PublicWaypointAction owner;
	private final CategoryGroup info;

	PublicWaypointClickListener( PublicWaypointAction owner0, CategoryGroup info0 )
	{
		super();
		owner = owner0;
		info = info0;
	}

	@Override
	public void onClick_UIT( Object button, int whichButton )
	{
		owner.createPublicWaypoint( info.getLocation() );
	}
}
