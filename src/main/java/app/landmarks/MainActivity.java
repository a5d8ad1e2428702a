package app.landmarks;

import android.os.Bundle;

import java.io.File;

/**
 * The launcher activity. It sets up the app-wide registries, then starts the shell, which shows
 * the loader until the core and the features are up and the main screen is built.
 */
public class MainActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppServices.init(this);
		AppResources.setAppContext(getApplicationContext());
		Log.open(new File(AppServices.storage.getFolder(true)));
		DisplayScale.init(this);

		getEventSource().uiCreated.addListener(new EventListener() {
			@Override
			public void onEvent(EventKey key, EventData data) {
				final AppContext app = AppShell.getSession();
				final ScreenUiController screen = new ScreenUiController(app, getResources().getDisplayMetrics().widthPixels);
				app.setScreenUi(screen);
				screen.register();
				setContentView(screen.getContentView());
			}
		});
		AppShell.start(this, new AppFeatures(), DrawableIds.core_loader_logo);
	}

	/** Leaving the app saves its state, once the start has put up the screen. */
	@Override
	protected void onPause() {
		super.onPause();
		final AppContext app = AppShell.getSession();
		if (app != null && app.getScreenUi() != null) {
			app.getState().save();
		}
	}
}
