package app.landmarks;

import java.util.ArrayList;

/** 
 * An explorer cell to edit a waypoint's details.
 */
public class WaypointEditCell extends ExplorerCell
{
	private final LdksActions actions;
	private final AccessNode waypoint;

	public WaypointEditCell(HostContext context, LdksActions actions, AccessNode waypoint, ArrayList dgs, ClickListener d_listener)
	{
		super(context,waypoint.getName(),dgs,ResourceIds.core_button_edit_details,DrawableIds.landmarks_explorer_cell_waypoint_36,d_listener);
		this.actions = actions;
		this.waypoint = waypoint;
		initialize();
	}

	@Override
	protected void onItemClick(BackupMetadata md, ProgressRunner r)
	{
		// The waypoint takes the edited name and is marked modified before it is passed to
		// unlinkWaypoint.
		waypoint.getLabel().setName(md.getValue("name"));
		waypoint.markModified();
		actions.unlinkWaypoint(waypoint);
	}
}
