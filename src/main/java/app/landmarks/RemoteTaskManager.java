/*
 * Keeps a remote task launched under id 3 alive while attached. attach sets started and launches
 * the task; onTaskControlReady either keeps the control and sends it a null message, or stops and
 * releases it when detach came first.
 */
package app.landmarks;

import android.content.Context;
import android.os.Bundle;

public class RemoteTaskManager implements Detachable, TaskHost, TaskControlListener
	{
	public static RemoteTaskManager create(Context context)
		{
		return new RemoteTaskManager(context);
		}

	private final Context context;
	private TaskControl taskControl = null; // cleared
	/**
	 * Tells the ready callback whether the manager is still attached when the control arrives,
	 * since the launch is not awaited.
	 */
	private boolean started = false; // cleared

	private RemoteTaskManager(Context context)
		{
		this.context = context;
		}

	@Override
	public void attach()
		{
		Log.info(this);
		started = true;
		TaskLauncher.launch(context, 3, this);
		}

	@Override
	public void detach()
		{
		Log.debug(this);
		started = false;
		if (taskControl != null)
			{
			taskControl.stop();
			taskControl = (TaskControl)Refs.release(taskControl);
			}
		}
	
	@Override
	public void onTaskUpdated(TaskControl taskControl, int what)
		{
		}

	@Override
	public void onTaskUpdated(TaskControl taskControl, int what, Bundle msgData)
		{
		}

	@Override
	public void onTaskControlReady(TaskControl taskControl, int what)
		{
		Log.info(this, "onTaskControlReady_UIT");
		// Example: attach, then detach, then the control arrives, so started is false and the task
		// is stopped at once instead of kept.
		if(started)
			{
			this.taskControl = taskControl;
			this.taskControl.send(null);
			}
		else
			{
			taskControl.stop();
			this.taskControl = (TaskControl)Refs.release(taskControl);
			}
		}
	}
