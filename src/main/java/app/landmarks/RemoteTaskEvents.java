/*
 * Event registry whose one onTaskReady key RemoteFlowTaskManager fires.
 */
package app.landmarks;

public class RemoteTaskEvents extends EventRegistry
	{

	public final EventKey taskReadyEvent;

	public RemoteTaskEvents()
		{
		this.taskReadyEvent = new EventKey("onTaskReady");
		}
	}
