package net.zenvaro.services.agent;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.landmarks.LocationRequestManager;
import app.landmarks.NotificationsFactory;
import app.landmarks.SettingsProvider;

/**
 * The app's location agent, in the app's process: it owns the location requests that its clients
 * share, and runs the tasks posted to it on the main thread.
 */
public class ServiceAgent {

	private final Context context;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final LocationRequestManager locationRequests;

	public ServiceAgent(Context context) {
		this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		this.locationRequests = new LocationRequestManager(this, new SettingsProvider(), new NotificationsFactory(this.context));
	}

	public Context getApplicationContext() {
		return context;
	}

	public LocationRequestManager getLocationRequests() {
		return locationRequests;
	}

	/** Runs the task later on the main thread. */
	public void post(Runnable task) {
		handler.post(task);
	}

	/** An intent action of the app: the package name, a dot and the name. */
	public static String getAction(Context context, String name) {
		return context.getPackageName() + "." + name;
	}
}
