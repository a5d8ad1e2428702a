/*
 * Boots the app's loader screen on an Activity and keeps the app session in a static field that
 * every instance shares. start either builds an AppShell or, when a session is already set in the
 * process, shows a blocking error dialog instead. The constructor prepares the window, creates a
 * CoreLoader and its LoaderView, installs the view and registers the shell as the activity's
 * lifecycle, so onDestroy stops the loader. scheduleRefresh moves the view refresh onto the UI
 * thread.
 */
package app.landmarks;

import android.app.Activity;
import android.view.Window;

public class AppShell implements Lifecycle {

	//==============================================================================================
	// Attributes
	//==============================================================================================

	private static AppContext session = null;

	private final Activity activity;
	private final CoreLoader presenter;

	final LoaderView view;

	//==============================================================================================
	// Constructor
	//==============================================================================================

	public static void start(BaseActivity activity, SessionHolder holder, int themeId) {
		// While a session is set, no new shell is built: the dialog cannot be cancelled, and its
		// OK button runs ExitClickListener, which ends the process.
		if(session != null) {
			DialogClickListener handler = new ExitClickListener(AppShell.class);
			DialogBuilder dialog = new DialogBuilder(activity);
			dialog.setTitle("Hot restart is not supported!");
			dialog.setIcon(DrawableFactory.tint(
					DisplayUtils.getDrawable(activity, DrawableIds.atk_dialog_icon_error_24),
					DisplayUtils.getColor(activity, ColorIds.atk_framework_error)));
			dialog.setMessage("The runtime environment of the application has not been correctly stopped, the application is not able to reuse the existing one.");
			dialog.setPositiveButton(ResourceIds.core_button_ok, handler);
			dialog.setCancelable(false);
			AppDialog presenter = new AppDialog(dialog);
			presenter.show();
		} else {
			new AppShell(activity, holder, themeId);
		}
	}

	private AppShell(BaseActivity activity, SessionHolder holder, int themeId) {
		this.activity = (Activity)activity;
		// This runs before setContentView below because Android only accepts requestFeature before
		// content is set.
		setupWindow(activity);
		this.presenter = new CoreLoader(activity, this, holder);
		this.view = new LoaderView(activity, this.presenter, themeId);
		activity.setContentView(this.view);
		activity.setLifecycle(this);
	}

	//==============================================================================================
	// Methods
	//==============================================================================================

	@Override
	public void onDestroy() {
		this.presenter.stop();
	}

	private void setupWindow(Activity activity) {
		try {
			Window w = activity.getWindow();
			if(RenderUtils.needsFix(w) && !RenderUtils.isFixed(w)) {
				RenderUtils.applyFix(w);
			}
			w.requestFeature(Window.FEATURE_NO_TITLE);
		} catch(Throwable t) {
			Log.stackTrace(t);
		}
	}

	/** The session of the running app, null before the loader has built it. */
	public static AppContext getSession() {
		return session;
	}

	public void setSession(AppContext session) {
		AppShell.session = session;
	}

	public void scheduleRefresh() {
		// runOnUiThread runs the runnable at once when already on the UI thread and queues it
		// otherwise; refresh does the same work without that hop.
		this.activity.runOnUiThread(new ShellRefreshRunnable(this));
	}

	public void refresh() {
		this.view.refresh();
	}
	
}
