/*
 * Clears the UI module's selected source when the destination-choice dialog opened by
 * WaypointActionBase.resolveTarget is cancelled.
 */
package app.landmarks;

class CancelCallback implements CancelListener
{
	final WaypointActionBase owner;

	CancelCallback( WaypointActionBase owner0 )
	{
		super();
		owner = owner0;
	}

	@Override
	public void onCancel()
	{
		owner.helper.setSelectedSource( null );
	}
}
