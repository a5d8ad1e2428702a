package app.landmarks;

import java.util.ArrayList;

/** 
 * An explorer cell to edit a waypoint's details.
 */
public class WaypointEditCell extends ExplorerCell
{
	private final LdksActions actions;
	private final AccessNode waypoint;

	public WaypointEditCell(Activity2 context, LdksActions actions, AccessNode waypoint, ArrayList dgs, DialogClickListener d_listener)
	{
		super(context,waypoint.getName(),dgs,ResourceIds.core_button_edit_details,Drawables.landmarks_explorer_cell_waypoint_36,d_listener);
		this.actions = actions;
		this.waypoint = waypoint;
		initialize();
	}

	@Override
	protected void onItemClick(BackupMetadata md, ProgressRunner r)
	{
		// The waypoint is marked modified before it is passed to unlinkWaypoint.
		waypoint.markModified();
		actions.unlinkWaypoint(waypoint);
	}
}
