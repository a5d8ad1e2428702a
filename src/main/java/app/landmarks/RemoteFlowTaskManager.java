/*
 * Drives a remote task launched under id 1 from the UI side. attach asks TaskLauncher to launch it
 * with this object as host and listener, and until onTaskControlReady hands over a TaskControl,
 * start and stop requests are only recorded in the pending fields. When the control arrives, the
 * last recorded request is replayed through it, the pending state is cleared and taskReadyEvent is
 * fired on events. detach drops any pending request and releases the control through Refs.
 */
package app.landmarks;

import android.content.Context;
import android.os.Bundle;

public class RemoteFlowTaskManager implements Detachable, TaskHost, TaskControlListener
	{
	public static RemoteFlowTaskManager create(Context context)
		{
		return new RemoteFlowTaskManager(context);
		}

	private final Context context;
	private final RemoteTaskEvents events = new RemoteTaskEvents();
	/**
	 * Stays null until onTaskControlReady; every request method checks it to choose between
	 * sending now and recording for later.
	 */
	private TaskControl taskControl = null; // cleared
	private boolean stopRequested = false; // cleared
	private boolean pendingStart = false; // cleared
	private int pendingFlowDestination; // cleared
	private byte[] pendingReference = null; // cleared

	private RemoteFlowTaskManager(Context context)
		{
		this.context = context;
		}

	@Override
	public void attach()
		{
		Log.info(this);
		TaskLauncher.launch(context, 1, this);
		}

	@Override
	public void detach()
		{
		Log.debug(this);
		clearPending();
		taskControl = (TaskControl)Refs.release(taskControl);
		}

	private void clearPending()
		{
		stopRequested = false;
		pendingStart = false;
		pendingFlowDestination = 0;
		pendingReference = null;
		}

	public RemoteTaskEvents getEvents()
		{
		return events;
		}

	public boolean isRunning()
		{
		return taskControl != null ? taskControl.isRunning() : false;
		}

	/**
	 * With a control, sends a Bundle holding "flw-dst" and, only when reference is non-null,
	 * "flw-ref"; a null reference simply leaves that key out.
	 */
	public void ensureRemoteTaskStarted(int flowDestination, byte[] reference)
		{
		Log.trace(this, "doEnsureRemoteTaskStartedOrUpdated_UIT");
		if (taskControl != null)
			{
			Bundle msgData = new Bundle();
			msgData.putInt("flw-dst", flowDestination);
			if (reference != null)
				BundleUtils.putBytes(context, msgData, "flw-ref", reference);

			taskControl.send(msgData);
			}
		else
			{
			// No control yet, so only the latest request is kept: a later start overwrites these
			// values, and a later stop resets them.
			this.pendingStart = true;
			this.stopRequested = false;
			this.pendingFlowDestination = flowDestination;
			this.pendingReference = reference;
			}
		}

	/**
	 * Before the control exists a stop cancels any recorded start, so only one of pendingStart and
	 * stopRequested is ever true.
	 */
	public void ensureRemoteTaskStopped()
		{
		Log.trace(this, "doEnsureRemoteTaskStopped_UIT");
		if (taskControl != null)
			{
			taskControl.stop();
			}
		else
			{
			this.stopRequested = true;
			this.pendingStart = false;
			this.pendingFlowDestination = 0;
			this.pendingReference = null;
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
		// The control must be stored before the replay below, or the replayed call would take the
		// recording branch again instead of sending.
		this.taskControl = taskControl;
		if (pendingStart)
			ensureRemoteTaskStarted(pendingFlowDestination, pendingReference);
		else if (stopRequested)
			ensureRemoteTaskStopped();
		// Cleared after the replay so a later ready call finds no recorded request to repeat.
		clearPending();
		EventRegistry.fire(events.taskReadyEvent);
		}
	}
