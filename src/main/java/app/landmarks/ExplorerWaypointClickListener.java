/*
 * Starts waypoint creation with online set to true. It reads the location and selection from the
 * CategoryGroup when the click happens, not when the menu was built.
 */
package app.landmarks;

class ExplorerWaypointClickListener implements ClickListener
{
	final ExplorerWaypointAction owner;
	private final CategoryGroup info;

	ExplorerWaypointClickListener( ExplorerWaypointAction owner0, CategoryGroup info0 )
	{
		super();
		owner = owner0;
		info = info0;
	}

	@Override
	public void onClick_UIT( Object button, int whichButton )
	{
		owner.startCreate( info.getLocation(), true, info.getSelection() );
	}
}
