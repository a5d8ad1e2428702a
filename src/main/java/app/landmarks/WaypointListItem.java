package app.landmarks;

import java.util.ArrayList;

/** 
 * An explorer cell for a waypoint.
 */
public class WaypointListItem extends ExplorerCell
{
	private final LdksActions actions;
	private final AccessNode waypoint;
	private final WaypointRef ref;

	public WaypointListItem(Activity2 context, LdksActions actions, AccessNode waypoint, WaypointRef label, ArrayList dgs, DialogClickListener d_listener)
	{
		super(context,waypoint.getName(),dgs,ResourceIds.landmarks_explorer_name_waypoint,0,d_listener);
		setIcon(LandmarksSession.WAYPOINT_ICON);
		this.actions = actions;
		this.waypoint = waypoint;
		ref = label;
	}
	
	public AccessNode getWaypoint()
	{
		return waypoint;
	}
	
	public CollectionEntry getLabel()
	{	return this.ref.getEntry();
	}

	/**
	 * The label's entry must be viewable as an AccessKey. The waypoint is synced from that entry
	 * and marked modified before unlinkWaypoint runs.
	 */
	@Override
	protected void onItemClick(BackupMetadata md, ProgressRunner r)
	{
		waypoint.setSyncFrom((AccessKey)ref.getEntry().getAs(AccessKey.class));
		waypoint.markModified();
		actions.unlinkWaypoint(waypoint);
	}
}
