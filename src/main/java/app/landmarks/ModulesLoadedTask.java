/*
 * Runs as the last startup step, on the UI thread. It refreshes the shell, binds and fires the UI
 * events, binds the activity's ready events and dispatches the launching intent, if there is one.
 * Any failure is logged, not rethrown.
 */
package app.landmarks;

class ModulesLoadedTask implements Runnable {
	final CoreLoader loader;

	ModulesLoadedTask(CoreLoader loader) {
		this.loader = loader;
	}

	@Override
	public void run() {
		try {
			loader.callback.refresh();

			EventRegistry.bindAll(loader.appContext.uiEvents);
			loader.appContext.uiEvents.fire();

			Log.info(this, "core and features all setup!");

			EventRegistry.bindAll(loader.activity.getActivityEvents().readyEvents);
		
			if (loader.activity.getIntent() != null) {
				Log.info(this,
						"dispatching intent '" + loader.activity.getIntent().getAction() + ":"
								+ loader.activity.getIntent().getDataString() + "'");
				loader.activity.dispatchIntent(loader.activity.getIntent());
			}
		}
		catch (Throwable t) {
			Log.error(this, t, "_doFireModulesLoaded_BT");
		}

	}

}
