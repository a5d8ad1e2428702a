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
	private volatile boolean loading = false;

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

	/** A loader is at work: the place shows again once it is done. */
	public boolean isLoading() {
		return loading;
	}

	/** The page has moved on to another place (or shows this one anew): the work for it may stop. */
	public boolean isCancelled() {
		return !page.isShowing(this);
	}

	public void setLoader(final ExplorerLoader loader) {
		loading = true;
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
							loading = false;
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
