package app.landmarks;

import java.util.HashMap;

/**
 * What a page holds for the place it shows: a store of loaded data by key, and the loader that
 * fills it. setLoader shows a loading view, runs the loader on its own thread, then shows the place
 * again, now with the data.
 */
public class ExplorerStateHolder {

	private final ExplorerPage page;
	private final Place place;
	private final HashMap<String, Object> store = new HashMap<>();

	public ExplorerStateHolder(ExplorerPage page, Place place) {
		this.page = page;
		this.place = place;
	}

	public Place getPlace() {
		return place;
	}

	public HashMap<String, Object> getStore() {
		return store;
	}

	public void setLoader(final ExplorerLoader loader) {
		final LoadingPlaceView shell = new LoadingPlaceView(page.getHostContext(), place);
		page.setLoadingView(shell);
		final Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					loader.load(ExplorerStateHolder.this, shell);
					shell.finishLoading();
					page.getHostContext().post(new Runnable() {
						@Override
						public void run() {
							page.showState(ExplorerStateHolder.this);
						}
					});
				} catch (Throwable t) {
					Log.error(loader, t, "load");
					shell.setTextAsync(Resources.getText(ResourceIds.core_toolkit_error_occured_s));
				}
			}
		});
		ThreadUtils.setup(thread, "ExplorerLoader");
		thread.start();
	}
}
