/*
 * Drop action that expands each dragged collection into waypoints in the target folder, reporting
 * overall progress per collection. Cancellation is checked only after a whole collection has
 * finished.
 */
package app.landmarks;

import java.util.ArrayList;

class ExpandCollectionAction extends BaseAction
{
	final WaypointActionHandler owner;
	private final LocalAccess folder;

	ExpandCollectionAction(WaypointActionHandler handler, LocalAccess folder)
	{
		owner = handler;
		this.folder = folder;		// convert to waypoints in this folder.
	}

	@Override
	public void run(ActionContext source, ProgressRunner r)
	{
		int total = source.getCount();
		int index = 0;

		for(ActionEntry entry : source.getEntries())
		{
			owner.expandCollection(r,folder,(EntryGroup)entry.getAs(EntryGroup.class),entry);
			r.setProgress(total,++index);

			if(r.isCancelled())
			{
				break;
			}
		}
	}
}
