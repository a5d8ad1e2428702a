/*
 * Drives a remote proxy task launched under id 2, using the same record-then-replay pattern as the
 * flow manager but carrying an encoded proxy list. startWithList encodes the list and sends it
 * under "prx-lst" when a TaskControl exists, or records it until onTaskControlReady supplies one.
 * The ready callback stores the control, replays the recorded start or stop, clears the pending
 * state and fires taskReadyEvent. detach clears pending state and releases the control.
 */
package app.landmarks;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;

public class RemoteProxyTaskManager implements Detachable, TaskHost, TaskControlListener
	{
	public static RemoteProxyTaskManager create(Context context)
		{
		return new RemoteProxyTaskManager(context);
		}

	private final Context context;
	private final RemoteProxyTaskEvents events = new RemoteProxyTaskEvents();
	private TaskControl taskControl = null; // cleared
	private boolean stopRequested = false; // cleared
	private boolean pendingStart = false; // cleared
	/**
	 * Already encoded bytes, so a replay sends exactly what was encoded at request time.
	 */
	private byte[] pendingList = null; // cleared

	private RemoteProxyTaskManager(Context context)
		{
		this.context = context;
		}

	@Override
	public void attach()
		{
		Log.trace(this, "doInitialize_UIT");
		TaskLauncher.launch(context, 2, this);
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
		pendingList = null;
		}

	public RemoteProxyTaskEvents getEvents()
		{
		return events;
		}

	public boolean isRunning()
		{
		return taskControl != null ? taskControl.isRunning() : false;
		}

	/**
	 * The list is encoded at once, even when the control is not ready and the bytes are only
	 * recorded.
	 */
	public void startWithList(ArrayList proxies)
		{
		Log.trace(this, "doEnsureRemoteTaskStartedOrUpdated_UIT");
		ensureListSent(ProxyTaskDataEncoder.encode(proxies));
		}


	private void ensureListSent(byte[] proxies)
		{
		if (taskControl != null)
			{
			// Null bytes still count as a start: the task is sent a null message instead of a
			// Bundle without the list key.
			if(proxies!=null)
				{
				Bundle msgData = new Bundle();
				BundleUtils.putBytes(context, msgData, "prx-lst", proxies);

				taskControl.send(msgData);
				}
			else
				{
				taskControl.send(null);
				}
			}
		else
			{
			// Recording sets pendingStart even when the bytes are null, so the ready callback
			// still replays a null send.
			this.pendingStart = true;
			this.stopRequested = false;
			this.pendingList= proxies;
			}
		}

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
			this.pendingList = null;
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
		// Stored first so that ensureListSent and ensureRemoteTaskStopped take their send branch
		// during the replay.
		this.taskControl = taskControl;
		if (pendingStart)
			ensureListSent(pendingList);
		else if (stopRequested)
			ensureRemoteTaskStopped();
		clearPending();
		EventRegistry.fire(events.taskReadyEvent);
		}
	}
