/*
 * Move listener for one waypoint. Nothing happens when the move starts. After the move, a linked
 * move removes the waypoint through removeWaypoint and an unlinked one deletes its local copy. Any
 * Throwable is reported to the error handler with the host context rather than thrown to the
 * caller.
 */
package app.landmarks;

public class MoveCallback implements MoveListener
{
	private final HostContext activity;
	private final LdksActions actions;
	private final AccessNode waypoint;

	public static MoveCallbackFactory factory(HostContext activity, LdksActions actions)
	{
		return new MoveCallbackFactory(activity,actions);
	}

	public MoveCallback(HostContext activity2, LdksActions actions, AccessNode waypoint)
	{
		this.activity = activity2;
		this.actions = actions;
		this.waypoint = waypoint;
	}

	@Override
	public void onStart(boolean isLinked)
	{}

	@Override
	public void afterMove(boolean isLinked)
	{
		try
		{
			if(isLinked)
			{	actions.removeWaypoint(waypoint);
			}
			else
			{	actions.deleteWaypointLocal(waypoint);
			}
		}
		catch(Throwable e)
		{
			ErrorHandler.report(activity,this,e,"afterMove_UIT");
		}
	}
}
