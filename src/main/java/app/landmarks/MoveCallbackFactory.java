/*
 * Creates one MoveCallback per waypoint, sharing the host context and actions. The argument must
 * be an AccessNode, or the cast throws ClassCastException.
 */
package app.landmarks;

public class MoveCallbackFactory implements CallbackFactory
{
	private final HostContext activity;
	private final LdksActions actions;

	public MoveCallbackFactory(HostContext activity, LdksActions actions)
	{
		this.activity = activity;
		this.actions = actions;
	}
	
	@Override
	public MoveListener create(Object waypoint_unsafe)
	{
		AccessNode waypoint = (AccessNode)waypoint_unsafe;
		return new MoveCallback(activity,actions,waypoint);
	}
}
