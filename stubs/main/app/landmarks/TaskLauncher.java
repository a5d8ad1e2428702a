package app.landmarks;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the app's background task service, which is not part of this project. launch
 * answers, on the main thread, with the control of a new task of that kind (1 flow, 2 proxy,
 * 3 plain) that records what it receives, in order: each Bundle sent (null for an empty send) and
 * "stop" for each stop; the task runs from its first send until stop. getLaunched lists the tasks
 * launched in this process.
 */
public final class TaskLauncher {

	/** A launched task of the stand-in. */
	public static final class LocalTask implements TaskControl {

		public final int kind;
		/** What the task received, in order: the Bundles sent and "stop" for each stop. */
		public final List<Object> received = new CopyOnWriteArrayList<>();
		private boolean running = false;

		LocalTask(int kind) {
			this.kind = kind;
		}

		@Override
		public synchronized void send(Bundle data) {
			received.add(data);
			running = true;
		}

		@Override
		public synchronized void stop() {
			received.add("stop");
			running = false;
		}

		@Override
		public synchronized boolean isRunning() {
			return running;
		}
	}

	private static final List<LocalTask> launched = new CopyOnWriteArrayList<>();

	private TaskLauncher() {
	}

	public static void launch(Context context, final int kind, final TaskControlListener listener) {
		final LocalTask task = new LocalTask(kind);
		launched.add(task);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onTaskControlReady(task, kind);
			}
		});
	}

	public static List<LocalTask> getLaunched() {
		return new ArrayList<>(launched);
	}
}
