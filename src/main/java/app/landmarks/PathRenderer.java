package app.landmarks;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * The permissions that alerts need before they can be delivered: location and, from Android 13,
 * notifications. prepare runs a task at once when they are held; else it asks for them, with the
 * key as request code, and runs the task once they are granted. A refusal drops the task.
 */
public class PathRenderer implements EventListener {

	private final HostContext host;
	private final int titleId;
	private final int key;
	private BackgroundTask pending;
	private BaseActivity asking;

	/** titleId names the feature that asks; app, the session, is not needed (the callers pass it). */
	public PathRenderer(AppContext app, HostContext host, int titleId, int key) {
		this.host = host;
		this.titleId = titleId;
		this.key = key;
	}

	public int getTitleId() {
		return titleId;
	}

	static String[] getPermissions() {
		return Build.VERSION.SDK_INT >= 33
				? new String[] {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.POST_NOTIFICATIONS}
				: new String[] {Manifest.permission.ACCESS_FINE_LOCATION};
	}

	/** Whether every permission is held (before Android 6 they come with the installation). */
	public boolean isGranted() {
		return isGranted(host.getContext());
	}

	private static boolean isGranted(Context context) {
		if (Build.VERSION.SDK_INT < 23) return true;
		for (String permission : getPermissions()) {
			if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) return false;
		}
		return true;
	}

	public void prepare(HostContext host, BackgroundTask task) {
		final Context context = host.getContext();
		if (isGranted(context)) {
			task.run();
		} else if (context instanceof BaseActivity) {
			// A later request replaces one still waiting for its answer.
			pending = task;
			asking = (BaseActivity) context;
			asking.getActivityEvents().permissionsResult.addListener(this);
			((Activity) context).requestPermissions(getPermissions(), key);
		} else {
			Log.warning(this, "prepare", "no activity to ask for the permissions");
		}
	}

	@Override
	public void onEvent(EventKey event, EventData data) {
		if (asking == null || event != asking.getActivityEvents().permissionsResult
				|| !Integer.valueOf(key).equals(data.getFirst())) {
			return;
		}
		event.removeListener(this);
		final BackgroundTask task = pending;
		final Context context = asking;
		pending = null;
		asking = null;
		if (isGranted(context)) {
			task.run();
		} else {
			Log.info(this, "prepare", "permissions refused");
		}
	}
}
