/*
 * Runs application startup on a background thread and exposes its progress as a stage text and an
 * action text. launch starts a CoreLoaderThread, which calls createCore. createCore builds the
 * session through the SessionHolder, hands it to the AppShell, restores state, fires the core
 * events and then posts ModulesLoadedTask to the UI thread. Each setStage or setAction call stores
 * its text and asks the callback to schedule a refresh, so a view reading getStage and getAction
 * shows the latest values. The loader is also the GeocodeQuery progress sink passed into session
 * and feature setup.
 */
package app.landmarks;

/**
 * Bootstraps the application core and plugins (features).
 * 
 */
public class CoreLoader implements Launchable, GeocodeQuery {
	/**
	 * Null until the first setStage, so getStage can return null early in startup.
	 */
	private String stage = null;
	private CharSequence action = null;
	final AppShell callback;
	private final SessionHolder featureFactory;
	final BaseActivity activity;
	final EventSource appContext;
	private final CoreLoaderThread thread;

	public CoreLoader(BaseActivity activity, AppShell callback, SessionHolder featureFactory) {
		this.callback = callback;
		this.featureFactory = featureFactory;
		this.activity = activity;

		appContext = activity.getEventSource();
		// The thread is created here but not started; it begins only when launch is called, and a
		// Java Thread cannot be started twice, so a second launch throws
		// IllegalThreadStateException.
		thread = new CoreLoaderThread(this);
	}

	@Override
	public void launch() {
		// start the core loader
		thread.start();
	}

	/** Interrupts the loader thread when the activity ends before the start is done. */
	public void stop() {
		thread.interrupt();
	}

	public String getStage() {
		return stage;
	}

	public CharSequence getAction() {
		return action;
	}

	/**
	 * The steps must run in this order: the session must exist before features are set on it and
	 * before state is restored from its services, and UI-thread work is deferred until all of that
	 * is done.
	 */
	public void createCore() {
		setStage(activity.getString(ResourceIds.core_loader_loading));

		setAction((CharSequence) "Core");
		final AppContext appCtx = featureFactory.getSession(activity, this);
		callback.setSession(appCtx);

		setAction((CharSequence) "Features");
		featureFactory.setSession(appCtx, this);

		setStage(activity.getString(ResourceIds.core_loader_restoring));

		// restore the app state
		appCtx.getServices().restoreState(this);
		new PushSettingsUpdater(activity).requestUpdateBackground(new PushSettingsLogger(), 0);
		EventRegistry.fire(appCtx.getSettings().refreshEvent, activity);

		Log.info(this, "features loaded and initialized");

		setStage(activity.getString(ResourceIds.core_toolkit_please_wait));
		EventRegistry.bind(appContext.coreEvents, this);
		appContext.coreEvents.fire();

		enterUiThreadSafeMode();
	}

	private void enterUiThreadSafeMode() {
		Log.info(this, "entering ui thread safe mode...");

		setStage(activity.getString(ResourceIds.core_toolkit_please_wait));
		activity.runOnUiThread(new ModulesLoadedTask(this));
	}

	private void setStage(String stage) {
		Log.info(this, "loader stage: " + stage);
		this.stage = stage;
		// Each new stage resets the action to "-", the same placeholder LoaderView shows at first,
		// so the previous stage's detail does not linger.
		action = "-";

		callback.scheduleRefresh();
	}

	@Override
	public CharSequence setAction(CharSequence action) {
		Log.info(this, "loader current action: " + action);
		final CharSequence old = this.action;
		this.action = action;
		callback.scheduleRefresh();

		// Returning the previous action lets a caller put it back after a temporary change.
		return old;
	}

	@Override
	public boolean onProgress(long remain, long total) {
		setAction((CharSequence) ProgressFormat.format(remain, total));
		return true;
	}

	@Override
	public boolean isCanceled() {
		// Always reports not cancelled, even after stop() has interrupted the loader thread.
		return false;
	}

}
