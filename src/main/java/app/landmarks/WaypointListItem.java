/*
 * Explorer cell that shows one waypoint and applies edits from its detail form. A click writes the
 * edited name, re-points the waypoint's sync source to the entry currently selected in the
 * SelectionChoice, marks the waypoint modified and passes it to unlinkWaypoint.
 */
package app.landmarks;

import java.util.ArrayList;

/** 
 * An explorer cell for a waypoint.
 */
public class WaypointListItem extends ExplorerCell
{
	private final LdksActions actions;
	private final AccessNode waypoint;
	private final SelectionChoice ref;

	public WaypointListItem(HostContext context, LdksActions actions, AccessNode waypoint, SelectionChoice label, ArrayList dgs, ClickListener d_listener)
	{
		super(context,waypoint.getName(),dgs,ResourceIds.landmarks_explorer_name_waypoint,DrawableIds.landmarks_explorer_cell_waypoint_36,d_listener);
		this.actions = actions;
		this.waypoint = waypoint;
		ref = label;
		initialize();
	}
	
	public AccessNode getWaypoint()
	{
		return waypoint;
	}
	
	/**
	 * This is read live from the choice, so it reflects any change made after the cell was built.
	 */
	public CollectionEntry getLabel()
	{	return this.ref.getEntry();
	}

	@Override
	protected void onItemClick(BackupMetadata md, ProgressRunner r)
	{
		waypoint.getLabel().setName(md.getValue("name"));
		// The selected entry must resolve to an AccessKey; it becomes the waypoint's sync source
		// before the save.
		waypoint.setSyncFrom((AccessKey)ref.getEntry().getAs(AccessKey.class));
		waypoint.markModified();
		actions.unlinkWaypoint(waypoint);
	}
}
