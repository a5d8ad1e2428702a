package app.landmarks;

import android.os.Bundle;

/**
 * Told, on the UI thread, when the control of a launched task is ready and when the task reports.
 */
public interface TaskControlListener {

	void onTaskControlReady(TaskControl control, int what);

	void onTaskUpdated(TaskControl control, int what);

	void onTaskUpdated(TaskControl control, int what, Bundle data);
}
