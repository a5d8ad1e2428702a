/*
 * Refreshes the host when the public waypoint dialog reports the positive or neutral button. The
 * negative button or any other value does nothing.
 */
package app.landmarks;

import android.content.DialogInterface;

class PublicWaypointDialogListener implements ClickListener
{
	final PublicWaypointAction owner;

	PublicWaypointDialogListener( PublicWaypointAction owner0 )
	{
		super();
		owner = owner0;
	}

	@Override
	public void onClick_UIT( Object button, int whichButton )
	{
		if( whichButton == DialogInterface.BUTTON_POSITIVE )
		{
			owner.waypointOps.refreshHost();
		}
		else if( whichButton == DialogInterface.BUTTON_NEUTRAL )
		{
			owner.waypointOps.refreshHost();
		}
	}
}
