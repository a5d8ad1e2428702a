package app.landmarks;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

/**
 * The activity that the shell starts in: it holds the event hub that the core and the features
 * share, hands the intents it receives to the app, and tells the shell when it ends.
 */
public abstract class BaseActivity extends Activity implements HostContext {

	private final EventSource eventSource = new EventSource();
	private final ActivityEvents activityEvents = new ActivityEvents();
	private final HostEvents hostEvents = (HostEvents) EventRegistry.bindAll(new HostEvents());
	private Lifecycle lifecycle;

	public EventSource getEventSource() {
		return eventSource;
	}

	@Override
	public Context getContext() {
		return this;
	}

	@Override
	public void post(Runnable task) {
		new Handler(getMainLooper()).post(task);
	}

	/** The display the activity shows on, on every API level. */
	@Override
	public android.view.Display getDisplay() {
		return getWindowManager().getDefaultDisplay();
	}

	public HostEvents getHostEvents() {
		return hostEvents;
	}

	@Override
	public HapticFeedback getFeedback() {
		return new HapticFeedback(getWindow().getDecorView());
	}

	public ActivityEvents getActivityEvents() {
		return activityEvents;
	}

	/** The shell started in this activity, told of onDestroy. */
	public void setLifecycle(Lifecycle lifecycle) {
		this.lifecycle = lifecycle;
	}

	/**
	 * Hands an intent to the app once it is started, the launch intent first: the file or content
	 * that it carries goes to the features (IntentHandler), off the UI thread.
	 */
	public void dispatchIntent(final Intent intent) {
		Log.info(this, "intent: " + intent);
		final AppContext app = AppShell.getSession();
		if (app != null) {
			// taken by a feature, or a command of another app ("<package>.NAME")
			if (EventRegistry.dispatch(app.getSettings().intentReceived, intent) || app.getCommands().dispatch(this, intent)) {
				return;
			}
			new ProgressRunner(this, getTitle(), "IntentHandler").start(new TaskRunnable() {
				@Override
				public void run(ProgressRunner progress) {
					new IntentHandler(BaseActivity.this).handleIntent(BaseActivity.this, app.getSettings(), intent, progress);
				}
			});
		}
	}

	/** An intent that reaches the running app (it runs in one task, singleTask). */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		dispatchIntent(intent);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		activityEvents.permissionsResult.fire(requestCode, permissions, grantResults);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		EventRegistry.dispatch(hostEvents.activityResult, requestCode, resultCode, data);
	}

	@Override
	protected void onResume() {
		super.onResume();
		hostEvents.resumed.fire();
	}

	@Override
	protected void onDestroy() {
		hostEvents.stopped.fire();
		if (lifecycle != null) {
			lifecycle.onDestroy();
		}
		super.onDestroy();
	}
}
