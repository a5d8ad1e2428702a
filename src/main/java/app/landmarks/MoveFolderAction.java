/*
 * Drop action that moves each dragged folder into the target folder and reports progress as the
 * count done out of the total. Cancellation is checked only after an entry finishes.
 */
package app.landmarks;

import java.util.ArrayList;

class MoveFolderAction extends BaseAction
{
	final WaypointActionHandler owner;
	private final LocalAccess folder;

	MoveFolderAction(WaypointActionHandler handler, LocalAccess folder)
	{
		owner = handler;
		this.folder = folder;		// move folders into this folder.
	}

	@Override
	public void run(ActionContext source, ProgressRunner r)
	{
		int total = source.getCount();
		int index = 0;

		for(ActionEntry entry : source.getEntries())
		{
			owner.moveFolder(folder,(LocalAccess)entry.getAs(LocalAccess.class),entry);
			r.setProgress(total,++index);

			if(r.isCancelled())
			{
				break;
			}
		}
	}
}
