/*
 * Reports a positive-button close of the creation dialog to WaypointActionBase.onCreateResult,
 * casting the button argument to WaypointListItem. Other buttons are ignored.
 */
package app.landmarks;

import android.content.DialogInterface;

class WaypointResultListener implements ClickListener
{
	final WaypointActionBase owner;

	WaypointResultListener( WaypointActionBase owner0 )
	{
		super();
		owner = owner0;
	}

	@Override
	public void onClick_UIT( Object button, int whichButton )
	{
		if( whichButton == DialogInterface.BUTTON_POSITIVE )
		{
			owner.onCreateResult( (WaypointListItem)button );
		}
	}
}
