package app.landmarks;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * A HostContext around a plain Context: tasks are posted to the main looper.
 */
public class ActivityContext implements HostContext {

	private final Context context;

	public ActivityContext(Context context) {
		this.context = context;
	}

	@Override
	public Context getContext() {
		return context;
	}

	@Override
	public void post(Runnable task) {
		new Handler(Looper.getMainLooper()).post(task);
	}
}
