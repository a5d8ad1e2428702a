/*
 * Background task that clears the current user's metadata record on the dialog's set, reloads the
 * set, updates it and refreshes the host. It then notifies the dialog's listener with the neutral
 * button, whether or not a record was returned.
 */
package app.landmarks;

import android.content.DialogInterface;

class DeleteWaypointTask extends BackgroundTask
{
	final PublicWaypointDialog owner;

	DeleteWaypointTask(PublicWaypointDialog outer, Object src)
	{
		super(src);
		owner = outer;
	}

	@Override
	public void execute()
	{
		BackupMetadata md = owner.set.getOrCreateChild(owner.actions.getServerTime(),true);
		
		if(md != null)
		{
			md.clear();
			owner.set.loadMetadata();
			owner.actions.updateSet(owner.set);
			owner.actions.refreshHost();
		}
// notify the dialog's listener:
		if(owner.listener != null)
		{
			owner.listener.onClick_UIT(this,DialogInterface.BUTTON_NEUTRAL);
		}
	}
}
