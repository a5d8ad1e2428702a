/*
 * Event registry holding three keys, fired for a task becoming ready, for changes in its state and
 * for changes in its data.
 */
package app.landmarks;

public class RemoteTaskAllEvents extends EventRegistry
	{

	public final EventKey taskReadyEvent;
	public final EventKey taskStateChangedEvent;
	public final EventKey taskDataChangedEvent;

	public RemoteTaskAllEvents()
		{
		this.taskReadyEvent = new EventKey("onTaskReady");
		this.taskStateChangedEvent = new EventKey("onTaskStateChanged");
		this.taskDataChangedEvent = new EventKey("onTaskDataChanged");
		}
	}
