/*
 * Event registry whose one onTaskReady key RemoteProxyTaskManager fires.
 */
package app.landmarks;

public class RemoteProxyTaskEvents extends EventRegistry
	{

	public final EventKey taskReadyEvent;

	public RemoteProxyTaskEvents()
		{
		this.taskReadyEvent = new EventKey("onTaskReady");
		}
	}
